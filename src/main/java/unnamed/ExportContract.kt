package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Asks for a new zip document to export a box app's data into, named after the app's package. */
class ExportContract : ActivityResultContract<AppInfo, ExportEvent.Ready?>() {
    private var app: AppInfo? = null

    override fun createIntent(context: Context, input: AppInfo): Intent {
        app = input
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_TITLE, "${input.pkg}.zip")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ExportEvent.Ready? {
        val app = app ?: return null
        return ExportEvent.Ready(if (resultCode == Activity.RESULT_OK) intent?.data else null, app.userId, app.pkg)
    }
}
