/*
 * Shows a list of an app's components as toggle items. On view creation it reads the IntentType
 * argument, attaches FastAdapter with a toggle event hook, and asks ComponentViewModel to load
 * components for the host activity's user and package. It then observes two LiveData streams. The
 * list stream drives the state view and the adapter contents, and the result stream offers a
 * restart snackbar. Items are built off the main thread before they are swapped into the adapter.
 */
package com.zenberia.app.ui.info.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dual.sep.R
import com.dual.sep.databinding.FragmentAppComponentBinding
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.info.AppInfoActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CommonUtils
import unnamed.CommonUtils.Companion.showSnackbar
import unnamed.ComponentBean
import unnamed.ComponentViewModel
import unnamed.Result2
import unnamed.Result3
import unnamed.SwitchItem

class AppComponentFragment : BaseFragment(R.layout.fragment_app_component) {

    // Dialog hosts need a delegate of their own; plain fragments bind to their view.
    val binding: FragmentAppComponentBinding by viewBinding(viewBinder = { fragment: Fragment -> FragmentAppComponentBinding.bind(fragment.requireView()) })

    val viewModel: ComponentViewModel by viewModels()

    val itemAdapter = ItemAdapter<SwitchItem>()

    val fastAdapter by lazy { FastAdapter.with(itemAdapter) }

    /**
     * Lazy, so the host activity is read only on first use; a host that is not AppInfoActivity
     * makes the cast throw.
     */
    val appBean by lazy { (requireActivity() as AppInfoActivity).appBean }

    var intentType = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments; a missing key yields 0.
        intentType = requireArguments().getInt("IntentType")
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fastAdapter
            fastAdapter.addEventHook(ComponentToggleListener(this@AppComponentFragment))
            with(viewModel) {
                // The load starts before the observers below are attached; LiveData hands its
                // latest value to a new observer, so an early result still arrives.
                loadComponentList(appBean.userId, appBean.pkg, intentType)
            }
            viewModel.componentListLiveData.observe(viewLifecycleOwner) { handleComponentList(it) }
            // The cast throws if the result stream ever emits something other than a Result2.
            viewModel.result.observe(viewLifecycleOwner) { handleResult(it as Result2) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any snackbar still showing so it does not outlive this screen.
        CommonUtils.lastSnackbar?.dismiss()
    }

    private fun setData(list: List<ComponentBean>) {
        lifecycleScope.launch {
            runCatching {
                val newList = withContext(Dispatchers.Default) {
                    list.map { SwitchItem().apply { model = it } }
                }
                // Skips the UI update if the coroutine was cancelled while mapping; runCatching
                // swallows any failure here.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        binding.stateView.visibility = View.GONE
                        itemAdapter.setNewList(newList)
                    }
                }
            }
        }
    }

    fun handleComponentList(result: Result3) {
        when (result) {
            is Result3.Success -> {
                if (result.list.isEmpty()) {
                    binding.stateView.showEmpty()
                } else {
                    setData(result.list)
                }
            }
            is Result3.Loading -> {
                binding.stateView.showLoading()
            }
        }
    }

    fun handleResult(result: Result2) {
        when (result) {
            is Result2.Empty -> showEmpty()
            is Result2.Success -> {
                hideLoading()
                // The action restarts the system process and then shows a follow-up notice.
                showSnackbar(getString(R.string.notice_need_kill_process), getString(R.string.bu_action_restart)) {
                    viewModel.restartSystemProcess()
                    showSnackbar(getString(R.string.notice_restart_service), null, null)
                }
            }
            else -> Unit
        }
    }

    companion object
}
