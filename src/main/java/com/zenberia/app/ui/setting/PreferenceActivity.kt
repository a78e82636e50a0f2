package com.zenberia.app.ui.setting

import android.os.Bundle
import com.dual.sep.R
import com.zenberia.app.base.BaseActivity

/** The settings screen: a [PreferenceFragment] showing the settings of the intent's "Intent_Type". */
class PreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        initToolbar(R.string.pref_title_settings, true)
        if (savedInstanceState == null) {
            // The intent's extras (Intent_Type, userID) become the fragment's arguments.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PreferenceFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
