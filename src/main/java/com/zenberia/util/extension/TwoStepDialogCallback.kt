/*
 * Dialog button callback that runs the stored block with the stored AppInfo when the button is
 * clicked.
 */
package com.zenberia.util.extension

import com.afollestad.materialdialogs.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppInfo

internal class TwoStepDialogCallback(private val block: (AppInfo) -> Unit, private val appBean: AppInfo) : DialogCallback {
	override fun invoke(dialog: MaterialDialog) {
		block(appBean)
	}
}
