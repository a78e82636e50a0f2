/*
 * Adapts a UnaryFunction to Runnable: run calls the function with the stored Context, so it can go
 * wherever a Runnable is accepted.
 */
package unnamed;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final Context context;
    public final UnaryFunction action;

    public ContextRunnable(final Context context, final UnaryFunction action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke(this.context);
    }
}
