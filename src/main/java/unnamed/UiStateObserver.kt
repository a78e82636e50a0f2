package unnamed

import androidx.lifecycle.Observer
import com.dual.sep.R
import com.zenberia.app.ui.install.select.BoxInstallSelectFragment

/**
 * Fills the install selection lists: the apps to install and the box users to choose from; with none,
 * a message says there is nothing to install.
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
        } else {
            fragment.baseActivity.showSnackBar(fragment.getString(R.string.install_nothing))
        }
    }
}
