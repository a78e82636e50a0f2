package com.zenberia.app.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: set up through [configureToolbar] and [initView] once the view is created,
 * with the host's loading dialog.
 */
open class BaseFragment(layoutRes: Int) : Fragment(layoutRes) {

    val hostActivity: Activity
        get() = requireActivity()

    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        initView(view, savedInstanceState)
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {}

    open fun configureToolbar() {}

    fun showLoading() = baseActivity.showLoading()

    fun hideLoading() = baseActivity.hideLoading()

    /** A task has started and its result is not in yet. */
    fun showEmpty() = showLoading()
}
