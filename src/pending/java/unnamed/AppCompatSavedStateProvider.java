package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs the first delegate call, consumes the saved AppCompat state, then runs the second delegate
 * call, in that order.
 */
public final class AppCompatSavedStateProvider implements Callback3 {
    public final AppCompatActivity activity;

    public AppCompatSavedStateProvider(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.u560 delegate = this.activity.ބ();
        delegate.ԯ();
        // Consumes the state saved under the AppCompat key
        this.activity.Ϳ_5.Ϳ_2.Ϳ("androidx:appcompat");
        delegate.֏();
    }
}
