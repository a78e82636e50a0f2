package com.zenberia.app.ui.info.permission

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dual.sep.R
import com.dual.sep.databinding.FragmentAppPermissionBinding
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.info.AppInfoActivity
import com.zenberia.util.property.viewBindingFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ModelAdapter
import unnamed.IconTextAdapter
import unnamed.IdItem
import unnamed.PermissionItem
import unnamed.PermissionState

class AppPermissionFragment : BaseFragment(R.layout.fragment_app_permission) {

    private val binding by viewBindingFragment(FragmentAppPermissionBinding::bind)

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: PermissionViewModel by activityViewModels()
    private lateinit var itemAdapter: ModelAdapter<Any?, GenericItem>

    /**
     * Evaluated on first use, in onViewCreated; a host that is not AppInfoActivity makes this cast
     * throw.
     */
    private val appBean by lazy {
        val activity = requireActivity() as AppInfoActivity
        activity.appInfo()
    }

    override fun onResume() {
        super.onResume()
        // Shown every time the fragment comes back into view, not only on first load.
        statusView.showStatus(R.string.loading)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            statusView.showStatus(R.string.loading)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemAdapter = ModelAdapter(::convertData)
        val adapter: FastAdapter<GenericItem> = FastAdapter.with(itemAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        adapter.onClickListener = { v, _, item, _ ->
            val anchorView = v?.findViewById<View>(R.id.moreBtn)

            if (anchorView != null && item is IconTextAdapter) {
                val bean = item.item
                if (bean != null) {
                    // Offer the permission actions for the clicked entry
                    val popupMenu = PopupMenu(requireContext(), anchorView)
                    popupMenu.menuInflater.inflate(R.menu.menu_permission, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { menuItem ->
                        viewModel.changePermission(appBean.userId, appBean.pkg, bean.name, menuItem.itemId)
                        true
                    }
                    popupMenu.show()
                }
            }

            true
        }
        // Load the permissions and observe the state
        viewModel.loadPermission(appBean.userId, appBean.pkg)
        // Only Loaded replaces the list, so the old rows stay visible while a reload is in
        // progress.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is PermissionState.Loaded) {
                itemAdapter.setNewList(state.permissions)
            }
        }
    }

    private fun convertData(data: Any?): GenericItem {
        return when (data) {
            is PermissionItem -> {
                IconTextAdapter().apply {
                    this.item = data
                    // Derived from the permission name so rows keep the same id across reloads;
                    // names with equal hashes share an id.
                    identifier = data.name.hashCode().toLong()
                }
            }

            is Int -> {
                IdItem().apply {
                    setIdentifier(data)
                }
            }

            else -> {
                // A null entry gets identifier 0.
                IdItem().apply { setIdentifier(data?.hashCode() ?: 0) }
            }
        }
    }
}
