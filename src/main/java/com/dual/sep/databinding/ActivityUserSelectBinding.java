/*
 * Binds activity_user_select, rooted in a CoordinatorLayout, to typed references for a floating
 * action button, an image and a list. inflate builds the tree and hands its root to bind. bind
 * resolves the three children in order and throws on the first one missing, so a returned instance
 * never holds a null field.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityUserSelectBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityUserSelectBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ImageView image, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fab = fab;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind receives the layout root itself. The optional addView
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSelectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump straight to the shared error code below,
        // with id still set to the ID just searched for. For example, if fab and image are found
        // but recyclerView is not, the message names recyclerView.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded. The cast requires the root to be a
            // CoordinatorLayout.
            return new ActivityUserSelectBinding((CoordinatorLayout) rootView, fab, image, recyclerView);
        }
        // Only a break out of the block lands here, so id is always the ID of a view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
