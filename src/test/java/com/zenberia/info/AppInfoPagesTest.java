/*
 * Exercises the pages reached from the box app info screen's preference list. The pages covered
 * are the component tabs with their switches, the permission menu, feature switches, the pinned
 * shortcut, and export followed by import. Each test builds one APK that declares an activity, a
 * service, a receiver, a provider and a camera permission, and installs it into users 0 and 1.
 * Rules left over in the shared database and the rule cache are cleared first. Small helpers find
 * a view's list row, read a switch state, tap a preference row or popup menu item, and fetch the
 * page shown in dynamic_root. Lists fill asynchronously, so assertions wait through Boxes.until.
 */
package com.zenberia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.google.android.material.tabs.TabLayout;
import com.zenberia.app.config.BoxConfigLoader;
import com.zenberia.app.ui.info.AppInfoActivity;
import com.zenberia.app.ui.info.AppInfoPreferenceFragment;
import com.zenberia.app.ui.info.component.AppComponentHostFragment;
import com.zenberia.app.ui.info.feature.FeatureFragment;
import com.zenberia.app.ui.info.permission.AppPermissionFragment;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.main.ShortcutActivity;
import com.zenberia.data.BoxDatabase;
import com.zenberia.data.bean.db.RuleBean;
import com.zenvolix.lib.FCore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import unnamed.AppPaths;
import unnamed.CaptureFormatter;
import unnamed.ComponentRuleRepository;
import unnamed.FPermissionManagerService;
import unnamed.ProcessManagerService;

