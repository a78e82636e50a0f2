/*
 * Acts as a placeholder screen while a package is launched in a given user. It reads the launch
 * intent, package name and user id from its extras, resolves the target activity, and builds
 * Resources from the package's APK so it can read the target's window theme. The fullscreen flag
 * and window background from that theme are copied onto this window; without a background, the app
 * icon is shown when the launcher view is enabled, otherwise the activity finishes. Any exception
 * is logged and finishes the activity, and onStop always finishes it.
 */
package com.zenvolix.lib.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.zenvolix.lib.FCore;
import com.dual.sep.R;
import com.zenvolix.mirror.android.content.res.AssetManagerContext;
import com.zenvolix.mirror.android.content.res.AssetManagerStatic;

import kotlin.Result;

import top.niunaijun.blackreflection.BlackReflection;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger3;
import unnamed.UnitValue;

public final class SplashActivity extends Activity {
	/**
	 * Zero serves both as the default user id extra and as the "no theme" value of activity and
	 * application theme fields.
	 */
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Object result;
		// Works like Kotlin runCatching: result holds UnitValue on success or the caught
		// Throwable, and the check after the block decides whether to log and finish.
		try {
			Intent startIntent = getIntent().getParcelableExtra("launch_intent");
			String pkg = getIntent().getStringExtra("launch_package_name");
			// A missing package name or package info throws here, which lands in the catch and
			// ends the launch.
			Intrinsics.checkNotNull(pkg);
			int uid = getIntent().getIntExtra("launch_user_id", SplashActivity.DEFAULT_VALUE);
			PackageInfo pkgInfo = FCore.Companion.get().getPackageInfo(pkg, 0, uid);
			Intrinsics.checkNotNull(pkgInfo);
			// One hardcoded package skips theme resolution and always shows the launcher icon.
			if (Intrinsics.areEqual(pkg, "com.twitter.android")) {
				showLauncherIcon(pkgInfo);
				return;
			}
			ResolveInfo ri = FCore.Companion.get().resolveActivity(startIntent, 0, null, uid);
			Intrinsics.checkNotNull(ri);
			ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
			Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageInfo.applicationInfo");
			Resources resources = createAppResources(SplashActivity.this, applicationInfo);
			Intrinsics.checkNotNull(resources);
			// The activity's own theme wins; when it is 0 the application theme is used, so
			// activity 0 and application non-zero gives the application theme.
			int theme = ri.activityInfo.theme;
			if (theme == SplashActivity.DEFAULT_VALUE) {
				theme = ri.activityInfo.applicationInfo.theme;
			}

			// With no theme at either level there is nothing to imitate, so the screen closes.
			if (theme != SplashActivity.DEFAULT_VALUE) {
				// A theme from the target's resources resolves the style against the package's own
				// resources instead of this app's.
				TypedArray ta = resources.newTheme()
						.obtainStyledAttributes(theme, Logger3.styleable().Window());
				Intrinsics.checkNotNullExpressionValue(ta, "resources.newTheme().obt…styleable.get().Window())");
				Number windowFullscreenIndex = Logger3.styleable().Window_windowFullscreen();
				Intrinsics.checkNotNullExpressionValue(windowFullscreenIndex, "get().Window_windowFullscreen()");
				// Missing attributes default to false, so the window stays non-fullscreen.
				boolean fullscreenValue = ta.getBoolean(windowFullscreenIndex.intValue(), false);
				if (fullscreenValue) {
					// 当配置全屏样式的时候，将解析后的值设置到Window属性中
					SplashActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				Number windowBackgroundIndex = Logger3.styleable().Window_windowBackground();
				Intrinsics.checkNotNullExpressionValue(windowBackgroundIndex, "get().Window_windowBackground()");
				Drawable windowBackground = ta.getDrawable(windowBackgroundIndex.intValue());
				if (windowBackground != null) {
					SplashActivity.this.getWindow().setBackgroundDrawable(windowBackground);
				} else if (FCore.Companion.get().isEnableLauncherView()) {
					showLauncherIcon(pkgInfo);
				} else {
					finish();
				}
			} else {
				finish();
			}
			// Reaching here means every step completed, so no error is reported below.
			result = UnitValue.INSTANCE;
		} catch (Throwable e) {
			result = e;
		}

		Throwable error = result instanceof Throwable ? (Throwable) result : null;
		if (error != null) {
			Logger3.logError("SplashActivity", "SplashActivity Launch error.", error);
			finish();
		}

	}

	@Override
	public final void onStop() {
		super.onStop();
		finish();
	}

	/**
	 * Sets the content view first so the icon view exists, then uses the package icon, loaded
	 * through FCore's package manager, as that view's background.
	 */
	public final void showLauncherIcon(PackageInfo packageInfo) {
		Drawable icon = packageInfo.applicationInfo.loadIcon(FCore.Companion.get().getPackageManager());
		setContentView(R.layout.activity_launcher);
		//set background for launch icon
		View icon_layout = findViewById(R.id.iv_icon);
		icon_layout.setBackgroundDrawable(icon);
	}

	/**
	 * Creates an AssetManager through reflection mirrors, adds the package's sourceDir as an asset
	 * path, and wraps it with this context's display metrics and configuration. On any failure it
	 * logs and returns null, which the caller's null check turns into a thrown error.
	 */
	public static Resources createAppResources(Context context, ApplicationInfo info) {
		Intrinsics.checkNotNullParameter(context, "context");
		Object result;
		try {
			AssetManager assetManager = BlackReflection.create(AssetManagerStatic.class, null, false)._new();
			Intrinsics.checkNotNullExpressionValue(assetManager, "get()._new()");
			BlackReflection.create(AssetManagerContext.class, assetManager, false).addAssetPath(info.sourceDir);
			Resources resources = context.getResources();
			Resources appResources = new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
			result = appResources;
		} catch (Throwable e) {
			result = e;
		}

		Throwable error = result instanceof Throwable ? (Throwable) result : null;

		if (error == null) {
			return (Resources) result;
		} else {
			Logger3.logError("SplashActivity","getResources error.", error);
		}
		return null;
	}
}
