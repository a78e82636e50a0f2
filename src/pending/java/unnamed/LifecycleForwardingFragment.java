/*
 * Framework fragment that passes four lifecycle callbacks to an optional listener, each after the
 * superclass call. The listener is dropped after onDestroyView, so later callbacks reach it only
 * if it is assigned again.
 */
package unnamed;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

public final class LifecycleForwardingFragment extends Fragment {
    /**
     * May be null at any time. Every callback checks it before use.
     */
    public LifecycleListener listener;

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LifecycleListener lifecycleListener = this.listener;
        if (lifecycleListener != null) {
            getResources().getConfiguration();
            lifecycleListener.onActivityCreated();
        }
    }

    @Override // android.app.Fragment
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LifecycleListener lifecycleListener = this.listener;
        if (lifecycleListener != null) {
            lifecycleListener.onConfigurationChanged();
        }
    }

    @Override // android.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        LifecycleListener lifecycleListener = this.listener;
        // The listener is cleared only when one was set. It gets onDestroyView as its last call
        // from this fragment.
        if (lifecycleListener != null) {
            lifecycleListener.onDestroyView();
            this.listener = null;
        }
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        LifecycleListener lifecycleListener = this.listener;
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }
}
