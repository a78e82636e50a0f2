package com.zenberia.app.ui.box;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import unnamed.BoxUserInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionResult;
import unnamed.PropertyDescriptor;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.UiState;

/**
 * One object serves two BoxAppFragment callbacks: refreshing the app list when a user's list
 * changes, and prompting for settings when permissions are denied.
 */
public final class BoxAppRefresher implements ResultCallback3, ResultCallback2 {
    public final BoxAppFragment fragment;

    public BoxAppRefresher(BoxAppFragment boxAppFragment) {
        this.fragment = boxAppFragment;
    }

    @Override
    public final void onAppListChanged(Object obj) {
        BoxUserInfo boxUserInfo = (BoxUserInfo) obj;
        PropertyDescriptor<Object>[] delegates = BoxAppFragment.delegates;
        BoxAppFragment boxAppFragment = this.fragment;
        Intrinsics.checkNotNullParameter(boxAppFragment, "this$0");
        BoxAppViewModel viewModel = boxAppFragment.getViewModel();
        int userId = boxUserInfo.userId;
        // Loading is set before the refresh job is launched, so observers see the loading state
        // first.
        viewModel.mutableAppList.setValue(UiState.Loading.INSTANCE);
        viewModel.launch(new BoxAppViewModel$freshBoxAppList$1(userId, viewModel, null));
    }

    @Override
    public final void onResult(PermissionResult scope, ArrayList list) {
        PropertyDescriptor<Object>[] delegates = BoxAppFragment.delegates;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        String message = fragment.getString(2131755240);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_to_setting)");
        String positiveText = fragment.getString(2131755077);
        Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.done)");
        // The permissions in list are handed to the settings dialog.
        scope.showForwardToSettingsDialog(message, positiveText, fragment.getString(2131755056), list);
    }
}
