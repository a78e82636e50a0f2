package com.zenberia.app.ui.install.select;

import android.view.View;

import com.zenberia.app.ui.tab.UserSelectActivity;

import unnamed.AppUtils;
import unnamed.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PropertyDescriptor;

/**
 * type selects the target: 0 means a BoxInstallSelectFragment, any other value a
 * UserSelectActivity. A mismatched pair throws ClassCastException on click.
 */
public final class InstallSelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public InstallSelectClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BoxInstallSelectFragment boxInstallSelectFragment = (BoxInstallSelectFragment) this.target;
                PropertyDescriptor<Object>[] propertyDescriptorArr = BoxInstallSelectFragment.properties;
                Intrinsics.checkNotNullParameter(boxInstallSelectFragment, "this$0");
                // The FAB job runs in the scope taken from the fragment's lifecycle.
                AppUtils.launchCoroutine(CommonUtils.getLifecycleScope(boxInstallSelectFragment), null, new BoxInstallSelectFragment$initFab$1$1(boxInstallSelectFragment, null), 3);
                return;
            default:
                UserSelectActivity userSelectActivity = (UserSelectActivity) this.target;
                UserSelectActivity.Companion companion = UserSelectActivity.companion;
                Intrinsics.checkNotNullParameter(userSelectActivity, "this$0");
                // A null selection is returned to the activity's caller.
                userSelectActivity.returnSelectedUser(null);
                return;
        }
    }
}
