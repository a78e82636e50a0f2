/*
 * Checks that calls a box app makes under its own package NOTES and box uid reach the real system
 * services with the host's package and uid in their place. Each test builds a fresh BoxApp over a
 * temporary folder and sends one call through app.call, naming the interface descriptor and the
 * method. It then reads the arguments the real service received from app.lastReal(). The account
 * test instead checks that user data and tokens set on a box account read back, and that copying
 * an account in from another box user throws SecurityException.
 */
package com.zenvolix.lib.hooks;

import static com.zenvolix.lib.hooks.BoxApp.NOTES;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.os.Process;
import android.view.inputmethod.EditorInfo;

import com.zenvolix.lib.FCore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a box app sends under its own package and uid reaches the real services as the host's. */
@RunWith(RobolectricTestRunner.class)
public class IdentityHooksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BoxApp app;
    private String host;

    @Before
    public void start() throws Exception {
        app = new BoxApp(tmp.getRoot());
        host = FCore.getHostPkg();
    }

    @Test
    public void appOpsAreAskedForTheHost() throws Throwable {
        // The arguments are op, uid and package; the uid sent is the box uid fuid, and the real
        // service must get Process.myUid() and the host package in place of fuid and NOTES.
        app.call("com.android.internal.app.IAppOpsService", "checkOperation", 0, app.space.fuid, NOTES);
        assertArrayEquals(new Object[]{0, Process.myUid(), host}, app.lastReal());
    }

    @Test
    public void autofillSessionsNameTheHostsComponent() throws Throwable {
        app.call("android.view.autofill.IAutoFillManager", "addClient", null, new ComponentName(NOTES, NOTES + ".Main"), 0, null, false);
        // Only the package half of the component is swapped; the class name NOTES + ".Main" is
        // kept as the box app gave it.
        assertEquals(new ComponentName(host, NOTES + ".Main"), app.lastReal()[1]);
    }

    @Test
    public void inputStartsOnAnEditorOfTheHost() throws Throwable {
        EditorInfo editor = new EditorInfo();
        editor.packageName = NOTES;
        app.call("com.android.internal.view.IInputMethodManager", "startInputOrWindowGainedFocus",
                0, null, null, 0, 0, 0, editor, null, null, 34, 0, null);
        // Index 6 is the EditorInfo, the seventh argument passed above.
        assertEquals(host, ((EditorInfo) app.lastReal()[6]).packageName);
    }

    @Test
    public void bluetoothSeesTheHostsAttribution() throws Throwable {
        AttributionSource source = new AttributionSource.Builder(app.space.fuid).setPackageName(NOTES).build();
        app.call("android.bluetooth.IBluetoothManager", "getName", source);
        assertEquals(host, ((AttributionSource) app.lastReal()[0]).getPackageName());
        // Both fields of the attribution are replaced: the package by the host's and the box uid
        // fuid by this process's uid.
        assertEquals(Process.myUid(), ((AttributionSource) app.lastReal()[0]).getUid());
    }

    @Test
    public void accountUserDataAndTokensAreKeptApart() throws Throwable {
        Account account = new Account("ann", "org.example.notes.account");
        app.call("android.accounts.IAccountManager", "addAccountExplicitly", account, "pw", null, null);
        // The token uses the same key "sync" as the user data, so the two reads below also show
        // that the two kinds of value don't overwrite each other.
        app.call("android.accounts.IAccountManager", "setUserData", account, "sync", "daily");
        app.call("android.accounts.IAccountManager", "setAuthToken", account, "sync", "t0ken");
        assertEquals("daily", app.call("android.accounts.IAccountManager", "getUserData", account, "sync"));
        assertEquals("t0ken", app.call("android.accounts.IAccountManager", "peekAuthToken", account, "sync"));
        // nor copied in from another box user's accounts
        assertThrows(SecurityException.class, () -> app.call("android.accounts.IAccountManager", "copyAccountToUser", null, account, 2, 1));
    }
}
