/*
 * Binds fragment_app_component, a FrameLayout root, to typed references for its list and its
 * StateView. inflate builds the tree and hands its root to bind. bind checks both views in order
 * and throws on the first one missing, so every instance has both fields set.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nukc.stateview.StateView;
import com.dual.sep.R;

public final class FragmentAppComponentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateView stateView;

    private FragmentAppComponentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull StateView stateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout root. If attachToParent is true, parent must not
        // be null for the addView below.
        View root = inflater.inflate(R.layout.fragment_app_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppComponentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the block with id set to the ID just tried. For
        // example, a missing stateView with recyclerView present yields a message naming
        // stateView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.stateView;
            StateView stateView = rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }
            // Built only when both children exist. The root must be a FrameLayout or this cast
            // throws.
            return new FragmentAppComponentBinding((FrameLayout) rootView, recyclerView, stateView);
        }
        // Turns the numeric id into its resource name, so that the exception identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
