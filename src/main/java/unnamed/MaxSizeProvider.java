/*
 * Gives Coil a square target size equal to the larger screen dimension of the held context. The
 * size is computed at once, without suspending. Equality and hash follow the context, so two
 * providers on the same context compare equal.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.DisplayMetrics;

import coil.size.Dimension;
import coil.size.Size;
import coil.size.SizeResolver;

public final class MaxSizeProvider implements SizeResolver {
    public final Context context;

    public MaxSizeProvider(Context context) {
        this.context = context;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof MaxSizeProvider) && Intrinsics.areEqual(this.context, ((MaxSizeProvider) obj).context));
    }

    public final int hashCode() {
        return this.context.hashCode();
    }

    @Override
    public final Object size(Continuation<? super Size> continuation) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Taking the larger side ignores orientation; for example, 1080x2400 display metrics give
        // 2400, so every request is sized 2400x2400 pixels.
        int limit = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        Dimension.Pixels limit1 = new Dimension.Pixels(limit);
        return new Size(limit1, limit1);
    }
}
