/*
 * Asks the user to confirm or edit a label, then requests a pinned home-screen shortcut for an app
 * entry and may show a follow-up tip. The shortcut launches ShortcutActivity with the package and
 * userId as extras. The tip's buttons hand off to OpenAppSettingsAction and
 * DisableAllowPromptAction, and the latter's flag stops later tips.
 */
package com.zenberia.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.zenberia.app.ui.main.ShortcutActivity
import com.dual.sep.R
import unnamed.AppInfo
import unnamed.AppUtils
import unnamed.CaptureFormatter

object ShortcutUtil {
	@SuppressLint("CheckResult")
	fun createShortcut(context: Context, info: AppInfo) {
		// If the launcher cannot pin shortcuts, the user sees only a toast and no dialog opens.
		if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
			val userId = info.userId
			val pkg = info.pkg
			val name = info.name
			
			// The prefilled label joins userId and name with no separator, so userId 0 and name
			// Maps give 0Maps.
			val label = "$userId$name"
			
			val intent = Intent(context, ShortcutActivity::class.java).setAction(Intent.ACTION_MAIN).putExtra("pkg", pkg).putExtra("userId", userId)
			
			MaterialDialog(context).show {
				title(R.string.create_shortcut)
				// The dialog refuses empty input. The id built below joins userId and package, so
				// the same pair always maps to one shortcut id.
				input(hintRes = R.string.shortcut_name, prefill = label, allowEmpty = false) { _, input ->
					val shortcut = ShortcutInfoCompat.Builder(context, "$userId$pkg")
						.setIntents(arrayOf(intent))
						.setShortLabel(input.toString())
						.setLongLabel(input.toString())
						.setIcon(IconCompat.createWithBitmap(info.icon.toBitmap()))
						.build()
					ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
					
					// The tip follows every pin request until the user picks the don't-remind
					// button.
					if (CaptureFormatter.allowPrompt) {
						showAllowPermissionDialog(context)
					}
				}
				negativeButton(R.string.cancel)
				positiveButton(R.string.confirm)
			}
		} else {
			Toast.makeText(context, R.string.cannot_create_shortcut, Toast.LENGTH_SHORT).show()
		}
	}
	
	private fun showAllowPermissionDialog(context: Context) {
		MaterialDialog(context).show {
			title(R.string.tips)
			message(text = AppUtils.getStringRes(R.string.prompt_shortcut, AppUtils.getStringRes(R.string.app_name)))
			negativeButton(R.string.cancel)
			positiveButton(R.string.open_settings, click = OpenAppSettingsAction)
			neutralButton(R.string.dont_remind_again, click = DisableAllowPromptAction)
		}
		
	}
	
	
}
