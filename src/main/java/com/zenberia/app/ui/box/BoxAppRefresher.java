/*
 * Binds a BoxAppFragment to two callbacks. As a LiveData observer it reloads the box app list
 * whenever a new BoxUserInfo arrives, using that user's id. As a PermissionX forward-to-settings
 * callback it shows the dialog that points the user to the system settings for the denied
 * permissions.
 */
package com.zenberia.app.ui.box;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.zenberia.app.model.AppsState;

import java.util.List;

import unnamed.BoxUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BoxAppRefresher implements Observer, ForwardToSettingsCallback {
    public final BoxAppFragment fragment;

    public BoxAppRefresher(BoxAppFragment boxAppFragment) {
        this.fragment = boxAppFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BoxUserInfo boxUserInfo = (BoxUserInfo) obj;
        BoxAppFragment boxAppFragment = this.fragment;
        Intrinsics.checkNotNullParameter(boxAppFragment, "this$0");
        BoxAppViewModel viewModel = boxAppFragment.getViewModel();
        int userId = boxUserInfo.userId;
        // Loading is posted first, so the list's observers see that state before freshBoxAppList
        // is asked for this user's apps.
        viewModel.mutableAppList.setValue(AppsState.Loading.INSTANCE);
        viewModel.freshBoxAppList(userId);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> list) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        String message = fragment.getString(2131755240);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_to_setting)");
        String positiveText = fragment.getString(2131755077);
        Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.done)");
        // The dialog shows the permission_to_setting message with done as the positive text and a
        // third string as the negative text, for the permissions in list.
        scope.showForwardToSettingsDialog(list, message, positiveText, fragment.getString(2131755056));
    }
}
