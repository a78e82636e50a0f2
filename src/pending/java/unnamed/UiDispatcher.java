/*
 * Coroutine dispatcher used through its single shared instance. It ignores the coroutine context
 * and puts each runnable on the queue of Scheduling.instance, with DispatchPriorities.priority and
 * false as the remaining arguments.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UiDispatcher extends CoroutineDispatcher {

    public static final UiDispatcher instance = new UiDispatcher();

    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        final Dispatcher mainDispatcher = Scheduling.instance;
        final IndexedItem priorityHigher = DispatchPriorities.priority;
        mainDispatcher.queue.enqueue(runnable, priorityHigher, false);
    }
}
