package unnamed

import androidx.lifecycle.Observer
import com.zenberia.app.model.AppsState
import com.zenberia.app.ui.box.BoxAppFragment

/**
 * Shows a box user's apps ([AppsState]) in the grid of [target], a BoxAppFragment: the state view
 * while loading or when the user has no apps, else one item per app.
 */
class ListChangeCallback(val kind: Int, val target: Any) : Observer<AppsState> {
    override fun onChanged(value: AppsState) {
        val fragment = target as BoxAppFragment
        val stateView = fragment.binding.stateView
        when (value) {
            AppsState.Loading -> stateView.showLoading()
            AppsState.Empty -> {
                fragment.itemAdapter.clear()
                stateView.showEmpty()
            }
            is AppsState.Success -> {
                stateView.visibility = android.view.View.GONE
                fragment.itemAdapter.set(value.list.map { TitleIconAdapter().apply { item = it } })
            }
        }
    }
}
