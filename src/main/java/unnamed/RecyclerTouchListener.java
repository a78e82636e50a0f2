/*
 * Forwards each touch on the list to the activity's gesture detector, which is fetched anew on
 * every touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zenberia.app.ui.tab.UserSelectActivity;

/**
 * Passes the list's touches to the user switcher's gesture detector.
 */
public final class RecyclerTouchListener implements View.OnTouchListener {
    public final UserSelectActivity activity;

    public RecyclerTouchListener(UserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning the detector's answer consumes only the events it handled; the rest go on to
        // the view.
        return activity.getRecyclerViewGestureDetector().onTouchEvent(event);
    }
}
