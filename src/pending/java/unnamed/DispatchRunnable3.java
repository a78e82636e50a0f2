package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchRunnable3 implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final ResumableContinuation<UnitValue> action;

    public DispatchRunnable3(
        CoroutineDispatcher dispatcher,
        ResumableContinuationImpl action
    ) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    /**
     * Resumes action with the unit value on dispatcher, only when this runnable executes.
     */
    @Override
    public final void run() {
        UnitValue unitValue = UnitValue.INSTANCE;
        action.resumeOn(dispatcher, unitValue);
    }
}
