/*
 * Dialog button callback that stops further shortcut tips by clearing
 * CaptureFormatter.allowPrompt.
 */
package com.zenberia.util

import com.afollestad.materialdialogs.DialogCallback
import com.afollestad.materialdialogs.MaterialDialog
import unnamed.CaptureFormatter

internal object DisableAllowPromptAction : DialogCallback {
	override fun invoke(dialog: MaterialDialog) {
		CaptureFormatter.allowPrompt = false
		
	}
}
