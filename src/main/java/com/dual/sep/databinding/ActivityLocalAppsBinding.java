/*
 * Binds the activity_local_apps layout, rooted in a FrameLayout, to typed references for five
 * required child views. Callers get an instance from inflate, which builds the view tree and
 * passes its root to bind, or from bind on a tree that already exists. bind looks up each child in
 * a fixed order and throws on the first one it cannot find. The constructor is private and only
 * bind calls it, after every lookup has succeeded, so an instance never holds a null field and its
 * references never change.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.github.nukc.stateview.StateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLocalAppsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleSearchView searchView;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLocalAppsBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView, @NonNull SimpleSearchView searchView, @NonNull StateView stateView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.stateView = stateView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false so that the returned view is the layout's own
        // root rather than the parent. When attaching is asked for, the root is added by hand
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_local_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalAppsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a check fails it still holds the ID that was just
        // searched for. For example, with fab and recyclerView found but searchView absent, the
        // exception names searchView.
        int id = R.id.fab;
        FloatingActionButton fab = rootView.findViewById(id);
        if (fab != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.searchView;
                SimpleSearchView searchView = rootView.findViewById(id);
                if (searchView != null) {
                    id = R.id.stateView;
                    StateView stateView = rootView.findViewById(id);
                    if (stateView != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = rootView.findViewById(id);
                        if (toolbar != null) {
                            // The cast assumes rootView is this layout's FrameLayout root. A root
                            // of any other type throws ClassCastException here instead of the
                            // missing-view error.
                            return new ActivityLocalAppsBinding((FrameLayout) rootView, fab, recyclerView, searchView, stateView, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The resource's full name is resolved from id so that
        // the message shows which view is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
