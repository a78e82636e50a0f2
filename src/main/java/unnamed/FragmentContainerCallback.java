/*
 * Fragment lifecycle listener that keeps a FragmentStateAdapter, a fragment and a FrameLayout. It
 * overrides no callbacks, so every lifecycle event gets the base class's empty handling.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentContainerCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentStateAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentContainerCallback(
        FragmentStateAdapter adapter,
        Fragment fragment,
        FrameLayout container
    ) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.container = container;
    }
}
