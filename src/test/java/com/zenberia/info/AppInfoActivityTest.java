/*
 * Drives the box's app info screen under Robolectric. Each test starts the box, creates user 0,
 * installs a freshly built notes APK into it, and opens the activity with the user and package
 * extras. Tests then check the header, or tap an action button and confirm the dialog that
 * follows. The looper is idled after each tap because the dialog and the action run as posted
 * work. Force stop, clear data and uninstall are checked against the process manager, the app's
 * data directory, the install state and the rule table.
 */
package com.zenberia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dual.sep.Apks;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.zenberia.app.ui.info.AppInfoActivity;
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

import java.io.File;

import unnamed.AppPaths;
import unnamed.ProcessManagerService;

/** The info screen of a box app: its icon and name, and force stop, clear data and uninstall behind a confirm. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
    /**
     * Package of the APK built in start; every test looks at this app in user 0.
     */
    private static final String NOTES = "org.example.notes";

    /**
     * Holds the built APK and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // The box has to be running before a user can be created or a package installed, so the
        // order of these three calls matters.
        Boxes.startWithConsent();
        FCore.get().createUser(0);
        // The success flag is asserted so that a failed install stops the test here rather than at
        // a later, less telling assertion.
        assertTrue(FCore.get().installPackageAsUser(Apks.build(tmp.getRoot(), NOTES, Apks.LAUNCHER), 0).success);
    }

    private static AppInfoActivity open() {
        // The screen learns which app and which user to show only through these two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class)
                .putExtra("userID", 0).putExtra("IntentPkg", NOTES);
        // setup runs create, start and resume, so the views exist before any findViewById.
        return Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
    }

    /** Taps the button, which asks first; the dialog names the app, and its positive button goes on. */
    private static void tapAndConfirm(AppInfoActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The tap only posts the confirm dialog; idling the looper lets it show before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is the one that carries out the action; the second idle lets that
        // work finish before the caller asserts.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theScreenShowsTheAppsIconAndName() {
        AppInfoActivity activity = open();

        // The shown name is the APK's label, which differs from the package name.
        assertEquals("Notes", ((TextView) activity.findViewById(R.id.appName)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.appIcon)).getDrawable());
        assertEquals(activity.getString(R.string.info_appbar_title), activity.getToolbar().getTitle().toString());
    }

    @Test
    public void forceStopEndsTheAppsProcessOnceConfirmed() {
        // The app is launched first so that there is a process to stop.
        assertTrue(FCore.get().launchApk(NOTES, 0));
        AppInfoActivity activity = open();

        // A tap that is not confirmed must leave the process running; the dialog is then dismissed
        // so the next tap's dialog becomes the latest one.
        activity.findViewById(R.id.btnForce).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(0, NOTES, NOTES));
        ShadowDialog.getLatestDialog().dismiss();

        tapAndConfirm(activity, R.id.btnForce);
        assertNull(ProcessManagerService.ProcessManagerLocator.getInstance().getProcessByName(0, NOTES, NOTES));
    }

    @Test
    public void clearDataEmptiesTheAppsDataOnceConfirmed() throws Exception {
        // Directories are created first because the app's data directory may not exist yet.
        File note = new File(AppPaths.getDataDir(0, NOTES), "note.txt");
        note.getParentFile().mkdirs();
        assertTrue(note.createNewFile());
        AppInfoActivity activity = open();

        tapAndConfirm(activity, R.id.btnClean);
        assertFalse(note.exists());
        // Clearing data keeps the app installed.
        assertTrue(FCore.get().isInstalled(NOTES, 0));
    }

    @Test
    public void uninstallRemovesTheAppAndItsRulesAndClosesWithResult120() {
        // One rule belongs to this app and one to another package; only the first may be removed
        // by the uninstall.
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 0, 200, NOTES, ""));
        BoxDatabase.instance.getRuleDao().insert(new RuleBean(0, 0, 97, "org.example.other", "a.B"));
        AppInfoActivity activity = open();

        tapAndConfirm(activity, R.id.btnUninstall);
        assertFalse(FCore.get().isInstalled(NOTES, 0));
        assertTrue(BoxDatabase.instance.getRuleDao().getRules(0, NOTES).isEmpty());
        assertEquals(1, BoxDatabase.instance.getRuleDao().getRules(0, "org.example.other").size());
        assertTrue(activity.isFinishing());
        // The screen finishes with this result code for its caller.
        assertEquals(120, shadowOf(activity).getResultCode());
    }
}
