/*
 * Keeps the tab row in step with swipes by selecting the tab at the new page's index.
 */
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
    public final void onPageSelected(int position) {
        TabLayout.Tab tab = host.getBinding().tabLayout.getTabAt(position);
        // getTabAt gives null for an index with no tab, so such pages leave the selection
        // unchanged.
        if (tab != null) {
            tab.select();
        }
    }
}
