/*
 * Implements java.util.concurrent.Executor; execute first takes EmptyCoroutineContext.INSTANCE,
 * Kotlin's coroutine context with no elements.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineExecutor implements Executor {
  @Override
  public final void execute(Runnable runnable) {
    EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
    throw null;
  }

  @Override
  public final String toString() {
    throw null;
  }
}
