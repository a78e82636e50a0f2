/*
 * Shows per-app switches for a fixed set of rule types, each stored as a row in the rule table
 * keyed by user id, package and type. When the view is created, the app's rules are loaded on the
 * IO dispatcher and posted as a Success state. Handling that state caches the rules in configs and
 * refreshes the list. Each listener change inserts or deletes the matching row, then posts
 * ConfigChanged, which offers a snackbar to restart the core system.
 */
package com.zenberia.app.ui.info.feature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dual.sep.R
import com.zenberia.app.ui.info.AppInfoActivity
import com.zenberia.app.ui.setting.PreferenceFragment
import com.zenberia.data.BoxDatabase
import com.zenvolix.lib.FCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConfigListener
import unnamed.FeatureViewModel
import unnamed.PreferenceHeader
import unnamed.PreferenceItem
import com.zenberia.data.bean.db.RuleBean
import unnamed.SettingItem
import unnamed.FeatureUiState
import unnamed.CommonUtils.Companion.lastSnackbar
import unnamed.CommonUtils.Companion.showSnackbar as showFragmentSnackbar

class FeatureFragment : PreferenceFragment() {
    private val appInfoActivity by lazy { requireActivity() as AppInfoActivity }
    private val appBean by lazy { appInfoActivity.appBean }
    /**
     * Null until the first Success state arrives. While it is null, createItems returns only the
     * header and hasConfig returns false.
     */
    private var configs: List<RuleBean>? = null

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            appInfoActivity.updateTitle(R.string.option_enable_feature_tip)
        }
    }

    private val viewModel by viewModels<FeatureViewModel>()

    private val listener = object : ConfigListener<Int, Boolean> {
        override fun onConfigChanged(type: Int, config: Boolean) {
            val uid = appBean.userId
            val pkg = appBean.pkg
            viewModel.launch {
                withContext(Dispatchers.IO) {
                    if (config) {
                        // runCatching discards any database error, so ConfigChanged is still
                        // posted when the insert or delete fails.
                        runCatching { BoxDatabase.instance.getRuleDao().insert(RuleBean(0, uid, type, pkg, "")) }
                    } else runCatching { BoxDatabase.instance.getRuleDao().delete(uid, type, pkg) }

                    // postValue is used because this runs on an IO thread, not the main thread.
                    viewModel.mutableUiState.postValue(FeatureUiState.ConfigChanged)
                }
            }
        }

        override fun hasConfig(type: Int): Boolean {
            // A type counts as set if any loaded rule has it. Only a Success state replaces
            // configs, so after a toggle this still reflects the last load.
            return configs?.find { it.type == type } != null
        }

    }

    override fun onResume() {
        super.onResume()
        appInfoActivity.updateTitle(R.string.option_enable_feature_tip)
    }

    override fun onPause() {
        super.onPause()
        lastSnackbar?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            val user = appBean.userId
            val pkg = appBean.pkg
            // Loading is posted before the query starts. The observer is attached afterwards, but
            // LiveData hands it the latest value once the view lifecycle is active, so the result
            // is not lost.
            mutableUiState.postValue(FeatureUiState.Loading)
            launch {
                val configs = withContext(Dispatchers.IO) {
                    try {
                        BoxDatabase.instance.getRuleDao().getRules(user, pkg)
                    } catch (e: Exception) {
                        // Any failure shows every switch as unset instead of leaving the list with
                        // only its header.
                        emptyList<RuleBean>()
                    }
                }
                mutableUiState.postValue(FeatureUiState.Success(configs))
            }
            uiState.observe(viewLifecycleOwner, ::handleUiState)
        }
    }

    fun handleUiState(state: FeatureUiState?) {
        when (state) {
            is FeatureUiState.ConfigChanged -> showFragmentSnackbar(
                getString(R.string.restart_app_tip),
                getString(R.string.restart)) {
                viewModel.launch {
                    // The restart runs in the view model's scope. The "restarting" snackbar below
                    // is shown at once, without waiting for it to finish.
                    FCore.get().restartCoreSystem()
                }
                showFragmentSnackbar(getString(R.string.restarting), null, null)
            }
            is FeatureUiState.Success -> {
                configs = state.data
                // configs is now non-null, so the next createItems call builds the full set of
                // switches.
                refresh()
            }
            else -> {}
        }
    }

    override fun createItems(): Array<PreferenceItem> {
        if (configs == null) return arrayOf(PreferenceHeader(R.string.caption))
        // Each type number is the key saved in RuleBean.type, so existing rules depend on these
        // values staying the same.
        return arrayOf(
            PreferenceHeader(R.string.caption),
            SettingItem(nameRes = R.string.block_token_update_title, descRes = R.string.block_token_update_desc, type = 200, listener = listener),
            SettingItem(nameRes = R.string.feature_use_fdroid_title, descRes = R.string.feature_use_fdroid_desc, type = 204, listener = listener),
            SettingItem(nameRes = R.string.disable_sync_account1_title, descRes = R.string.disable_sync_account1_desc, type = 203, listener = listener),
            SettingItem(nameRes = R.string.disable_remove_accounts_title, descRes = R.string.disable_remove_accounts_desc, type = 205, listener = listener),
            SettingItem(nameRes = R.string.update_uid_title, descRes = R.string.update_uid_desc, type = 201, listener = listener),
            SettingItem(nameRes = R.string.use_origin_device_info_title, descRes = R.string.use_origin_device_info_desc, type = 202, listener = listener),
            SettingItem(nameRes = R.string.gaid_title, descRes = R.string.gaid_desc, type = 206, listener = listener),
        )
    }
}
