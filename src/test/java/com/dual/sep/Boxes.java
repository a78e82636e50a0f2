package com.dual.sep;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberia.BoxApplication;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.zenvolix.lib.FCore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.KvStore;

/** Test helper: the app as it starts once the user agreement has been accepted. */
public final class Boxes {
    private Boxes() {
    }

    /** Accepts the agreement, then starts the app again, as Android does on the next launch. */
    public static BoxApplication startWithConsent() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.mmkv().encode("key_show_useragreement", true);
        BoxApplication restarted = new BoxApplication();
        restarted.attachBaseContext(app.getBaseContext());
        restarted.onCreate();
        ShadowLooper.idleMainLooper();
        // Robolectric keeps static state between tests: reaching the server now starts this test's services
        // before any locator could hand out the previous test's.
        FCore.get().getService("user_manager");
        // Nor does it reset Material's snackbar queue: the last test's snackbar would still be the one showing, and
        // a new one would wait behind it held only weakly, lost if a collection comes first. A new process has none.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Boxes.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        return restarted;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (work off the main thread included). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the message shows, then until it goes: Material holds one that waits behind a shown one only weakly. */
    public static void message(View root, String text) throws InterruptedException {
        until(() -> shows(root, text));
        until(() -> !shows(root, text));
    }

    /** The list once it has its items, laid out. */
    public static RecyclerView list(Activity activity, int id, int items) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
        return laidOut(list);
    }

    /** The list measured and laid out on the test screen. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The row of a settings list whose title is the text of titleRes. */
    public static View row(PreferenceFragment fragment, int titleRes) {
        RecyclerView list = laidOut(fragment.getListView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && fragment.getString(titleRes).contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + fragment.getString(titleRes));
    }

    /** Whether the view, or a view under it, is a shown text with this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The view, or a view under it, that is a shown text with this text; else null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
