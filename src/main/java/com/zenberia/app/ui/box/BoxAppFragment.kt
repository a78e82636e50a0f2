/*
 * Shows the apps of one box in a four-column grid and links them to two view models and a set of
 * observer callbacks. The shared activity-level user list, the fragment's app list, its result and
 * its permission state are all observed for the view's lifetime. A tap asks the view model to
 * check permissions for the app. A long press opens the app info screen. Permission requests go
 * through PermissionX, and `permissionRequested` decides whether the settings forwarding step is
 * added. After each grid layout, screenshots are taken, and only the newest request in a burst
 * actually captures.
 */
package com.zenberia.app.ui.box

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dual.sep.R
import com.dual.sep.databinding.FragmentBoxAppsBinding
import com.zenberia.app.base.BaseFragment
import com.zenberia.app.ui.info.AppInfoActivity
import com.zenberia.app.ui.main.UserListViewModel
import com.zenberia.util.CaptureUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.permissionx.guolindev.PermissionX
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import unnamed.AppInfo
import unnamed.ListChangeCallback
import unnamed.TitleIconAdapter
import unnamed.UnifiedCallback

/**
 * Fragment displaying list of apps in a specific box/virtual space
 */
class BoxAppFragment : BaseFragment(R.layout.fragment_box_apps) {
    val binding by viewBinding(FragmentBoxAppsBinding::bind)
    val viewModel: BoxAppViewModel by viewModels()
    private val sharedViewModel: UserListViewModel by activityViewModels()

    /**
     * Holds the grid items; `fastAdapter` wraps it lazily, so the first access builds the adapter
     * around this instance.
     */
    val itemAdapter = ItemAdapter<TitleIconAdapter>()
    private val fastAdapter by lazy { FastAdapter.with(itemAdapter) }
    /**
     * Set to true by the retry dialog action and consumed by `requestAppPermission`.
     */
    val permissionRequested = AtomicBoolean(false)

    // 截图计数器，只有最新一次请求会执行截图
    private val captureCounter = AtomicInteger()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView

        val layoutManager = object : GridLayoutManager(requireContext(), 4) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // The user id is read when the layout completes, not when the capture runs, and
                // falls back to 0 while the shared list has no value.
                val vssUserId = sharedViewModel.userList.value?.userId ?: 0

                // 多次布局完成时只对最后一次截图
                lifecycleScope.launch {
                    val currentToken = captureCounter.incrementAndGet()
                    yield()

                    // For example, three quick layouts queue tokens 1, 2 and 3. After yielding,
                    // the counter reads 3, so only the coroutine holding token 3 captures.
                    if (captureCounter.get() == currentToken) {
                        val rootCapture = requireActivity().findViewById<View>(android.R.id.content)
                        // The whole content view is captured with -1 as its id, and the fragment
                        // root with the box's user id.
                        CaptureUtil.captureView(requireActivity().window, rootCapture, -1)
                        CaptureUtil.captureView(requireActivity().window, binding.root, vssUserId)
                    }
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = fastAdapter
        // Items without an AppInfo are ignored. Returning true marks the click as handled.
        fastAdapter.onClickListener = { _, _, item, _ ->
            item.item?.run {
                viewModel.getAllowPermission(this)
            }
            true
        }
        fastAdapter.onLongClickListener = { _, _, item, _ ->
            item.item?.run {
                val activity = hostActivity
                val intent = Intent(activity, AppInfoActivity::class.java).apply {
                    putExtra("userID", userId)
                    putExtra("IntentPkg", this@run.pkg)
                }
                // Started from the host activity, so result code 115 goes to the activity rather
                // than to this fragment.
                activity.startActivityForResult(intent, 115)
            }
            true
        }

        // All observers are bound to `viewLifecycleOwner`, so they stop when the view is destroyed
        // even if the fragment survives.
        sharedViewModel.userList.observe(viewLifecycleOwner, BoxAppRefresher(this))
        viewModel.result.observe(viewLifecycleOwner, UnifiedCallback(1, this)::dispatch)
        viewModel.appList.observe(viewLifecycleOwner, ListChangeCallback(1, this))
        viewModel.permissionState.observe(viewLifecycleOwner, CallbackRouter(0, this))
    }

    /**
     * Passes the same app and permission list to the result callback, which lets a later retry
     * repeat this exact request.
     */
    fun requestAppPermission(appBean: AppInfo, list: List<String>) {
        // The flag is cleared by getAndSet(false), so the settings prompt is attached only to the
        // request that follows a retry, and only once per retry.
        PermissionX.init(this)
            .permissions(list)
            .apply { if (permissionRequested.getAndSet(false)) onForwardToSettings(BoxAppRefresher(this@BoxAppFragment)) }
            .request(BoxAppPermissionCallback(this, appBean, list))
    }

}
