/*
 * Click hook for list rows. It binds to one child view of each row. When that view is tapped on a
 * row whose user has an id, it shows a confirmation dialog, and the dialog's positive button runs
 * DeleteUserConfirm with the activity and that id.
 */
package com.zenberia.app.ui.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import unnamed.BoxUserInfo;
import unnamed.CaptureItem;

public final class UserSelectAdapter extends ClickEventHook<CaptureItem> {
    public final UserSelectActivity activity;

    public UserSelectAdapter(UserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View onBind(RecyclerView.ViewHolder viewHolder) {
        // Only the child view with this resource id receives the click, not the whole row.
        return viewHolder.itemView.findViewById(2131230884);
    }

    @Override
    public final void onClick(View view, int position, FastAdapter<CaptureItem> adapterItem, CaptureItem item) {
        CaptureItem captureItem = (CaptureItem) item;
        BoxUserInfo boxUser = captureItem.item;
        Integer userId;
        // A row with no user, or a user whose userId is null, leaves userId null and no dialog
        // opens.
        if (boxUser == null) {
            userId = null;
        } else {
            userId = boxUser.userId;
        }
        // Ask for confirmation before deleting the selected user
        if (userId != null) {
            MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(2131755074, null);
            dialog.message(2131755075, null, null);
            dialog.negativeButton(2131755056, null, null);
            // The negative button has no callback, so it only closes the dialog; DeleteUserConfirm
            // runs only from the positive button.
            dialog.positiveButton(2131755077, null,
                    new DeleteUserConfirm(this.activity, userId));
            dialog.show();
        }
    }
}
