/*
 * Drives MainActivity under Robolectric: the toolbar title for the current box user, the drawer
 * header's version, the grid of box apps, the drawer and toolbar menus, and importing a picked
 * file. Each test starts the engine with consent; the helpers open the activity and idle the main
 * looper so posted work is done, install the Notes APK into a user, and fire drawer items through
 * the NavigationView's menu. The current user is shared state held both in activity.userId and in
 * CaptureFormatter's stored user id, and a user's display name comes from CaptureFormatter's MMKV
 * under "UserRemark" followed by the user id. Messages shown by work off the main thread are
 * awaited through Boxes.message.
 */
package com.zenberia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.google.android.material.navigation.NavigationView;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.setting.PreferenceActivity;
import com.zenberia.app.ui.tab.UserSelectActivity;
import com.zenberia.app.ui.web.WebViewActivity;
import com.zenvolix.lib.FCore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.CaptureFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package name of the test APK installed by installNotes.
     */
    private static final String NOTES = "org.example.notes";

    /**
     * A fresh directory per test for the built APK, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() {
        // Each test needs the engine running with consent before MainActivity opens.
        Boxes.startWithConsent();
    }

    private MainActivity open() {
        // setup runs create, start and resume; idling afterwards runs posted work such as loading
        // users and apps.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void installNotes(int userId) throws Exception {
        File apk = Apks.build(tmp.getRoot(), NOTES, "");
        // The success flag is checked here so a failed install fails at once rather than later in
        // a list assertion.
        assertTrue(FCore.get().installPackageAsUser(apk, userId).success);
    }

    /** Waits for work off the main thread (the import) until the message shows, and for it to go. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        Boxes.message(activity.getWindow().getDecorView(), text);
    }

    private static Toolbar toolbar(Activity activity) {
        return activity.findViewById(R.id.toolbar);
    }

    private static void drawerItem(MainActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item as if it were tapped, without opening the drawer;
        // the looper is then idled for its posted work.
        navigationView.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMainScreenShowsTheUserTheVersionAndTheBoxAppsGrid() throws Exception {
        // Installed before opening, so the grid loads with one app.
        installNotes(0);
        MainActivity activity = open();

        // With no remark stored, the title falls back to "User" plus the id.
        assertEquals("User 0", toolbar(activity).getTitle().toString());
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        TextView version = navigationView.getHeaderView(0).findViewById(R.id.tvNavVersion);
        assertEquals("Box V1.0", version.getText().toString());
        View item = Boxes.list(activity, R.id.recyclerView, 1).getChildAt(0);
        assertEquals("Notes", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.iv_icon)).getDrawable());
        // stateView stays hidden while the grid has apps.
        assertEquals(View.GONE, activity.findViewById(R.id.stateView).getVisibility());
    }

    @Test
    public void theMenusStopRenameSwitchAndOpenTheOtherScreens() throws Exception {
        // Two users, so the switch below has a target.
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        installNotes(0);
        MainActivity activity = open();
        Boxes.list(activity, R.id.recyclerView, 1);

        // Batch rename reports its success as a message, awaited here.
        drawerItem(activity, R.id.menu_batch_rename);
        waitFor(activity, activity.getString(R.string.clean_watch_success));

        // Rename opens an input dialog; its positive button stores the text under UserRemark0 and
        // retitles the toolbar.
        shadowOf(activity).clickMenuItem(R.id.menu_title_rename);
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("Work");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Work", CaptureFormatter.INSTANCE.getMmkv().decodeString("UserRemark0", null));
        assertEquals("Work", toolbar(activity).getTitle().toString());

        // The switch item starts UserSelectActivity for a result; a returned userID of 1 moves
        // both activity.userId and CaptureFormatter's user id.
        shadowOf(activity).clickMenuItem(R.id.menu_switch_contact);
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserSelectActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("userID", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.userId);
        assertEquals(1, CaptureFormatter.getUserId());
        assertEquals("User 1", toolbar(activity).getTitle().toString());
        // the grid shows the apps of the user switched to: none
        Boxes.list(activity, R.id.recyclerView, 0);

        // The recent-task item only shows a message.
        drawerItem(activity, R.id.menu_recent_task);
        waitFor(activity, activity.getString(R.string.open_recent_task));

        // The privacy item opens WebViewActivity flagged with key_is_privacy.
        drawerItem(activity, R.id.menu_privacy);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("key_is_privacy", false));

        // Settings get Intent_Type 1 and the current user id, which is 1 after the switch above.
        drawerItem(activity, R.id.menu_setting);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("Intent_Type", 0));
        assertEquals(1, settings.getIntExtra("userID", -1));

        // With the storage permission granted, cloud backup opens an ACTION_OPEN_DOCUMENT picker.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        drawerItem(activity, R.id.menu_cloud_backup);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
    }

    @Test
    public void aFileThatIsNoExportGivesTheFailureMessage() throws Exception {
        // A plain text file, which the import cannot parse as an export.
        File notAnExport = tmp.newFile("notes.txt");
        Files.write(notAnExport.toPath(), "just text".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = open();

        // The fab opens the document picker used for importing.
        activity.findViewById(R.id.fab).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Returning the file's Uri starts the import, which ends with the parse_data_error
        // message.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnExport)));

        waitFor(activity, activity.getString(R.string.parse_data_error));
    }

    @Test
    public void theRemarkKeyGivesTheDisplayNameAndTheSwitchedUserIsKept() {
        // The remark is stored before opening, so the title reads "Work" after switching to user
        // 1.
        CaptureFormatter.INSTANCE.getMmkv().encode("UserRemark1", "Work");
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        MainActivity activity = open();
        // The view model's user list is confirmed as loaded before changeUser is called.
        assertNotNull(activity.getViewModel().userList.getValue());
        // changeUser is a Kotlin top-level function, so Java reaches it through its generated
        // ChangeUserKt class.
        com.zenberia.app.ui.main.ChangeUserKt.changeUser(activity.getViewModel(), 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.userId);
        assertEquals("Work", toolbar(activity).getTitle().toString());
        assertEquals(1, CaptureFormatter.getUserId());
        // A user id that no user has falls back to the first user.
        com.zenberia.app.ui.main.ChangeUserKt.changeUser(activity.getViewModel(), 7);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.userId);

        // The stored user id is read when MainActivity opens: a freshly opened activity starts on
        // user 1.
        CaptureFormatter.setUserId(1);
        assertEquals(1, open().userId);
    }
}
