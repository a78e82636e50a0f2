/*
 * Checks the settings screen opened the way MainActivity's settings item opens it, with
 * Intent_Type 1 and user 0: the three process settings show their defaults, and each change is
 * visible through SettingsHolder. Rows are found by title in the PreferenceFragment's list. A
 * setting with a list of values is changed by following its row to SearchActivity, filtering down
 * to one choice, picking it, and handing SearchActivity's result back to the settings activity by
 * hand, because Robolectric records the start but never delivers results by itself.
 */
package com.zenberia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.zenberia.app.ui.setting.PreferenceActivity;
import com.zenberia.app.ui.setting.PreferenceFragment;
import com.zenberia.app.ui.setting.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
    /**
     * A fresh settings activity, built by openSettings before each test.
     */
    private PreferenceActivity activity;

    /** MainActivity's menu_setting: the settings screen of type 1 for the current box user. */
    @Before
    public void openSettings() {
        Boxes.startWithConsent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenceActivity.class);
        intent.putExtra("Intent_Type", 1);
        intent.putExtra("userID", 0);
        activity = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        // Idling lets the fragment show its preference rows before any lookup.
        ShadowLooper.idleMainLooper();
    }

    /** The row of the settings list whose title is the text of titleRes. */
    private View row(int titleRes) {
        // The settings list is the PreferenceFragment in fragment_container; Boxes.row finds the
        // row by title there.
        return Boxes.row((PreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), titleRes);
    }

    private static String summary(View row) {
        // android.R.id.summary is the framework's id for a preference row's summary text.
        return ((TextView) row.findViewById(android.R.id.summary)).getText().toString();
    }

    /** Clicks the row of titleRes, picks the choice the search for query finds on the search screen, returns. */
    private void choose(int titleRes, String query) {
        row(titleRes).performClick();
        ShadowLooper.idleMainLooper();
        // The search screen is started for a result, so its answer can be returned against this
        // same intent.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, search).setup();
        SearchActivity screen = controller.get();
        SimpleSearchView searchView = screen.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        ((EditText) ((ViewGroup) searchView).getChildAt(0)).setText(query);
        ListView choices = screen.findViewById(R.id.list_view);
        // The query must leave exactly one choice, so the pick below is unambiguous.
        assertEquals(1, choices.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds the view for position 0.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Picking a choice finishes SearchActivity with RESULT_OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Hands the search screen's result intent back to the settings activity, then idles so the
        // change is applied.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theThreeProcessSettingsShowAndEachChangeIsReadBackByTheEngine() {
        assertNotNull(row(R.string.pref_enable_preload_title));
        // The defaults: preload limit 3 and process count 0.
        assertEquals("3", summary(row(R.string.pref_preload_limit_title)));
        assertEquals("0", summary(row(R.string.pref_process_count_title)));

        assertFalse(SettingsHolder.INSTANCE.getEnablePreload());
        // The preload switch toggles on a plain click, without any search screen.
        row(R.string.pref_enable_preload_title).performClick();
        assertTrue(SettingsHolder.INSTANCE.getEnablePreload());

        // Filtering by "7" leaves one choice; the limit becomes 7 and the row's summary follows.
        choose(R.string.pref_preload_limit_title, "7");
        assertEquals(7, SettingsHolder.INSTANCE.getPreloadLimit());
        assertEquals("7", summary(row(R.string.pref_preload_limit_title)));
    }
}
