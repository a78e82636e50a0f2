/*
 * Handles a click on a permission dialog. It dismisses the dialog, then stores the permissions as
 * pending on the request and opens the system app-details settings screen for the package name
 * taken from the request context. When fromSettings is true, it passes the permissions to the
 * chain task instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.permissionx.guolindev.request.u52c;

import java.util.List;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;
    public final boolean fromSettings;
    public final ChainTask chainTask;
    public final List permissions;
    public final PermissionRequest owner;

    @Override
    public final void onClick(View it) {
        // A null captured reference throws here, before the dialog is dismissed.
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ChainTask chainTask = this.chainTask;
        Intrinsics.checkNotNullParameter(chainTask, "$chainTask");
        List permissions = this.permissions;
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        PermissionRequest request = this.owner;
        Intrinsics.checkNotNullParameter(request, "this$0");
        dialog.dismiss();


        if (!this.fromSettings) {
            // Clearing first replaces any earlier pending set instead of adding to it.
            request.pendingPermissions.clear();
            request.pendingPermissions.addAll(permissions);
            u52c requestContext = request.getRequestContext();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", requestContext.ޝ().getPackageName(), (String) null));
            requestContext.ԭ.Ϳ(intent);
        } else {
            chainTask.ԩ(permissions);
        }
    }

    public SettingsDialogClickListener(BaseDialog dialog, ChainTask chainTask, List permissions, PermissionRequest owner) {
        this.dialog = dialog;
        this.fromSettings = false;
        this.chainTask = chainTask;
        this.permissions = permissions;
        this.owner = owner;
    }
}
