/*
 * Dialog callback that repeats the fragment's permission request for the same app and permissions.
 */
package com.zenberia.app.ui.box

import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppInfo

/**
 * Action to retry permission request
 */
class PermissionRetryAction(
    private val fragment: BoxAppFragment,
    private val appBean: AppInfo,
    private val list: List<String>
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // This must come before the request, because `requestAppPermission` reads and clears the
        // flag to add the settings forwarding step.
        fragment.permissionRequested.set(true)
        fragment.requestAppPermission(appBean, list)
    }
}
