package unnamed;

/**
 * Wraps a HookTask so it can run wherever a Runnable is accepted.
 */
public final class CallbackRunnable implements Runnable {
    public final HookTask task;

    @Override
    public final void run() {
        // task must be non-null by the time run is called.
        this.task.execute();
    }

    public CallbackRunnable(HookTask task) {
        this.task = task;
    }
}
