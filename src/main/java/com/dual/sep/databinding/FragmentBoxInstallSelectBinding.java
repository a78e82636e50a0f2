/*
 * Binds fragment_box_install_select, a FrameLayout root, to typed references for two separate
 * lists, appList and userList, and a floating action button. inflate builds the tree and hands its
 * root to bind. bind resolves the three children in order and throws at the first missing one, so
 * all three fields are set on any instance.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBoxInstallSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final FloatingActionButton fab;

    private FragmentBoxInstallSelectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView appList, @NonNull RecyclerView userList, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.appList = appList;
        this.userList = userList;
        this.fab = fab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBoxInstallSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxInstallSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation makes root the layout's root. Attaching is done manually and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_box_install_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxInstallSelectBinding bind(@NonNull View rootView) {
        // The two lists have distinct IDs and the same type, so each lookup is checked on its own.
        // For example, with appList present and userList absent, id ends as R.id.userList and the
        // message names it.
        int id = R.id.appList;
        RecyclerView appList = rootView.findViewById(id);
        if (appList != null) {
            id = R.id.userList;
            RecyclerView userList = rootView.findViewById(id);
            if (userList != null) {
                id = R.id.fab;
                FloatingActionButton fab = rootView.findViewById(id);
                if (fab != null) {
                    // Only reached after all three lookups succeed. The cast requires a
                    // FrameLayout root.
                    return new FragmentBoxInstallSelectBinding((FrameLayout) rootView, appList, userList, fab);
                }
            }
        }
        // Reached when any nested check failed. id is the ID of the view that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
