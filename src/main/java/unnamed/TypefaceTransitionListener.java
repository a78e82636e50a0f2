/*
 * Font-loading callback that hands a typeface to TypefaceApplier. It passes the loaded one when
 * retrieval succeeds, or the fallback given to the constructor when it fails. Once cancelled is
 * set, both outcomes are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceTransitionListener extends TextAppearanceFontCallback {
    public final TypefaceApplier callback;
    /**
     * Set from outside to drop a late result; nothing in this class resets it.
     */
    public boolean cancelled;
    /**
     * Fallback used only by onFontRetrievalFailed.
     */
    public final Typeface typeface;

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }

    public TypefaceTransitionListener(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.callback = applier;
    }

    @Override // unnamed.FontCallback
    public final void onFontRetrievalFailed(int i) {
        if (this.cancelled) {
            return;
        }
        this.callback.apply(this.typeface);
    }

    @Override // unnamed.FontCallback
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (this.cancelled) {
            return;
        }
        this.callback.apply(typeface);
    }
}
