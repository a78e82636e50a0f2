package com.zenberia.app.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dual.sep.R
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar

/**
 * Base of the app's screens: the toolbar, the immersive bars, snackbars, a loading dialog, and the
 * box user id that screens pass each other in the "userID" extra.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /** Takes the layout's R.id.toolbar as the action bar, with the given title and an optional back arrow. */
    fun initToolbar(titleRes: Int = R.string.app_name, showBack: Boolean = false) {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(titleRes)
        if (showBack) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { finish() }
        }
        setupToolbar()
    }

    /** Called once the toolbar is set up, for screens that change it further. */
    open fun setupToolbar() {}

    fun setToolbarTitle(titleRes: Int) {
        setTitle(titleRes)
    }

    fun showSnackBar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        }
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun <I, O> registerCallback(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, callback)

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    companion object {
        /** The box user id that an intent carries in "userID" (0, the first user, when it has none). */
        @JvmStatic
        fun getIntentUserId(intent: Intent): Int = intent.getIntExtra("userID", 0)

        /** The box user id that started this screen. */
        @JvmStatic
        fun currentUserId(activity: Activity): Int = getIntentUserId(activity.intent)
    }
}
