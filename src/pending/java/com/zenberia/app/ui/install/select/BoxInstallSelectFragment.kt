package com.zenberia.app.ui.install.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dual.sep.R
import com.dual.sep.databinding.FragmentBoxInstallSelectBinding
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.install.BoxInstallViewModel
import com.zenberia.app.ui.install.progress.InstallProgressFragment
import com.zenberia.util.property.viewBindingFragment
import unnamed.AppItem
import unnamed.BoxInstallItemCheckListener
import unnamed.BoxUserInfo
import unnamed.SelectAdapter
import unnamed.UiStateObserver
import unnamed.UserItem
import unnamed.getOrCreateExtension
import unnamed.visibleIf

class BoxInstallSelectFragment : BaseFragment(R.layout.fragment_box_install_select) {
    private val binding by viewBindingFragment(FragmentBoxInstallSelectBinding::bind)
    /**
     * Scoped to the host activity, so this state outlives the replace done in startInstall.
     */
    private val viewModel: BoxInstallViewModel by activityViewModels()

    private val appAdapter: SelectAdapter<AppItem> by lazy { SelectAdapter(null) }
    private val userAdapter: SelectAdapter<UserItem> by lazy { SelectAdapter(null) }
    private val userSelectHelper by lazy { userAdapter.getOrCreateExtension() }

    val selectedItems = ArrayList<BoxUserInfo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        appList.adapter = appAdapter
        appList.layoutManager = GridLayoutManager(requireContext(), 2)
        userList.adapter = userAdapter
        userList.layoutManager = GridLayoutManager(requireContext(), 2)
        userSelectHelper.run {
            isSelectable = true
            isCheckable = true
            isMultiSelect = true
            itemCheckListener = BoxInstallItemCheckListener(this@BoxInstallSelectFragment)
        }
        fab.visibleIf(false)
        fab.setOnClickListener(InstallSelectClickListener(this@BoxInstallSelectFragment))
        // Bound to viewLifecycleOwner so updates stop once this fragment's view is destroyed.
        viewModel.uiStateView.observe(viewLifecycleOwner, UiStateObserver(this@BoxInstallSelectFragment))
    }

    /**
     * The install is started before the fragment swap.
     */
    fun startInstall(list: List<BoxUserInfo>) {
        viewModel.startInstall(list)
        parentFragmentManager.beginTransaction()
            .replace(R.id.transManagerFrame, InstallProgressFragment())
            .commit()
    }

    /**
     * selectedItems is sorted in place and passed on as the same list, not a copy. It is passed
     * even when empty.
     */
    fun sortAndStartInstall() {
        // With zero or one items the order is already fixed, so the sort is skipped.
        if (selectedItems.size > 1) {
            selectedItems.sortWith(UserIdComparator())
        }
        startInstall(selectedItems)
    }


}
