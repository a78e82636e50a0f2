/*
 * Entry screen that requests WRITE_EXTERNAL_STORAGE through PermissionX as soon as it is created.
 * The settings-forward case goes to UnifiedCallback and the result to PermissionResultCallback. A
 * new intent delivered to a running instance opens MainActivity and finishes this one.
 */
package com.zenberia.app.ui.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.zenberia.app.base.BaseActivity;
import com.zenberia.app.ui.main.MainActivity;

import kotlin.collections.CollectionsKt;
import unnamed.PermissionResultCallback;
import unnamed.UnifiedCallback;

public final class WelcomeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PermissionBuilder permissionRequest = PermissionX.init(this).permissions(CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"));
        // Set on the builder before request() so it is in place when PermissionX reaches the
        // forward-to-settings step.
        permissionRequest.forwardToSettingsCallback = new UnifiedCallback(7, this);
        permissionRequest.request(new PermissionResultCallback(6, this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static final int WAIT_FETCH_CONFIG = 0;
}
