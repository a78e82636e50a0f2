package com.zenberia.app.ui.main

import android.app.Activity
import android.os.Bundle
import com.zenvolix.lib.FCore

/**
 * Where the home screen shortcuts of ShortcutUtil lead: starts the box app of the extras "pkg" and "userId",
 * then closes.
 */
class ShortcutActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkg = intent.getStringExtra("pkg")
        if (pkg != null) {
            FCore.get().launchApk(pkg, intent.getIntExtra("userId", 0))
        }
        finish()
    }
}
