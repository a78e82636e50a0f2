/*
 * Binds activity_web, a LinearLayout root holding one WebView, to a typed reference for that
 * WebView. inflate builds the tree and passes its root to bind, which throws if the WebView is
 * missing and otherwise wraps both views.
 */
package com.dual.sep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dual.sep.R;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the layout root, not the parent, is what bind
        // receives. Attaching is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // With only one required view, no id variable is tracked. The lookup and the error message
        // both use R.id.webView directly.
        WebView webView = rootView.findViewById(R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.webView)));
        }
        // The root must be a LinearLayout; a root of another type throws ClassCastException.
        return new ActivityWebBinding((LinearLayout) rootView, webView);
    }
}
