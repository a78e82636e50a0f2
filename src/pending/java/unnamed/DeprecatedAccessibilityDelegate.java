/*
 * Gives a RecyclerView an item accessibility delegate that forwards to the stock RecyclerView item
 * delegate. When the list's adapter is a PreferenceGroupAdapter, it also looks up the preference
 * at the host row's adapter position. The stock delegate is captured from mItemDelegate just after
 * the super constructor creates it. getItemDelegate then returns the wrapper instead, so
 * RecyclerView routes item node setup and item actions through it.
 */
package unnamed;

import androidx.core.view.AccessibilityDelegateCompat;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

@Deprecated
public final class DeprecatedAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final AccessibilityDelegateCompat accessibilityDelegate;
    public final RecyclerView recyclerView;
    public final RecyclerViewAccessibilityDelegate.ItemDelegate superDelegate;

    public DeprecatedAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        // This must read mItemDelegate after super(recyclerView) has run, so the captured delegate
        // is the one the base class built; both overrides below call into it.
        this.superDelegate = this.mItemDelegate;
        this.accessibilityDelegate = new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                DeprecatedAccessibilityDelegate deprecatedAccessibilityDelegate = DeprecatedAccessibilityDelegate.this;
                // The stock delegate fills in the node first, so any later lookup works on top of
                // the standard item info.
                deprecatedAccessibilityDelegate.superDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                RecyclerView recyclerView2 = deprecatedAccessibilityDelegate.recyclerView;
                recyclerView2.getClass();
                RecyclerView.ViewHolder childViewHolder = RecyclerView.getChildViewHolderInt(host);
                // Stays -1 when no view holder is found for the host or the holder has no owner
                // RecyclerView.
                int position = -1;
                if (childViewHolder != null) {
                    RecyclerView ownerRecyclerView = childViewHolder.mOwnerRecyclerView;
                    if (ownerRecyclerView != null) {
                        position = ownerRecyclerView.getAdapterPositionInRecyclerView(childViewHolder);
                    }
                }
                RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                // Lists backed by any other adapter stop after the stock node setup.
                if (!(adapter instanceof PreferenceGroupAdapter)) {
                    return;
                }
                ((PreferenceGroupAdapter) adapter).getItem(position);
            }

            @Override
            public final boolean performAccessibilityAction(View host, int i, Bundle bundle) {
                // Actions pass through unchanged, and the stock delegate decides the result.
                return DeprecatedAccessibilityDelegate.this.superDelegate.performAccessibilityAction(host, i, bundle);
            }
        };
    }

    @Override // androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
    public final AccessibilityDelegateCompat getItemDelegate() {
        return this.accessibilityDelegate;
    }
}
