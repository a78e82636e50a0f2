/*
 * Binds item_user_card, a ConstraintLayout root, to typed references for two image views, a name
 * label and an AppCompatImageView. inflate builds the tree and hands its root to bind. bind
 * resolves the four children in a fixed order and throws at the first one missing, so any instance
 * has every field set.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;

public final class ItemUserCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatImageView vLogo;

    private ItemUserCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSelected, @NonNull TextView tvName, @NonNull AppCompatImageView vLogo) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.vLogo = vLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached returns the card's own root. Attaching then happens by hand and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCardBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks with id still holding the ID just tried. For example, if iv_Icon
        // and iv_selected are found but tv_Name is not, id is R.id.tv_Name and v_Logo is never
        // searched.
        missingId: {
            // The resource IDs use mixed case (iv_Icon, iv_selected, tv_Name, v_Logo), and each
            // lookup must match the layout's ID exactly.
            id = R.id.iv_Icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.iv_selected;
            ImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.tv_Name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.v_Logo;
            // The typed assignment requires the view under v_Logo to be an AppCompatImageView. Any
            // other type fails the cast on assignment rather than reaching the missing-view error.
            AppCompatImageView vLogo = rootView.findViewById(id);
            if (vLogo == null) {
                break missingId;
            }
            // Only reached with all four views present. The root must be a ConstraintLayout.
            return new ItemUserCardBinding((ConstraintLayout) rootView, ivIcon, ivSelected, tvName, vLogo);
        }
        // Reached only by a break, so the resolved name always belongs to a view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
