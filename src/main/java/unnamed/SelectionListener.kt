package unnamed

import com.mikepenz.fastadapter.ISelectionListener
import com.zenberia.app.ui.local.LocalAppActivity

/**
 * Shows in the local apps toolbar how many apps are selected.
 */
class SelectionListener(val activity: LocalAppActivity) : ISelectionListener<ImageTextItem> {
    override fun onSelectionChanged(item: ImageTextItem, selected: Boolean) {
        activity.toolbar.title = activity.adapterSelectHelper.selections.size.toString()
    }
}
