/*
 * Dialog action that, when run, asks the activity's view model to delete the user; a null id
 * throws.
 */
package com.zenberia.app.ui.tab

import com.afollestad.materialdialogs.MaterialDialog

internal class DeleteUserConfirm(
    private val activity: UserSelectActivity,
    private val userId: Int?
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        activity.viewModel.deleteUser(userId!!)
    }
}
