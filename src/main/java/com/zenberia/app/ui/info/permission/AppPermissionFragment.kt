/*
 * Lists the permissions of the app held by the hosting AppInfoActivity and lets the user change
 * one from a popup menu. The fragment asks the activity-scoped PermissionViewModel to load that
 * app's permissions by user id and package when its view is created, when it resumes and when it
 * is shown again. It observes the view model's state LiveData with a dispatch callback.
 * ModelAdapter turns each raw model into a row through convertData. A chosen menu item goes back
 * to the view model, which saves the change and reloads.
 */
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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ModelAdapter
import unnamed.IconTextAdapter
import unnamed.IdItem
import unnamed.PermissionItem
import unnamed.UnifiedCallback

class AppPermissionFragment : BaseFragment(R.layout.fragment_app_permission) {

    val binding by viewBinding(FragmentAppPermissionBinding::bind)

    /**
     * Scoped to the activity, so this instance outlives the fragment's view and keeps its state
     * across hide and show.
     */
    val viewModel: PermissionViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated and must not be read before then.
     */
    lateinit var itemAdapter: ModelAdapter<Any?, GenericItem>

    /**
     * The cast throws if the host is not an AppInfoActivity; it is first read only from lifecycle
     * callbacks, once the fragment is attached.
     */
    val appBean by lazy {
        val activity = requireActivity() as AppInfoActivity
        activity.appBean
    }

    /**
     * On first display this runs after onViewCreated, which has already requested a load, so the
     * request is issued again.
     */
    override fun onResume() {
        super.onResume()
        // Shown every time the fragment comes back into view, while the permissions load again.
        binding.stateView.showLoading()
        viewModel.loadPermission(appBean.userId, appBean.pkg)
    }

    /**
     * Showing a hidden fragment through a transaction does not call onResume, so the list is
     * reloaded here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            binding.stateView.showLoading()
            viewModel.loadPermission(appBean.userId, appBean.pkg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemAdapter = ModelAdapter(::convertData)
        val adapter: FastAdapter<GenericItem> = FastAdapter.with(itemAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Returning true marks every click as handled; only IconTextAdapter rows that contain a
        // moreBtn view open a menu, which anchors to that button.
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
        // Loading shows the state view; Loaded lists the permissions grouped by their state.
        viewModel.state.observe(viewLifecycleOwner, UnifiedCallback(3, this)::dispatch)
    }

    /**
     * Builds rows with stable identifiers: a PermissionItem named "CAMERA" always gets
     * "CAMERA".hashCode(), an Int 5 becomes an IdItem with identifier 5, and null becomes an
     * IdItem with identifier 0.
     */
    private fun convertData(data: Any?): GenericItem {
        return when (data) {
            is PermissionItem -> {
                IconTextAdapter().apply {
                    this.item = data
                    identifier = data.name.hashCode().toLong()
                }
            }

            is Int -> {
                IdItem().apply {
                    setIdentifier(data)
                }
            }

            else -> {
                IdItem().apply { setIdentifier(data?.hashCode() ?: 0) }
            }
        }
    }
}
