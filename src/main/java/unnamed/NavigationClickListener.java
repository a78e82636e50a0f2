/*
 * Closes a page: a click listener for the toolbar's navigation arrow that finishes the activity it
 * was given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {

    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The toolbar arrow closes the page.
     */
    @Override
    public void onClick(View v) {
        // finish ends the activity the listener was built with, whichever view was clicked.
        activity.finish();
    }
}
