/*
 * Binds fragment_app_info, a LinearLayout root, to typed references for an icon, a name label and
 * three buttons. inflate builds the tree and passes its root to bind. bind looks up each of the
 * five children in a set order and stops with an exception at the first one missing, so an
 * instance exists only when all five are present. The fields are final and set once in the private
 * constructor.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;

public final class FragmentAppInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    @NonNull
    public final Button btnForce;

    @NonNull
    public final Button btnClean;

    @NonNull
    public final Button btnUninstall;

    private FragmentAppInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull Button btnForce, @NonNull Button btnClean, @NonNull Button btnUninstall) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.btnForce = btnForce;
        this.btnClean = btnClean;
        this.btnUninstall = btnUninstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated detached so that root is the layout's own root. The
        // addView below runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppInfoBinding bind(@NonNull View rootView) {
        int id;
        // id holds whichever ID was searched last when a break happens. For example, with appIcon,
        // appName and btnForce found but btnClean absent, id is R.id.btnClean and btnUninstall is
        // never searched.
        missingId: {
            id = R.id.appIcon;
            ImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }
            id = R.id.appName;
            TextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }
            id = R.id.btnForce;
            Button btnForce = rootView.findViewById(id);
            if (btnForce == null) {
                break missingId;
            }
            id = R.id.btnClean;
            Button btnClean = rootView.findViewById(id);
            if (btnClean == null) {
                break missingId;
            }
            id = R.id.btnUninstall;
            Button btnUninstall = rootView.findViewById(id);
            if (btnUninstall == null) {
                break missingId;
            }
            // Only reached once every lookup is non-null. The cast needs the root to be a
            // LinearLayout.
            return new FragmentAppInfoBinding((LinearLayout) rootView, appIcon, appName, btnForce, btnClean, btnUninstall);
        }
        // Reached only through a break, so the name resolved here is that of the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
