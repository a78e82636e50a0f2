package unnamed

import android.view.View
import com.zenberia.app.ui.local.LocalAppActivity

/**
 * The local apps FAB: the first tap starts selection mode, a tap in selection mode installs the selected
 * apps.
 */
class FabClickListener(val activity: LocalAppActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val selectHelper = activity.adapterSelectHelper
        if (selectHelper.isSelectable) {
            activity.startInstall(selectHelper.selectedItems.mapNotNullTo(ArrayList()) { it.model?.packageName })
        } else {
            selectHelper.isSelectable = true
        }
    }
}
