package unnamed

import androidx.lifecycle.Observer
import com.zenberia.app.ui.install.select.BoxInstallSelectFragment

/**
 * Fills the install selection lists: the apps to install and the box users to choose from.
 */
class UiStateObserver(val fragment: BoxInstallSelectFragment) : Observer<InstallUiState> {
    override fun onChanged(state: InstallUiState) {
        if (state is InstallUiState.Loading) {
            fragment.showLoading()
            return
        }
        fragment.hideLoading()
        if (state is InstallUiState.Success) {
            fragment.appItems.set(state.apps.map { ImageTextItem().apply { model = it } })
            fragment.userItems.set(state.users.map { UserItem().apply { user = it; identifier = it.userId.toLong() } })
        }
    }
}
