/*
 * When run, prepares the activity's AppCompat delegate: it installs the view factory, then hands
 * the delegate the state restored for it.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public final class AppCompatSavedStateProvider implements Callback3 {
    public final AppCompatActivity activity;

    public AppCompatSavedStateProvider(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        androidx.appcompat.app.AppCompatDelegate delegate = this.activity.getDelegate();
        delegate.installViewFactory();
        // Consumes the state saved under the AppCompat key
        android.os.Bundle state = this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(state);
    }
}
