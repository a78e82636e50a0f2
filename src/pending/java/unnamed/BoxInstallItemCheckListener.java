package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.zenberia.app.ui.install.select.BoxInstallSelectFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the fragment's selectedItems in step with item checks and shows the fab only while at
 * least one item is selected.
 */
public final class BoxInstallItemCheckListener implements OnItemCheckListener {
    public final BoxInstallSelectFragment fragment;

    public BoxInstallItemCheckListener(BoxInstallSelectFragment boxInstallSelectFragment) {
        this.fragment = boxInstallSelectFragment;
    }

    @Override // unnamed.OnItemCheckListener
    public final void onItemChecked(Item item, boolean z) {
        UserItem userItem = (UserItem) item;
        Intrinsics.checkNotNullParameter(userItem, "item");
        BoxInstallSelectFragment boxInstallSelectFragment = this.fragment;
        // Checking an item whose userInfo is null adds nothing; unchecking removes userInfo as it
        // is, even when null.
        if (z) {
            BoxUserInfo boxUserInfo = userItem.userInfo;
            if (boxUserInfo != null) {
                boxInstallSelectFragment.selectedItems.add(boxUserInfo);
            }
        } else {
            boxInstallSelectFragment.selectedItems.remove(userItem.userInfo);
        }
        KProperty<Object>[] kPropertyArr = BoxInstallSelectFragment.properties;
        FloatingActionButton floatingActionButton = boxInstallSelectFragment.getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fab");
        // isEmpty() ^ true is simply !isEmpty(); the && true changes nothing.
        CommonUtils.setVisibleIf(floatingActionButton, (boxInstallSelectFragment.selectedItems.isEmpty() ^ true) && true);
    }
}
