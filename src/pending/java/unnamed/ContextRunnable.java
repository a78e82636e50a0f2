package unnamed;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final Context context;
    public final SingleArgFunction action;

    public ContextRunnable(final Context context, final SingleArgFunction action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke(this.context);
    }
}
