/*
 * Binds fragment_box_apps, a FrameLayout root, to typed references for a list and a StateView.
 * inflate builds the tree and passes its root to bind. bind finds both children, throws on the
 * first one missing, and otherwise builds an instance whose fields are all set.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;
import com.github.nukc.stateview.StateView;

public final class FragmentBoxAppsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateView stateView;

    private FragmentBoxAppsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull StateView stateView) {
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
    public static FragmentBoxAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind gets the layout root. Attaching afterwards requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_box_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxAppsBinding bind(@NonNull View rootView) {
        // id is reassigned before each nested lookup, so that the error after the nested ifs names
        // the view that failed. For example, a missing stateView leaves id as R.id.stateView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.stateView;
            StateView stateView = rootView.findViewById(id);
            if (stateView != null) {
                // The innermost branch is the only success path. The cast requires a FrameLayout
                // root.
                return new FragmentBoxAppsBinding((FrameLayout) rootView, recyclerView, stateView);
            }
        }
        // Control falls through here whenever any nested check failed.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
