/*
 * Callback tied to an AppCompatDelegateImpl. onDetach makes the delegate's Ϳ_18 view visible and,
 * when its parent is a View, passes that parent to ViewCompat.u58f.ԩ. onAttach restores Ϳ_18 to
 * full opacity, removes the listener from Ϳ_26 and clears that field.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.WeakHashMap;

public final class ActionModeFadeListener extends CommonUtils {
    public final AppCompatDelegateImpl appCompatDelegate;

    public ActionModeFadeListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        super();
        this.appCompatDelegate = appCompatDelegateImpl;
    }

    @Override // unnamed.CommonUtils
    public final void onAttach() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.appCompatDelegate;
        appCompatDelegateImpl.Ϳ_18.setAlpha(1.0f);
        appCompatDelegateImpl.Ϳ_26.setListener(null);
        // Clearing the field after removing its listener leaves the delegate holding no Ϳ_26
        // reference.
        appCompatDelegateImpl.Ϳ_26 = null;
    }

    @Override // unnamed.CommonUtils
    public final void onDetach() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.appCompatDelegate;
        // 0 is View.VISIBLE.
        appCompatDelegateImpl.Ϳ_18.setVisibility(0);
        if (appCompatDelegateImpl.Ϳ_18.getParent() instanceof View) {
            View view = (View) appCompatDelegateImpl.Ϳ_18.getParent();
            WeakHashMap<View, ViewMetadata> weakHashMap = ViewCompat.Ϳ_2;
            ViewCompat.u58f.ԩ(view);
        }
    }
}