/** The pages of a box app's info screen: components, permissions, features, shortcut and data export. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoPagesTest {
    private static final String MEMO = "org.example.memo";
    /**
     * The one permission the built APK declares.
     */
    private static final String CAMERA = "android.permission.CAMERA";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        Boxes.startWithConsent();
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        // The service, receiver and provider give the Service, Receiver and Provider tabs one row
        // each, besides the launcher activity.
        File apk = Apks.build(tmp.getRoot(), MEMO, Apks.LAUNCHER
                + "<service android:name=\".Sync\"/><receiver android:name=\".Boot\"/>"
                + "<provider android:name=\".Store\" android:authorities=\"org.example.memo.store\"/>"
                // the permissions stand outside the application element
                + "</application><uses-permission android:name=\"" + CAMERA + "\"/><application>");
        assertTrue(FCore.get().installPackageAsUser(apk, 0).success);
        assertTrue(FCore.get().installPackageAsUser(apk, 1).success);
        // the database and the rule cache outlive a test
        BoxDatabase.instance.getRuleDao().deleteRules(0, MEMO);
        // Both users are cleared because a test may store rules for either one.
        BoxDatabase.instance.getRuleDao().deleteRules(1, MEMO);
        // The cache is emptied as well, so switch states are read again from the database rather
        // than from an earlier test.
        ComponentRuleRepository.statusCache.clear();
    }

    /** The info screen as the main grid's long press opens it. */
    private static AppInfoActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class)
                .putExtra("userID", userId).putExtra("IntentPkg", MEMO);
        AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().visible().get();
        // Idling lets the preference list, which is posted after setup, appear before a row is
        // tapped.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Walks up until the parent is the RecyclerView, so the returned view is the row itself;
        // the view passed in must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Reports the state of the first Checkable found, searching the children in order.
     */
    private static boolean checked(View view) {
        if (view instanceof Checkable) {
            return ((Checkable) view).isChecked();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // A direct Checkable child decides at once, even when unchecked. A nested group counts
            // only when it reports checked; otherwise the search goes on with later siblings. For
            // example, a row holding a label and then a layout with an unchecked switch yields
            // false.
            if (child instanceof Checkable || child instanceof ViewGroup && checked(child)) {
                return checked(child);
            }
        }
        return false;
    }

    /** Taps the item of the info screen's list. */
    private static void item(AppInfoActivity activity, int titleRes) {
        // Keeps the last preference fragment found; the list must be on screen, or the row lookup
        // gets null.
        AppInfoPreferenceFragment list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppInfoPreferenceFragment) {
                list = (AppInfoPreferenceFragment) fragment;
            }
        }
        Boxes.row(list, titleRes).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> T shown(AppInfoActivity activity, Class<T> type) {
        // Each page replaces the content of dynamic_root. The type is asserted before the cast so
        // that a wrong page fails as an assertion.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.dynamic_root);
        assertTrue(type.isInstance(fragment));
        return type.cast(fragment);
    }

    @Test
    public void theComponentPagesListEachKindAndASwitchedOffProcessIsRefusedByTheEngine() throws Exception {
        // User 1 is used so that the process rule can be shown to leave user 0 alone.
        AppInfoActivity activity = open(1);
        item(activity, R.string.info_preference_title_data_info);
        AppComponentHostFragment host = shown(activity, AppComponentHostFragment.class);
        assertEquals(activity.getString(R.string.app_component), activity.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        TabLayout tabs = host.getBinding().tabLayout;
        // The tab order matters later: index 1 is Service and index 4 is Process.
        String[] labels = {"Activity", "Service", "Receiver", "Provider", "Process"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText().toString());
        }
        View root = activity.getWindow().getDecorView();
        Boxes.until(() -> Boxes.shows(root, MEMO + ".Main"));
        tabs.getTabAt(4).select();
        // The process row is found by the package name, since the app's one process carries that
        // name.
        Boxes.until(() -> Boxes.shows(root, MEMO));

        // the switch of the app's one process: off stores its rule, and the restart notice shows
        View processRow = rowOf(Boxes.find(root, MEMO));
        processRow.findViewById(R.id.switchView).performClick();
        Boxes.until(() -> Boxes.shows(root, activity.getString(R.string.notice_need_kill_process)));
        List<RuleBean> rules = BoxDatabase.instance.getRuleDao().getRules(1, MEMO);
        assertEquals(1, rules.size());
        // Turning the process off stores exactly one rule, of type 112, whose component holds the
        // process name.
        assertEquals(112, rules.get(0).type);
        assertEquals(MEMO, rules.get(0).component);

        // a box process loads the stored rules: the app's process is not started in that user, still in the other
        BoxConfigLoader.loadRule();
        // With the process switched off, launching in user 1 throws, while user 0 still starts the
        // app.
        assertThrows(IllegalStateException.class, () -> FCore.get().launchApk(MEMO, 1));
        assertNull(ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(1, MEMO, MEMO));
        assertTrue(FCore.get().launchApk(MEMO, 0));
        assertNotNull(ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(0, MEMO, MEMO));
    }

    @Test
    public void aComponentSwitchedOnAgainLosesItsRule() throws Exception {
        // The stored service rule makes the Sync switch start in the off position.
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 0, 115, MEMO, MEMO + ".Sync"));
        AppInfoActivity activity = open(0);
        item(activity, R.string.info_preference_title_data_info);
        shown(activity, AppComponentHostFragment.class).getBinding().tabLayout.getTabAt(1).select();
        View root = activity.getWindow().getDecorView();
        Boxes.until(() -> Boxes.shows(root, MEMO + ".Sync"));
        View serviceRow = rowOf(Boxes.find(root, MEMO + ".Sync"));
        assertFalse(checked(serviceRow.findViewById(R.id.switchView)));

        serviceRow.findViewById(R.id.switchView).performClick();
        // The write happens asynchronously, so the test waits for the rule to disappear.
        Boxes.until(() -> BoxDatabase.instance.getRuleDao().getRules(0, MEMO).isEmpty());
    }

    /** The popup menu's item with the text, tapped. */
    private static void menuItem(String text) {
        // Takes the most recently shown popup, taps the first item whose text equals the given
        // text, and idles so the action runs. It fails with an AssertionError when no item
        // matches.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.contentEquals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView in the tree, or null when there is
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aPermissionDeniedGrantedOrRevokedInTheMenuIsWhatTheAppIsAnswered() throws Exception {
        // the device's framework defines the permission as dangerous
        PermissionInfo camera = new PermissionInfo();
        camera.name = CAMERA;
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Registering the permission in the shadow package manager is what makes the device treat
        // it as dangerous.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(camera);
        FPermissionManagerService engine = FPermissionManagerService.get();
        // Before any menu action, the engine answers denied for the box app.
        assertEquals(PackageManager.PERMISSION_DENIED, engine.checkPermission(0, MEMO, CAMERA));
        AppInfoActivity activity = open(0);
        item(activity, R.string.info_preference_title_permissions);
        shown(activity, AppPermissionFragment.class);
        View root = activity.getWindow().getDecorView();
        Boxes.until(() -> Boxes.shows(root, CAMERA));

        // The actions and the answers are paired by index: Grant gives granted, while Deny and
        // Revoke both give denied.
        String[] actions = {"Grant", "Deny", "Revoke"};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (int i = 0; i < actions.length; i++) {
            rowOf(Boxes.find(root, CAMERA)).performClick();
            ShadowLooper.idleMainLooper();
            menuItem(actions[i]);
            // The loop index is copied into an effectively final local so the lambda can use it.
            int step = i;
            // the change is stored off the main thread
            Boxes.until(() -> FCore.get().getPermission(0, MEMO) != null
                    && FCore.get().getPermission(0, MEMO).getGranted().contains(CAMERA) == (step == 0)
                    && FCore.get().getPermission(0, MEMO).getDenied().contains(CAMERA) == (step == 1));
            // The test waits for the row to be drawn again before the next tap.
            Boxes.until(() -> Boxes.shows(root, CAMERA));
            // The action name serves as the assertion message, so a failure names the step.
            assertEquals(actions[i], answers[i], engine.checkPermission(0, MEMO, CAMERA));
        }
        // Revoke, the last step, leaves both sets empty.
        assertTrue(FCore.get().getPermission(0, MEMO).getGranted().isEmpty());
        assertTrue(FCore.get().getPermission(0, MEMO).getDenied().isEmpty());
        // once the host holds it, a revoked permission follows the host again, a denied one does not
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Once the host holds the permission and the app has no entry of its own, the engine
        // answers granted.
        assertEquals(PackageManager.PERMISSION_GRANTED, engine.checkPermission(0, MEMO, CAMERA));
        rowOf(Boxes.find(root, CAMERA)).performClick();
        ShadowLooper.idleMainLooper();
        menuItem("Deny");
        // An explicit Deny overrides the host's grant.
        Boxes.until(() -> engine.checkPermission(0, MEMO, CAMERA) == PackageManager.PERMISSION_DENIED);
    }

    @Test
    public void aFeatureSwitchIsKeptAsItsRuleAcrossAReopen() throws Exception {
        AppInfoActivity activity = open(0);
        item(activity, R.string.info_preference_title_features);
        FeatureFragment features = shown(activity, FeatureFragment.class);
        // The row with this title appearing shows that the feature list has loaded.
        Boxes.until(() -> Boxes.shows(activity.getWindow().getDecorView(), activity.getString(R.string.block_token_update_title)));

        // Switching this feature on stores one rule of type 201 and shows the restart tip.
        Boxes.row(features, R.string.update_uid_title).performClick();
        View root = activity.getWindow().getDecorView();
        Boxes.until(() -> Boxes.shows(root, activity.getString(R.string.restart_app_tip)));
        List<RuleBean> rules = BoxDatabase.instance.getRuleDao().getRules(0, MEMO);
        assertEquals(1, rules.size());
        assertEquals(201, rules.get(0).type);

        // A second activity instance has to read the switch state back from the database.
        AppInfoActivity again = open(0);
        item(again, R.string.info_preference_title_features);
        FeatureFragment reopened = shown(again, FeatureFragment.class);
        Boxes.until(() -> Boxes.shows(again.getWindow().getDecorView(), again.getString(R.string.block_token_update_title)));
        assertTrue(checked(Boxes.row(reopened, R.string.update_uid_title)));
        // Other features stay off; only the tapped one has a rule.
        assertFalse(checked(Boxes.row(reopened, R.string.gaid_title)));
        Boxes.row(reopened, R.string.update_uid_title).performClick();
        // Switching the feature off again deletes its rule.
        Boxes.until(() -> BoxDatabase.instance.getRuleDao().getRules(0, MEMO).isEmpty());
    }

    @Test
    public void theShortcutIsPinnedNamedAndStartsTheBoxApp() throws Exception {
        AppInfoActivity activity = open(0);
        item(activity, R.string.info_preference_title_shortcut);
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The name field is prefilled with the user id followed by the app label.
        assertEquals("0Notes", com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(name).getText().toString());
        DialogActionExtKt.getActionButton(name, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        // The id joins the user id and the package, so the same app in two users gets separate
        // shortcuts.
        assertEquals("0" + MEMO, pinned.get(0).getId());
        assertEquals("0Notes", pinned.get(0).getShortLabel().toString());
        // the tip: don't remind again
        MaterialDialog tip = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The neutral button of the tip turns off further prompts.
        DialogActionExtKt.getActionButton(tip, WhichButton.NEUTRAL).performClick();
        assertFalse(CaptureFormatter.INSTANCE.getAllowPrompt());

        // The shortcut's intent starts the app's process in user 0, and its activity finishes at
        // once.
        Activity shortcut = Robolectric.buildActivity(ShortcutActivity.class, pinned.get(0).getIntent()).setup().get();
        assertTrue(shortcut.isFinishing());
        assertNotNull(ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(0, MEMO, MEMO));

        // When pinning is not supported, the tap shows a toast instead of the name dialog.
        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        item(activity, R.string.info_preference_title_shortcut);
        assertEquals(activity.getString(R.string.cannot_create_shortcut), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExportedDataComesBackThroughTheMainScreensImport() throws Exception {
        // Gives the export a file with known content, so the import can be checked against it.
        File note = new File(AppPaths.getDataDir(0, MEMO), "files/note.txt");
        note.getParentFile().mkdirs();
        Files.write(note.toPath(), "saved".getBytes(StandardCharsets.UTF_8));
        AppInfoActivity activity = open(0);

        item(activity, R.string.info_preference_title_apk_export);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The export asks for a document named after the package with a .zip suffix.
        assertEquals(MEMO + ".zip", create.getStringExtra(Intent.EXTRA_TITLE));
        File document = tmp.newFile("memo.zip");
        // Stands for the document picker returning a file.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        View root = activity.getWindow().getDecorView();
        Boxes.message(root, activity.getString(R.string.exportSuccess));
        assertTrue(document.length() > 0);

        // Changing the content afterwards makes the import's restore visible.
        Files.write(note.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The storage permission is granted before the main screen's import is used.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.navigationView))
                .getMenu().performIdentifierAction(R.id.menu_cloud_backup, 0);
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        Boxes.until(() -> Boxes.shows(main.getWindow().getDecorView(), main.getString(R.string.install_success)));
        // The import brings back the exported content.
        assertEquals("saved", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedExportShowsItsMessage() throws Exception {
        AppInfoActivity activity = open(0);
        // The app is uninstalled after the screen opened, so the export has nothing to read.
        FCore.get().uninstallPackageAsUser(MEMO, 0);

        item(activity, R.string.info_preference_title_apk_export);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tmp.newFile("memo.zip"))));
        View root = activity.getWindow().getDecorView();
        // Any non-empty snackbar text counts as the failure message, and the success text must not
        // be among the shown views.
        Boxes.until(() -> {
            TextView bar = root.findViewById(com.google.android.material.R.id.snackbar_text);
            return bar != null && bar.isShown() && bar.length() > 0;
        });
        assertFalse(Boxes.shows(root, activity.getString(R.string.exportSuccess)));
    }
}
