package com.zenberia.app.ui.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.AdapterItem;
import unnamed.BoxUserInfo;
import unnamed.CaptureItem;
import unnamed.ClickListener2;
import unnamed.Item;

public final class UserSelectAdapter extends ClickListener2 {
    public final UserSelectActivity activity;

    public UserSelectAdapter(UserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getSwipeView(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.itemView.findViewById(2131230884);
    }

    @Override
    public final void onItemChildClick(View view, int position, AdapterItem adapterItem, Item item) {
        CaptureItem captureItem = (CaptureItem) item;
        BoxUserInfo boxUser = captureItem.item;
        Integer userId;
        // A CaptureItem without a user leaves userId null, so the click does nothing and no dialog
        // appears.
        if (boxUser == null) {
            userId = null;
        } else {
            userId = boxUser.userId;
        }
        // Ask for confirmation before deleting the selected user
        if (userId != null) {
            MaterialDialog dialog = new MaterialDialog(this.activity);
            MaterialDialog.Ԫ(dialog, 2131755074, null, 2);
            MaterialDialog.Ϳ(dialog, 2131755075, null, 6);
            MaterialDialog.Ԩ(dialog, 2131755056, null, 6);
            MaterialDialog.ԩ(dialog, 2131755077,
                    new UserSelectActivity$deleteUser$1$1(this.activity, userId), 2);
            dialog.show();
        }
    }
}
