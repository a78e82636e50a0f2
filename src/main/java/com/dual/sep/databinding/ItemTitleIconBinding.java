/*
 * Binds item_title_icon, a ConstraintLayout root, to typed references for an image and a text
 * view. inflate builds the tree and passes its root to bind. bind checks both children in nested
 * order and throws at the first missing one, so an instance always has both.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;

public final class ItemTitleIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemTitleIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind gets the item root. The addView path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_title_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleIconBinding bind(@NonNull View rootView) {
        // The IDs are iv_icon and tv_title, while the fields are ivIcon and tvTitle. id follows
        // the lookup, so a missing tv_title leaves id as R.id.tv_title for the message.
        int id = R.id.iv_icon;
        ImageView ivIcon = rootView.findViewById(id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                // The only success path. The cast requires a ConstraintLayout root.
                return new ItemTitleIconBinding((ConstraintLayout) rootView, ivIcon, tvTitle);
            }
        }
        // Reached whenever a nested check failed.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
