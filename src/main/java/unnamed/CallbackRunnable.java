package unnamed;

/**
 * Wraps a TaskBase so it can run wherever a Runnable is accepted.
 */
public final class CallbackRunnable implements Runnable {
    public final TaskBase task;

    @Override
    public final void run() {
        // task must be non-null by the time run is called.
        this.task.execute();
    }

    public CallbackRunnable(TaskBase task) {
        this.task = task;
    }
}
