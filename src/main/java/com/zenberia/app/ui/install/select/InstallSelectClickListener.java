/*
 * Shares one click listener between two screens, chosen by the type passed to the constructor.
 * Type 0 treats target as a BoxInstallSelectFragment and starts sorting and installing. Any other
 * type treats target as a UserSelectActivity and returns with no selected user.
 */
package com.zenberia.app.ui.install.select;

import android.view.View;

import com.zenberia.app.ui.tab.UserSelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InstallSelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public InstallSelectClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // type and target must be paired correctly, since a mismatched target fails the cast
        // below.
        switch (this.type) {
            case 0:
                BoxInstallSelectFragment boxInstallSelectFragment = (BoxInstallSelectFragment) this.target;
                Intrinsics.checkNotNullParameter(boxInstallSelectFragment, "this$0");
                boxInstallSelectFragment.sortAndStartInstall();
                return;
            default:
                UserSelectActivity userSelectActivity = (UserSelectActivity) this.target;
                UserSelectActivity.Companion companion = UserSelectActivity.Companion;
                Intrinsics.checkNotNullParameter(userSelectActivity, "this$0");
                // Passing null hands back no user as the selection result.
                userSelectActivity.returnSelectedUser(null);
                return;
        }
    }
}
