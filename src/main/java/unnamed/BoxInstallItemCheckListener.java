/*
 * Keeps the install-select fragment's selectedItems in step with list selection, and shows the
 * floating action button only while something is selected.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import com.zenberia.app.ui.install.select.BoxInstallSelectFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.fastadapter.ISelectionListener;

public final class BoxInstallItemCheckListener implements ISelectionListener<UserItem> {
    public final BoxInstallSelectFragment fragment;

    public BoxInstallItemCheckListener(BoxInstallSelectFragment boxInstallSelectFragment) {
        this.fragment = boxInstallSelectFragment;
    }

    @Override
    public final void onSelectionChanged(UserItem item, boolean z) {
        UserItem userItem = item;
        Intrinsics.checkNotNullParameter(userItem, "item");
        BoxInstallSelectFragment boxInstallSelectFragment = this.fragment;
        // A selected item adds its user unless the item has none; deselecting removes the item's
        // user.
        if (z) {
            BoxUserInfo boxUserInfo = userItem.user;
            if (boxUserInfo != null) {
                boxInstallSelectFragment.selectedItems.add(boxUserInfo);
            }
        } else {
            boxInstallSelectFragment.selectedItems.remove(userItem.user);
        }
        // Recomputed after every change: one or more selected users make the button VISIBLE, and
        // zero makes it GONE, so it also gives up its layout space.
        FloatingActionButton floatingActionButton = boxInstallSelectFragment.getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fab");
        floatingActionButton.setVisibility((boxInstallSelectFragment.selectedItems.isEmpty() ^ true) && true ? View.VISIBLE : View.GONE);
    }
}
