/*
 * Binds item_icon_text, a LinearLayout root, to typed references for an icon, a title, a subtitle
 * and a second image view named moreBtn. inflate builds the tree and hands its root to bind. bind
 * resolves the four children in order and throws at the first missing one, so an instance has all
 * four set.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;

public final class ItemIconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView moreBtn;

    private ItemIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView moreBtn) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.moreBtn = moreBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that root is the item's own root. Adding it to parent happens only
        // on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconTextBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks here with id still naming the view just searched. For example,
        // if icon and title are found but subtitle is not, the message names subtitle and moreBtn
        // is never looked up.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.moreBtn;
            // moreBtn is found as an ImageView. A view of an incompatible type under that ID fails
            // the cast on assignment.
            ImageView moreBtn = rootView.findViewById(id);
            if (moreBtn == null) {
                break missingId;
            }
            // Built only when all four views are present. The root must be a LinearLayout.
            return new ItemIconTextBinding((LinearLayout) rootView, icon, title, subtitle, moreBtn);
        }
        // Only reached by a break, so id is always a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
