/*
 * Dialog button callback that opens the system app-details settings screen for this app's own
 * package.
 */
package com.zenberia.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.afollestad.materialdialogs.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.AppUtils

internal object OpenAppSettingsAction : DialogCallback {
	override fun invoke(dialog: MaterialDialog) {
		AppUtils.appContext.startActivity(
			Intent().apply {
				action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				// Starting an activity from the application context rather than from an activity
				// requires the new-task flag.
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				data = Uri.fromParts("package", AppUtils.appContext.packageName, null)
			}
		)
	}
}
