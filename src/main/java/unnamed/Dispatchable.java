package unnamed;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Contract for queued items: each supplies its priority, its dispatcher and an error hint.
 */
public interface Dispatchable {

    /**
     * Returns the load priority.
     */
    int getLoadPriority();

    /**
     * Creates the {@link MainCoroutineDispatcher} for the given list
     *
     * @return The Dispatcher object
     */
    MainCoroutineDispatcher createDispatcher(List<? extends Dispatchable> queue);

    /**
     * Supplies hint upon error
     *
     * @return The error hint
     */
    String hintOnError();

}
