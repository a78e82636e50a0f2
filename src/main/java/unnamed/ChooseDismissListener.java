/*
 * Finishes the held ChooseActivity when the dialog it listens to is dismissed, so closing the
 * dialog also closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenvolix.lib.client.ChooseActivity;

public final class ChooseDismissListener implements DialogInterface.OnDismissListener {
    public final ChooseActivity activity;

    public ChooseDismissListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
