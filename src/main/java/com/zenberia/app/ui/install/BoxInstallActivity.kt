package com.zenberia.app.ui.install

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.dual.sep.R
import com.zenberia.app.base.BaseActivity
import com.zenberia.app.ui.install.select.BoxInstallSelectFragment

/**
 * Installs apps into box users: the apps come as package names of the phone's apps ("pkgList") or as an
 * APK file ("apkUri"); the users are chosen in BoxInstallSelectFragment, which then shows the progress.
 */
class BoxInstallActivity : BaseActivity() {

    private val viewModel: BoxInstallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_install)
        initToolbar(R.string.install_title, true)

        val apkUri = intent.getParcelableExtra<Uri>("apkUri")
        if (apkUri != null) {
            viewModel.loadData(apkUri)
        } else {
            viewModel.loadData(intent.getStringArrayListExtra("pkgList") ?: arrayListOf())
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.transManagerFrame, BoxInstallSelectFragment())
                .commit()
        }
    }
}
