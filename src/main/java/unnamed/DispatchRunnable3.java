/*
 * Resumes a cancellable coroutine continuation with Unit when this Runnable is run.
 * resumeUndispatched resumes it on the current thread and skips a second dispatch through the
 * given dispatcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchRunnable3 implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final kotlinx.coroutines.CancellableContinuation<kotlin.Unit> action;

    public DispatchRunnable3(
        CoroutineDispatcher dispatcher,
        kotlinx.coroutines.CancellableContinuationImpl action
    ) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public final void run() {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        action.resumeUndispatched(dispatcher, unitValue);
    }
}
