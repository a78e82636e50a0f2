package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Iterator-like object whose check for a next element can suspend.
 */
public interface SuspendingIterator<E> {

    /**
     * Takes no continuation, so unlike hasNext it cannot suspend.
     */
    E next();

    Object hasNext(Continuation<? super Boolean> continuation);
}
