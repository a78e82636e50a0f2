/*
 * Handles a tap in ChooseActivity's chooser dialog. The tapped index selects a ResolveInfo from
 * resolveInfos, and that activity's package and class become the component of
 * chooseActivity.originIntent. The intent is then passed with the activity's userId to
 * sendBroadcastIntent on the object from ActivityManagerHolder.get(). After that the dialog is
 * dismissed and the activity finished.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.zenvolix.lib.client.ChooseActivity;

import java.util.List;

public final class ChooseActivityClickListener implements DialogInterface.OnClickListener {
    public final ChooseActivity chooseActivity;
    public final List resolveInfos;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChooseActivity chooseActivity2 = this.chooseActivity;
        Intrinsics.checkNotNullParameter(chooseActivity2, "this$0");
        // The dialog's item index is used directly, so resolveInfos must hold the entries in the
        // order the dialog lists them.
        ResolveInfo resolveInfo = (ResolveInfo) this.resolveInfos.get(i);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        Intent intent = chooseActivity2.originIntent;
        if (intent != null) {
            intent.setClassName(activityInfo.packageName, activityInfo.name);
            ActivityManagerInterface activityManager = ActivityManagerHolder.get();
            Intent intent2 = chooseActivity2.originIntent;
            if (intent2 != null) {
                activityManager.sendBroadcastIntent(intent2, chooseActivity2.userId);
                dialogInterface.dismiss();
                chooseActivity2.finish();
                return;
            }
            // A null originIntent ends in Kotlin's uninitialized-property exception naming origin.
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("origin");
        throw null;
    }

    public ChooseActivityClickListener(List list, ChooseActivity chooseActivity2) {
        this.resolveInfos = list;
        this.chooseActivity = chooseActivity2;
    }
}
