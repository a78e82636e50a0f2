/*
 * Adapts an Android Handler to the Executor interface, so tasks run on the thread of the handler's
 * looper.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Fails fast with a NullPointerException when the task is null.
        runnable.getClass();
        Handler handler = this.handler;
        // Handler.post returns false when its looper is quitting, and that becomes the Executor's
        // rejection exception.
        if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
