package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.zenberia.app.ui.info.component.AppComponentHostFragment;
import com.google.android.material.tabs.TabLayout;

// Selects the tab that matches the page the pager moved to.
public final class TabSyncPageCallback extends ViewPager2.OnPageChangeCallback {

    public final AppComponentHostFragment host;

    public TabSyncPageCallback(AppComponentHostFragment host) {
        this.host = host;
    }

    @Override
    public final void ԩ(int position) {
        // Reads the fragment's property metadata; the value itself is not used.
        u677<Object>[] properties = AppComponentHostFragment.delegatedProperties;
        // The lookup may return null when the pager has more pages than the tab bar has tabs. In
        // that case no tab is selected.
        TabLayout.Tab tab = host.getBinding().tabLayout.ԭ(position);
        if (tab != null) {
            tab.Ϳ();
        }
    }
}
