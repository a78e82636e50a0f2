package com.zenberia.app.ui.install.progress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dual.sep.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.box.CallbackRouter
import com.zenberia.app.ui.install.BoxInstallViewModel
import unnamed.CallbackDispatcher
import unnamed.InstallProgressClickListener
import unnamed.ListItem
import unnamed.UiState

/**
 * Shows the install of each app into each chosen box user as it goes: a header per app, then a row per user
 * that spins while it installs and then shows the result's message. When all are done the host activity's
 * result tells its caller that apps were installed.
 */
class InstallProgressFragment : BaseFragment(R.layout.fragment_install_progress) {

    private val viewModel: BoxInstallViewModel by activityViewModels()
    private val itemAdapter = ItemAdapter<ListItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fastAdapter = FastAdapter.with(itemAdapter)
        fastAdapter.addEventHook(InstallProgressClickListener(this))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fastAdapter
        viewModel.installItemsView.observe(viewLifecycleOwner, CallbackRouter(3, this))
        viewModel.result.observe(viewLifecycleOwner, CallbackDispatcher(3, this))
    }

    companion object {
        /** The result extra that is true once the install has run. */
        const val RESULT_EXTRA = "installed"

        @JvmStatic
        fun handleList(fragment: InstallProgressFragment, list: List<*>) {
            fragment.itemAdapter.set(list.map {
                when (it) {
                    is UiState.Header -> ListItem(1, it.appBean.name, null)
                    is UiState.Loading -> ListItem(2, "${it.userName}: ${it.pkg}", null)
                    else -> (it as UiState.Finish).let { finish ->
                        ListItem(3, "${finish.userName}: ${finish.installBean.msg}", finish.installBean)
                    }
                }
            })
        }
    }
}
