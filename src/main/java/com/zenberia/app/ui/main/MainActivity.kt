/*
 * Hosts the main screen of a per-user sandbox: a toolbar with a navigation drawer, a button that
 * imports a picked document, and an options menu whose items open other screens or act on the
 * current user. UserListViewModel holds the data; its LiveData streams are observed in onCreate,
 * and the observers keep userId current, which the import, the remark, the settings screen and the
 * user picker all read. Screens started for a result report back through onActivityResult under
 * request codes 111, 112 and 115, which switch or reload the user. onCreate also registers a
 * receiver for package install and remove broadcasts.
 */
package com.zenberia.app.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.dual.sep.databinding.ActivityMainBinding
import com.zenberia.app.base.BaseActivity
import com.zenberia.app.ui.local.AppInstallReceiver
import com.zenberia.app.ui.setting.PreferenceActivity
import com.zenberia.app.ui.tab.UserSelectActivity
import com.zenberia.app.ui.web.WebViewActivity
import com.zenvolix.lib.FCore
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.dual.sep.R
import com.permissionx.guolindev.PermissionX
import unnamed.CallbackDispatcher
import unnamed.CaptureFormatter
import unnamed.ClickListener
import unnamed.NavigationResultListener
import unnamed.UnifiedCallback

class MainActivity : BaseActivity() {

    companion object {
        /** What the document picker offers for an import: the app's exports, and any file. */
        @JvmField
        val IMPORT_TYPES = arrayOf("application/x-zenberia", "application/octet-stream", "application/json", "*/*")
    }

    /**
     * Binds lazily to the activity's content view, so it may only be read after setContentView in
     * onCreate.
     */
    private val binding by viewBinding(ActivityMainBinding::bind)
    val viewModel by viewModels<UserListViewModel>()

    /**
     * Registered as a property initializer, which runs before the activity starts, as the Activity
     * Result API requires. The uri is null when the picker is cancelled, and then nothing is
     * imported.
     */
    @JvmField
    val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // Imports into whichever user userId holds when the result arrives, not when the
            // picker was opened.
            viewModel.importData(userId, uri)
        }
    }

    /**
     * Stays 0 until the state observer sets it; it keys the import, the stored remark and the
     * extras sent to other screens.
     */
    @JvmField
    var userId: Int = 0

    /** Shows the current box user in the toolbar and keeps its id. */
    private val stateObserver = CallbackDispatcher(0, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the user id carried in the returned intent is read; the result code is ignored.
            111 -> if (data != null) {
                viewModel.changeUser(BaseActivity.getIntentUserId(data))
            }
            // 112 comes from UserSelectActivity. Result 113 reloads the list; otherwise the user
            // changes only if the returned id differs, so current 0 and returned 2 calls
            // changeUser(2), while returned 0 does nothing.
            112 -> if (resultCode == 113) {
                viewModel.getUserList()
            } else if (data != null && userId != BaseActivity.getIntentUserId(data)) {
                viewModel.changeUser(BaseActivity.getIntentUserId(data))
            }
            // Result 120 reapplies the current user, reloading its state without changing the id.
            115 -> if (resultCode == 120) {
                viewModel.changeUser(userId)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any read of binding, which binds to the view set here.
        setContentView(R.layout.activity_main)
        initToolbar(R.string.app_name)
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, 0, 0)
        toggle.syncState()

        // Set up navigation view
        binding.navigationView.setNavigationItemSelectedListener(NavigationResultListener(this))
        // Fails fast with the resource name if the drawer header lacks the version view.
        val mHeaderView = binding.navigationView.getHeaderView(0)
        val tv = mHeaderView.findViewById<TextView>(R.id.tvNavVersion)
            ?: throw NullPointerException(
                "Missing required view with ID: " + mHeaderView.resources.getResourceName(R.id.tvNavVersion)
            )
        tv.text = getString(R.string.app_name) + " V1.0"
        binding.fab.setOnClickListener {
            importLauncher.launch(IMPORT_TYPES)
        }

        // Observe ViewModel data
        viewModel.userListData.observe(this, stateObserver)

        viewModel.userList.observe(this) { viewModel.useOriginUser(it) }

        // Import results: Empty while the import runs, then its message.
        viewModel.result.observe(this, CallbackDispatcher(1, this))

        // Register app install receiver
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package added and removed broadcasts carry a package: data URI, so the filter needs this
        // scheme or it matches none of them.
        filter.addDataScheme("package")
        registerReceiver(AppInstallReceiver(), filter)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        // Every item goes through handleMenuItem first; the return value is left to the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun initImmersionBar() {
        val config = ImmersionBar.with(this)
        config.statusBarColorInt(Color.TRANSPARENT)
            .fullScreen(true)
            .navigationBarColorInt(Color.TRANSPARENT)
            .navigationBarDarkIcon(true)
        // On MIUI 6 or later, or Android 8.0 (API 26) and up, the bars are fully transparent
        // (alpha 0); older systems get a 0.2 tint.
        if (OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= 26) {
            // 透明状态栏，不写默认透明色
            config.barAlpha(0.0f)
        } else {
            // 沉浸式状态栏，半透明
            config.barAlpha(0.2f)
        }
        config.init()
    }

    fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            R.id.menu_batch_rename -> {
                // The snackbar is shown as soon as this call returns; its outcome is not checked.
                FCore.get().stopAllPackages()
                showSnackBar(getString(R.string.clean_watch_success))
            }
            R.id.menu_title_rename -> {
                MaterialDialog(this).show {
                    title(R.string.hint_sandbox_title)
                    positiveButton(R.string.ok)
                    negativeButton(R.string.cancel)
                    // With waitForPositiveButton set, the text is saved only on OK. The key
                    // appends the user id, so user 3's remark is stored under UserRemark3, one
                    // title per user.
                    input(prefill = toolbar.title, waitForPositiveButton = true) { _, text ->
                        CaptureFormatter.mmkv.encode("UserRemark" + userId, text.toString())
                        toolbar.title = text
                    }
                }
            }
            R.id.menu_switch_contact -> {
                val intent = Intent(this, UserSelectActivity::class.java)
                intent.putExtra("userID", userId)
                // Request 112; the result is handled in onActivityResult.
                startActivityForResult(intent, 112)
            }
            R.id.menu_recent_task -> showSnackBar(getString(R.string.open_recent_task))
            R.id.menu_cloud_backup -> {
                // The reason callback is set before request so it is in place if the system asks
                // for an explanation.
                val builder = PermissionX.init(this).permissions(listOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                builder.explainReasonCallback = UnifiedCallback(3, this)
                builder.request(NavigationResultListener(this))
            }
            R.id.menu_about -> {
                val intent = Intent(this, WebViewActivity::class.java)
                // About and privacy open the same screen, told apart only by this flag.
                intent.putExtra("key_is_privacy", false)
                startActivity(intent)
            }
            R.id.menu_privacy -> {
                val intent2 = Intent(this, WebViewActivity::class.java)
                intent2.putExtra("key_is_privacy", true)
                startActivity(intent2)
            }
            R.id.menu_setting -> {
                val intent = Intent()
                // Settings get the current user id with each launch, so they act on the user shown
                // here.
                intent.putExtra("Intent_Type", 1)
                intent.putExtra("userID", userId)
                intent.setClass(this, PreferenceActivity::class.java)
                startActivity(intent)
            }
            // the phone's apps to add to the shown box user (LocalAppActivity, request 111)
            R.id.menu_add_app -> ClickListener(1, this).onClick(toolbar)
        }
    }

}
