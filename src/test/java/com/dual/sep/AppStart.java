package com.dual.sep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.zenvolix.lib.FCore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): boots the manifest's Application and launcher activity
 * under Robolectric as Android would, follows the activities each screen starts (-Dstart.hops, default 3) after
 * letting its timers run (-Dstart.wait seconds, default 5), prints the texts on the last screen and writes a PNG
 * of it (-Dstart.png, default target/screen.png). Where a screen shows the privacy dialog it taps agree, as a user
 * would; once the engine runs it installs -Dstart.apps (default 2) small APKs, made with aapt, into the first box
 * user, so that the main screen has apps to show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int hops = Integer.getInteger("start.hops", 3);
        long wait = Long.getLong("start.wait", 5);
        Activity activity = null;
        System.out.println("application: " + app.getClass().getName());
        for (int i = 0; intent != null && i <= hops; i++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("screen not in the build: " + intent.getComponent().getClassName());
                break;
            }
            System.out.println("screen: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) {
                System.out.println("tap: agree");
                dialog.findViewById(R.id.tv_agree).performClick();
                installApps(Integer.getInteger("start.apps", 2));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // the system's permission dialog: the user taps allow
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("tap: allow " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void installApps(int count) throws Exception {
        File dir = Files.createTempDirectory("start-apks").toFile();
        for (int i = 1; i <= count; i++) {
            File apk = Apks.build(dir, "org.example.app" + i, "<activity android:name=\".Main\"/>");
            System.out.println("install: " + FCore.get().installPackageAsUser(apk, 0).success);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
