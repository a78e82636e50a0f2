package com.zenberia.app.ui.info

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dual.sep.R
import com.zenberia.app.base.BaseActivity
import com.zenvolix.lib.FCore
import com.zenberia.app.ui.box.BoxAppViewModel
import unnamed.AppInfo
import unnamed.CallbackDispatcher
import unnamed.ClickListener

/**
 * The info screen of one box app, the extras "userID" and "IntentPkg": its actions ([AppInfoFragment]) and its
 * pages ([AppInfoPreferenceFragment]) in R.id.dynamic_root; a page replaces both there until Back.
 */
class AppInfoActivity : BaseActivity() {

    /** The app shown, read by all the screen's fragments. */
    lateinit var appBean: AppInfo
        private set

    private val hostViewModel by viewModels<AppInfoViewModel>()

    private val appViewModel by viewModels<BoxAppViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)
        val userId = getIntentUserId(intent)
        val pkg = intent.getStringExtra("IntentPkg")
        val info = if (pkg == null) null else FCore.get().getPackageInfo(pkg, 0, userId)
        // An app that is no longer installed has nothing to show.
        if (pkg == null || info == null) {
            finish()
            return
        }
        val pm = FCore.get().packageManager
        appBean = AppInfo(userId, pkg, info.applicationInfo.loadLabel(pm).toString(), info.applicationInfo.loadIcon(pm))
        initToolbar(R.string.info_appbar_title, true)
        // Back from a page returns to the app's info, not out of the screen.
        toolbar.setNavigationOnClickListener(ClickListener(0, this))
        hostViewModel.page.observe(this, ::updateTitle)
        // The jobs of the fragments (force stop, clear, export) show their outcome here.
        appViewModel.result.observe(this, CallbackDispatcher(1, this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.dynamic_root, AppInfoFragment())
                .add(R.id.dynamic_root, AppInfoPreferenceFragment())
                .commit()
        }
    }

    fun updateTitle(titleRes: Int) {
        setToolbarTitle(titleRes)
    }
}

/** The page the info screen shows, by its title. */
class AppInfoViewModel : ViewModel() {
    val page = MutableLiveData<Int>()

    fun selectPage(titleRes: Int) {
        page.value = titleRes
    }
}

/** The page state of the info screen hosting this fragment. */
fun Fragment.hostViewModel(): AppInfoViewModel = ViewModelProvider(requireActivity())[AppInfoViewModel::class.java]
