/*
 * Tab listener whose select and reselect callbacks are final no-ops. A subclass can only add
 * behaviour through onTabUnselected, the one OnTabSelectedListener method left to implement.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public abstract class TabListenerBase implements TabLayout.OnTabSelectedListener {
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
