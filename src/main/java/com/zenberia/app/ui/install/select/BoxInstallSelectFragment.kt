/*
 * Shows two two-column grids, one of apps and one of users, and passes the chosen users to the
 * install view model before switching to the progress screen. The user grid allows multi-select,
 * and a listener built from this fragment handles selection changes. selectedItems is the list
 * that sortAndStartInstall orders by userId and hands on. The view model is shared at activity
 * scope, so its state outlives this fragment once it is replaced.
 */
package com.zenberia.app.ui.install.select

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dual.sep.R
import com.dual.sep.databinding.FragmentBoxInstallSelectBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.getSelectExtension
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.install.BoxInstallViewModel
import com.zenberia.app.ui.install.progress.InstallProgressFragment
import unnamed.BoxInstallItemCheckListener
import unnamed.BoxUserInfo
import unnamed.ImageTextItem
import unnamed.UiStateObserver
import unnamed.UserItem

class BoxInstallSelectFragment : BaseFragment(R.layout.fragment_box_install_select) {
    val binding by viewBinding(FragmentBoxInstallSelectBinding::bind)
    private val viewModel: BoxInstallViewModel by activityViewModels()

    val appItems = ItemAdapter<ImageTextItem>()
    val userItems = ItemAdapter<UserItem>()
    /**
     * Each FastAdapter wraps its ItemAdapter, so items put into appItems or userItems show up in
     * that grid.
     */
    private val appAdapter: FastAdapter<ImageTextItem> by lazy { FastAdapter.with(appItems) }
    private val userAdapter: FastAdapter<UserItem> by lazy { FastAdapter.with(userItems) }
    private val userSelectHelper by lazy { userAdapter.getSelectExtension() }

    @JvmField
    val selectedItems = ArrayList<BoxUserInfo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        appList.adapter = appAdapter
        appList.layoutManager = GridLayoutManager(requireContext(), 2)
        userList.adapter = userAdapter
        userList.layoutManager = GridLayoutManager(requireContext(), 2)
        // Selection is turned on here, so the user grid is not selectable before onViewCreated
        // runs.
        userSelectHelper.run {
            isSelectable = true
            selectWithItemUpdate = true
            multiSelect = true
            selectionListener = BoxInstallItemCheckListener(this@BoxInstallSelectFragment)
        }
        fab.isVisible = false
        fab.setOnClickListener(InstallSelectClickListener(0, this@BoxInstallSelectFragment))
        viewModel.uiStateView.observe(viewLifecycleOwner, UiStateObserver(this@BoxInstallSelectFragment))
    }

    fun startInstall(list: List<BoxUserInfo>) {
        viewModel.startInstall(list)
        // The list goes to the view model first, then the progress fragment takes the place of
        // whatever is in transManagerFrame.
        parentFragmentManager.beginTransaction()
            .replace(R.id.transManagerFrame, InstallProgressFragment())
            .commit()
    }

    fun sortAndStartInstall() {
        // With zero or one entry the sort is skipped; for example, ids 10 and 0 become 0 then 10.
        if (selectedItems.size > 1) {
            selectedItems.sortWith(UserIdComparator())
        }
        startInstall(selectedItems)
    }


}
