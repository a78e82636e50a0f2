package unnamed;

import android.content.DialogInterface;

/**
 * Clears the host's dialog reference when the dialog is dismissed
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final com.permissionx.guolindev.request.PermissionBuilder host;

    public DismissListener(com.permissionx.guolindev.request.PermissionBuilder host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether by button, back key or code.
        host.currentDialog = null;
    }
}
