/*
 * On each global layout, checks whether a NavigationView touches the top of the screen and whether
 * it spans the full content height, then updates its top and bottom inset foregrounds. The header
 * padding is recomputed only when the top-of-screen state flips. The bottom foreground also needs
 * a host Activity and a navigation bar color with nonzero alpha.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public NavigationViewLayoutListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        // getLocationOnScreen writes x and y into the array Ϳ_6; a y of 0 means the view starts at
        // the top edge of the screen.
        navigationView.getLocationOnScreen(navigationView.Ϳ_6);
        boolean editorTopInset = navigationView.Ϳ_6[1] == 0;
        InsetHelper insetHelper = navigationView.Ϳ_5;
        if (insetHelper.topInset != editorTopInset) {
            insetHelper.topInset = editorTopInset;
            int headerPadding = 0;
            // Top padding applies only while the list has no children and the view is at the top;
            // for example, with any child present the padding becomes 0.
            if (insetHelper.recyclerView.getChildCount() == 0 && insetHelper.topInset) {
                headerPadding = insetHelper.headerTopPadding;
            }
            View header = insetHelper.header;
            header.setPadding(0, headerPadding, 0, header.getPaddingBottom());
        }
        // The top foreground also requires the view's Ԫ flag, just as the bottom one below
        // requires ԫ.
        navigationView.setDrawTopInsetForeground(editorTopInset && navigationView.Ԫ);
        Activity activity = ContextUtils.getActivity(navigationView.getContext());
        if (activity != null) {
            View rootView = activity.findViewById(android.R.id.content);
            // Compares against the window's content view; for example, 2000 px against 2000 px
            // counts as full height, while a navigation bar color with alpha 0 suppresses the
            // bottom foreground.
            boolean isFullHeight = rootView.getHeight() == navigationView.getHeight();
            boolean isNavigationBarTranslucent = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(isFullHeight && isNavigationBarTranslucent && navigationView.ԫ);
        }
    }
}
