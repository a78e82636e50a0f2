/*
 * Applies a popup menu choice to one permission of the fragment's app. The chosen menu item's id
 * is passed as the new setting to PermissionViewModel.changePermission, together with the app's
 * user id, package and the permission name.
 */
package com.zenberia.app.ui.info.permission;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import unnamed.AppInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionItem;

public final class PermissionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PermissionItem bean;
    public final AppPermissionFragment fragment;

    public PermissionMenuListener(AppPermissionFragment appPermissionFragment, PermissionItem permissionBean) {
        this.fragment = appPermissionFragment;
        this.bean = permissionBean;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AppPermissionFragment appFragment = this.fragment;
        Intrinsics.checkNotNullParameter(appFragment, "this$0");
        PermissionItem bean = this.bean;
        Intrinsics.checkNotNullParameter(bean, "$bean");
        PermissionViewModel viewModel = appFragment.getViewModel();
        int userId = ((AppInfo) appFragment.getAppBean()).userId;
        String pkg = ((AppInfo) appFragment.getAppBean()).pkg;
        // The menu item id itself is the value sent to changePermission, so the menu's ids are
        // what select the change.
        int itemId = menuItem.getItemId();
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        String permission = bean.getName();
        Intrinsics.checkNotNullParameter(permission, "permission");
        viewModel.changePermission(userId, pkg, permission, itemId);
        // Returning true marks the menu click as consumed.
        return true;
    }
}
