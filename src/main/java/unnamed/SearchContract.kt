/*
 * Opens SearchActivity with a setting's title, current selection and option list. On RESULT_OK it
 * returns the title resource and the chosen string, and it also writes that string back into the
 * same setting.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.zenberia.app.ui.setting.search.SearchActivity

class SearchContract : ActivityResultContract<Setting, Pair<Int, String>?>() {

    /**
     * Kept from createIntent because parseResult receives only the result intent.
     */
    var setting: Setting? = null

    override fun createIntent(context: Context, input: Setting): Intent {
        setting = input
        return Intent(context, SearchActivity::class.java).apply {
            putExtra("intent_title", input.title)
            putExtra("intent_select", input.selection.get())
            putExtra("intent_list", input.list.toTypedArray())
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, String>? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // A missing selection becomes an empty string, which is still stored and returned.
            val str = intent.getStringExtra("intent_select") ?: ""
            // Defaults to 0 when the activity sends no title.
            val titleRes = intent.getIntExtra("intent_title", 0)
            setting?.selection?.set(str)
            Pair(titleRes, str)
        } else null
    }
}
