package com.zenberia.app.ui.info.permission;

import android.view.MenuItem;

import unnamed.AppInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionBean;
import unnamed.PermissionViewModel;
import unnamed.PopupMenuWrapper;
import unnamed.PropertyDescriptor;

/**
 * Bound to one permission of the app currently shown in the fragment.
 */
public final class PermissionMenuListener implements PopupMenuWrapper.OnMenuItemClickListener {
    public final PermissionBean bean;
    public final AppPermissionFragment fragment;

    public PermissionMenuListener(AppPermissionFragment appPermissionFragment, PermissionBean permissionBean) {
        this.fragment = appPermissionFragment;
        this.bean = permissionBean;
    }

    public final void onMenuItemClick(MenuItem menuItem) {
        PropertyDescriptor<Object>[] propertyDescriptorArr = AppPermissionFragment.propertyReferences;
        AppPermissionFragment appFragment = this.fragment;
        Intrinsics.checkNotNullParameter(appFragment, "this$0");
        PermissionBean bean = this.bean;
        Intrinsics.checkNotNullParameter(bean, "$bean");
        PermissionViewModel viewModel = (PermissionViewModel) appFragment.viewModel.getValue();
        // userId and pkg are read at click time from the fragment's current app.
        int userId = ((AppInfo) appFragment.appBean.getValue()).userId;
        String pkg = ((AppInfo) appFragment.appBean.getValue()).pkg;
        // The menu item id goes unchanged to changePermission, so menu ids must match the values
        // the view model expects.
        int itemId = menuItem.getItemId();
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        String permission = bean.permission;
        Intrinsics.checkNotNullParameter(permission, "permission");
        viewModel.launch(new PermissionViewModel$changePermission$1(userId, pkg, permission, itemId, viewModel, null));
    }
}
