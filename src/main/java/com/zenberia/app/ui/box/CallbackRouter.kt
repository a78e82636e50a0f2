/*
 * Routes activity results and LiveData updates to one of several screens, choosing the screen type
 * and handling branch from the integer kind fixed at construction. handleResult covers kinds 1 and
 * 4, and any other kind falls through to the web file-chooser branch. onChanged covers kinds 0, 2
 * and 3, and any other kind falls through to the user-selection branch. Each branch casts target
 * and the value to the types it expects, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package com.zenberia.app.ui.box

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.zenberia.app.base.BaseActivity
import com.zenberia.app.ui.info.AppInfoPreferenceFragment
import com.zenberia.app.ui.info.feature.FeatureFragment
import com.zenberia.app.ui.install.BoxInstallActivity
import com.zenberia.app.ui.install.progress.InstallProgressFragment
import com.zenberia.app.ui.install.select.UserIdComparator
import com.zenberia.app.ui.local.LocalAppActivity
import com.zenberia.app.ui.tab.UserSelectActivity
import com.zenberia.app.ui.web.WebActivity
import unnamed.AppListState
import unnamed.BoxUserInfo
import unnamed.CaptureItem
import unnamed.ExportEvent
import unnamed.FeatureUiState

/**
 * Callback shared by several screens; [kind] selects how [target] handles the delivered value.
 */
class CallbackRouter(val kind: Int, val target: Any) : Observer<Any?> {
    fun handleResult(result: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as AppInfoPreferenceFragment
                val event = result as ExportEvent.Ready
                // An export runs only when a destination uri was chosen. The event's user id, uri
                // and file name go unchanged to the view model.
                if (event.uri != null) {
                    fragment.appViewModel.exportData(event.userId, event.uri, event.fileName)
                }
            }
            4 -> {
                val activity = target as LocalAppActivity
                val uri = result as Uri?
                if (uri != null) {
                    // The install screen receives the user currently selected in this activity
                    // under userID and the picked APK under apkUri, and is started with request
                    // code 113.
                    val userId = BaseActivity.currentUserId(activity)
                    val intent = Intent(activity, BoxInstallActivity::class.java)
                    intent.putExtra("userID", userId)
                    intent.putExtra("apkUri", uri)
                    activity.startActivityForResult(intent, 113)
                }
            }
            else -> {
                val activity = target as WebActivity
                // The picked uris are handed to the pending chooser callback as an array. A null
                // list or an absent callback leaves the callback uncalled.
                val uris = result as List<Uri>?
                if (uris != null) {
                    val callback = activity.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(uris.toTypedArray())
                    }
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BoxAppFragment
                val state = value as AppListState?
                // Empty: the app needs no permission, so it launches; Success: its permissions are
                // requested first.
                if (state is AppListState.Empty) {
                    val model = fragment.viewModel
                    model.launchApp(state.appBean)
                } else if (state is AppListState.Success) {
                    fragment.requestAppPermission(state.appBean, state.list)
                }
            }
            2 -> (target as FeatureFragment).handleUiState(value as FeatureUiState)
            3 -> InstallProgressFragment.handleList(target as InstallProgressFragment, value as List<*>)
            else -> {
                val activity = target as UserSelectActivity
                val users = value as List<BoxUserInfo>
                // With no users to show, the screen finishes with result code 113 instead of
                // showing an empty list.
                if (users.isEmpty()) {
                    activity.setResult(113)
                    activity.finish()
                } else {
                    // Build one item per user and remember where the current user ends up.
                    var selectedIndex = 0
                    // Sorting happens before indexing, so selectedIndex refers to the sorted
                    // order. If the current user is not in the list, index 0 stays selected.
                    val items = users.sortedWith(UserIdComparator()).mapIndexed { index, userInfo ->
                        if (userInfo.userId == BaseActivity.currentUserId(activity)) {
                            selectedIndex = index
                        }
                        val item = CaptureItem()
                        item.item = userInfo
                        // The item identifier is the user id widened to Long; for example, user 10
                        // gets identifier 10L.
                        item.identifier = userInfo.userId.toLong()
                        item
                    }
                    // The diff runs against the adapter's current items, and the result is applied
                    // before selecting and scrolling, so selectedIndex points into the new list.
                    val diffResult = FastAdapterDiffUtil.calculateDiff(activity.itemAdapter, items, activity.itemCallback)
                    val adapter = activity.itemAdapter
                    FastAdapterDiffUtil.set(adapter, diffResult)
                    activity.selectHelper.select(selectedIndex)
                    activity.binding.recyclerView.scrollToPosition(selectedIndex)
                }
            }
        }
    }
}
