/*
 * Shows the icon and name of the app held by the host AppInfoActivity, and wires the force stop,
 * clear data and uninstall buttons through setAppClickListener. Each button gets a title and
 * message resource pair, the appBean and the shared BoxAppViewModel action to run.
 */
package com.zenberia.app.ui.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.dual.sep.R
import com.dual.sep.databinding.FragmentAppInfoBinding
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.box.BoxAppViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.CommonUtils.Companion.setAppClickListener

class AppInfoFragment : BaseFragment(R.layout.fragment_app_info) {
    private val binding by viewBinding(FragmentAppInfoBinding::bind)

    /**
     * Scoped to the activity, so this fragment and the other info fragments share one
     * BoxAppViewModel instance.
     */
    private val appViewModel by activityViewModels<BoxAppViewModel>()

    /**
     * Lazy, so requireActivity runs only after attachment; the cast throws if the host is any
     * other activity.
     */
    private val appBean by lazy { (requireActivity() as AppInfoActivity).appBean }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.btnForce.setAppClickListener(
            R.string.info_btn_force_stop_dialog_title,
            R.string.info_btn_force_stop_dialog_msg,
            appBean,
            appViewModel::forceStop
        )

        binding.btnClean.setAppClickListener(
            R.string.info_btn_clear_data_dialog_title,
            R.string.info_btn_clear_data_dialog_msg,
            appBean,
            appViewModel::clearData
        )

        binding.btnUninstall.setAppClickListener(
            R.string.info_btn_uninstall_dialog_title,
            R.string.info_btn_uninstall_dialog_msg,
            appBean
        ) {
            // The result is set before finish so that the caller receives it.
            appViewModel.uninstallApp(it)
            // result code telling the caller the app was uninstalled
            baseActivity.setResult(120)
            baseActivity.finish()
        }

        binding.appIcon.setImageDrawable(appBean.icon)
        binding.appName.text = appBean.name
    }

    override fun configureToolbar() {
        super.configureToolbar()
        baseActivity.setToolbarTitle(R.string.info_appbar_title)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hide and show keep the view alive, so configureToolbar may not run again and the title
        // is restored here.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            baseActivity.setToolbarTitle(R.string.info_appbar_title)
        }
    }

    companion object

}
