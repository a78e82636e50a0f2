/*
 * Serves two unrelated callbacks through the same three untyped fields, so the constructor
 * arguments decide which method may run. onResult expects a BoxAppFragment, an AppInfo and a List;
 * onPreferenceClick expects a PreferenceFragment, a PreferenceHolder and a Preference. Calling the
 * method the fields were not built for fails its casts with ClassCastException.
 */
package com.zenberia.app.ui.box;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zenberia.app.ui.setting.PreferenceFragment;

import java.util.List;

import unnamed.AppInfo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreferenceHolder;

public final class BoxAppPermissionCallback implements RequestCallback, Preference.OnPreferenceClickListener {
    /**
     * Holds the List for onResult or the clicked-on Preference for onPreferenceClick, depending on
     * how the instance was built.
     */
    public final Object list;
    public final Object appBean;
    public final Fragment fragment;

    public BoxAppPermissionCallback(Fragment fragment, Object appBean, Object list) {
        this.fragment = fragment;
        this.appBean = appBean;
        this.list = list;
    }

    @Override
    public final void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        BoxAppFragment boxFragment = (BoxAppFragment) this.fragment;
        AppInfo appBean = (AppInfo) this.appBean;
        List list = (List) this.list;
        Intrinsics.checkNotNullParameter(boxFragment, "this$0");
        Intrinsics.checkNotNullParameter(appBean, "$appBean");
        Intrinsics.checkNotNullParameter(list, "$list");
        // On grant the app is launched straight away. On denial a dialog offers
        // PermissionGrantedAction on the positive button and PermissionRetryAction, which also
        // receives the list, on the negative one.
        if (granted) {
            BoxAppViewModel viewModel = boxFragment.getViewModel();
            viewModel.launchApp(appBean);
        } else {
            MaterialDialog dialog = new MaterialDialog(boxFragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(2131755238, null);
            dialog.message(2131755230, null, null);
            dialog.positiveButton(2131755124, null, new PermissionGrantedAction(boxFragment, appBean));
            dialog.negativeButton(2131755252, null, new PermissionRetryAction(boxFragment, appBean, list));
            dialog.show();
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PreferenceFragment.onPreferenceItemClick((PreferenceFragment) this.fragment, (PreferenceHolder) this.appBean, (Preference) this.list, preference);
        // Returning false reports the click as not handled, after the forwarded handler has
        // already run.
        return false;
    }
}
