/*
 * Forwards tab selections to the host fragment's pager so the shown page follows the tab row,
 * acting in the opposite direction from TabSyncPageCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.zenberia.app.ui.info.component.AppComponentHostFragment;
import com.google.android.material.tabs.TabLayout;

// Moves the fragment's pager to the page of the tab that was selected.
public final class TabSyncListener implements TabLayout.OnTabSelectedListener {

    public final AppComponentHostFragment host;

    public TabSyncListener(AppComponentHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting only checks the tab, leaving the current page unchanged.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int position = tab.getPosition();
        // The tab position is used directly as the page index, so tabs and pages must share order
        // and count.
        host.getBinding().viewPager.setCurrentItem(position);
    }
}
