package com.zenberia.app.ui.info.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dual.sep.R
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.info.AppInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import unnamed.ActionState
import unnamed.BindingDialogFragment
import unnamed.CommonUtils
import unnamed.ComponentBean
import unnamed.ComponentItem
import unnamed.ComponentViewModel
import unnamed.DialogBindingProperty
import unnamed.FragmentAppComponentBinding
import unnamed.FragmentBindingProperty
import unnamed.ListState
import unnamed.RecyclerItemAdapter

class AppComponentFragment : BaseFragment(R.layout.fragment_app_component) {

    // Dialog hosts need a delegate of their own; plain fragments bind to their view.
    val binding: FragmentAppComponentBinding by if ((this as Fragment) is BindingDialogFragment) {
        DialogBindingProperty { fragment: Fragment -> FragmentAppComponentBinding.bind(fragment.requireView()) }
    } else {
        FragmentBindingProperty { fragment: Fragment -> FragmentAppComponentBinding.bind(fragment.requireView()) }
    }

    val viewModel: ComponentViewModel by viewModels()

    val fastAdapter by lazy { RecyclerItemAdapter<ComponentItem>(null) }

    /**
     * Only works while hosted by AppInfoActivity; any other host throws ClassCastException on
     * first access.
     */
    val appBean by lazy { (requireActivity() as AppInfoActivity).appInfo }

    var intentType = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments() throws if the fragment has no arguments; a missing "IntentType" key
        // reads as 0.
        intentType = requireArguments().getInt("IntentType")
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fastAdapter
            // The adapter's listener list can start out null, so create and attach one first;
            // otherwise the toggle listener would have nowhere to go.
            var listeners = fastAdapter.listeners
            if (listeners == null) {
                listeners = LinkedList()
                fastAdapter.listeners = listeners
            }
            listeners.add(ComponentToggleListener(this@AppComponentFragment))
            with(viewModel) {
                loadComponentList(appBean.userId, appBean.pkg, intentType)
            }
            viewModel.resultLiveData.observe(viewLifecycleOwner) { handleComponentList(it) }
            viewModel.listLiveData.observe(viewLifecycleOwner) { handleResult(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismiss the restart snackbar so it does not stay up after this screen pauses.
        CommonUtils.lastSnackbar?.dismiss()
    }

    private fun setData(list: List<ComponentBean>) {
        lifecycleScope.launch {
            // Any failure while building or showing the items is swallowed, so the current list
            // stays on screen.
            runCatching {
                val newList = withContext(Dispatchers.Default) {
                    list.map { ComponentItem().apply { model = it } }
                }
                // Skip the UI update if the scope was cancelled while items were built off the
                // main thread.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        binding.stateView.visibility = View.GONE
                        fastAdapter.setNewList(newList)
                    }
                }
            }
        }
    }

    private fun handleComponentList(result: ListState) {
        when (result) {
            is ListState.Success -> {
                // An empty result keeps the state view shown; only setData hides it.
                if (result.list.isEmpty()) {
                    val stateView = binding.stateView
                    stateView.Ԩ(stateView.ԩ)
                } else {
                    setData(result.list)
                }
            }
            is ListState.Loading -> {
                val stateView = binding.stateView
                stateView.Ԩ(stateView.ԫ)
            }
        }
    }

    private fun handleResult(result: ActionState) {
        when (result) {
            is ActionState.Idle -> Unit
            is ActionState.Running -> showEmpty()
            is ActionState.Done -> {
                hideLoading()
                CommonUtils.showFragmentSnackbar(this, getString(R.string.notice_need_kill_process), getString(R.string.bu_action_restart)) {
                    // Once the restart runs, a second snackbar without an action confirms it.
                    viewModel.restartSystemProcess()
                    CommonUtils.showFragmentSnackbar(this, getString(R.string.notice_restart_service), null, null)
                }
            }
        }
    }

    companion object
}
