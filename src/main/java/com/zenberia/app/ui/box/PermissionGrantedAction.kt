/*
 * Dialog callback that asks the fragment's view model to launch the given app. The dialog argument
 * is ignored.
 */
package com.zenberia.app.ui.box

import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppInfo

/**
 * Dialog action that launches the app
 */
class PermissionGrantedAction(
    private val fragment: BoxAppFragment,
    private val appBean: AppInfo
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.viewModel.launchApp(appBean)
    }
}
