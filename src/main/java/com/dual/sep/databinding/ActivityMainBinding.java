/*
 * Binds the activity_main layout, whose root is itself a DrawerLayout, to typed references for a
 * floating action button and a navigation view. inflate builds the tree and passes its root to
 * bind. bind finds both children by ID, throws on the first one missing, and only then builds the
 * instance, so its fields are never null.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * The same object as rootView. The drawer is the layout's root, not a child found by ID.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final NavigationView navigationView;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull FloatingActionButton fab, @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the layout root is returned, and adds it to parent only on request.
        // That path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id follows each lookup so that the error names the first missing view. For example, with
        // fab found but navigationView absent, it names navigationView.
        int id = R.id.fab;
        FloatingActionButton fab = rootView.findViewById(id);
        if (fab != null) {
            id = R.id.navigationView;
            NavigationView navigationView = rootView.findViewById(id);
            if (navigationView != null) {
                // The drawer is not searched for. The root view itself is cast and used for both
                // rootView and drawerLayout, so a root of another type throws ClassCastException.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                return new ActivityMainBinding(drawerLayout, drawerLayout, fab, navigationView);
            }
        }
        // Only reached when fab or navigationView was not found under the root.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
