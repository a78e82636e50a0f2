/*
 * Tests the box user switcher, UserSelectActivity, which MainActivity starts for a result with
 * request code 112. It lists the engine's users as cards, marks the current one, adds a user with
 * the fab, deletes one from its icon after a confirm dialog, and returns the tapped user's id as
 * the userID extra; with no users it closes at once with result 113. The helpers read the engine's
 * user ids, lay the list out so its view holders exist, and write a small PNG as a user's captured
 * page, which decides how that user's card image is scaled.
 */
package com.zenberia.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dual.sep.Boxes;
import com.dual.sep.R;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.tab.UserSelectActivity;
import com.zenberia.util.CaptureUtil;
import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.user.FUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.CaptureFormatter;

@RunWith(RobolectricTestRunner.class)
public class UserSelectActivityTest {

    @Before
    public void start() {
        // Every test needs the engine started with consent before the switcher opens.
        Boxes.startWithConsent();
    }

    /** The switcher as MainActivity starts it (request 112), for the current user. */
    private static UserSelectActivity open(int userId) {
        // The switcher reads the current user from the userID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSelectActivity.class).putExtra("userID", userId);
        UserSelectActivity activity = Robolectric.buildActivity(UserSelectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static List<Integer> users() {
        List<Integer> ids = new ArrayList<>();
        // Ids are kept in the order getUsers gives, since the test compares them with ordered
        // lists.
        for (FUserInfo info : FCore.get().getUsers()) {
            ids.add(info.id);
        }
        return ids;
    }

    private static View card(UserSelectActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.tv_Name)).getText().toString();
    }

    private static void savePage(int userId) throws Exception {
        // pageFile gives the path of a user's captured page; a 4x4 PNG is enough for a card to
        // count it as present.
        File file = CaptureUtil.pageFile(userId);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void switcherShowsAddsDeletesAndReturnsUsers() throws Exception {
        FCore.get().createUser(0);
        FCore.get().createUser(1);
        // User 1 gets a captured page and user 0 none, so the two cards differ in scale type.
        savePage(1);
        // Opened through MainActivity so the real request code and intent are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(main).clickMenuItem(R.id.menu_switch_contact);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(112, started.requestCode);
        UserSelectActivity activity = Robolectric.buildActivity(UserSelectActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("User 0", name(card(activity, 0)));
        assertEquals("User 1", name(card(activity, 1)));
        // The current user, 0, has the selected card.
        assertTrue(card(activity, 0).isSelected());
        // the card of a user with a captured page shows it, a new user's card a placeholder
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) card(activity, 1).findViewById(R.id.v_Logo)).getScaleType());

        // The fab adds a user with the next id, 2.
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0, 1, 2), users());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("User 2", name(card(activity, 2)));
        // CENTER_INSIDE marks the placeholder of a user without a page.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, ((ImageView) card(activity, 2).findViewById(R.id.v_Logo)).getScaleType());

        // A page and a remark are given to user 2 so that deleting it can be seen to remove them.
        savePage(2);
        // the name the main screen's rename keeps for the user
        CaptureFormatter.INSTANCE.getMmkv().encode("UserRemark2", "Work");
        // Tapping a card's icon asks for deletion in a dialog; the positive button confirms it.
        card(activity, 2).findViewById(R.id.iv_Icon).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(0, 1), users());
        // Deleting a user also removes its captured page file.
        assertFalse(CaptureUtil.pageFile(2).exists());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Boxes.shows(activity.getWindow().getDecorView(), activity.getString(R.string.end_delete_user)));
        // a user added again under the deleted id doesn't take the deleted user's name
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("User 2", name(card(activity, 2)));

        // Tapping a card finishes the switcher with RESULT_OK and that user's id.
        card(activity, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("userID", -1));
        // Hands the switcher's result back to MainActivity, which then switches to user 1.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.userId);
    }

    @Test
    public void withNoUsersTheSwitcherClosesWithResult113() {
        // No users were created, so the switcher closes as soon as it opens.
        UserSelectActivity activity = open(0);

        assertTrue(activity.isFinishing());
        assertEquals(113, shadowOf(activity).getResultCode());
    }
}
