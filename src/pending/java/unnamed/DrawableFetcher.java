/*
 * Turns an in-memory Drawable into a fetch result. Vector drawables, either the platform
 * VectorDrawable or LegacyVectorDrawable, are drawn into a bitmap using the call's config, size,
 * scale and allowInexact values and wrapped in a BitmapDrawable. Any other drawable is passed
 * through unchanged. The nested factory builds one fetcher per drawable and call context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import coil.decode.DataSource;
import coil.size.Scale;

public final class DrawableFetcher implements Fetcher2 {
    public final CallContext options;
    public final Drawable drawable;

    public DrawableFetcher(Drawable drawable, CallContext options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        Drawable drawable;
        BitmapDrawable bitmapDrawable;
        Bitmap.Config[] configArr = BitmapConfigs.CONFIGS;
        Drawable drawable2 = this.drawable;
        // Only these two vector types are rasterized, so a BitmapDrawable or other drawable keeps
        // its own size regardless of the requested size.
        boolean isVector = (drawable2 instanceof VectorDrawable) || (drawable2 instanceof LegacyVectorDrawable);
        if (isVector) {
            CallContext callContext = this.options;
            Bitmap.Config config = callContext.config;
            Scale scale = callContext.scale;
            boolean z = callContext.allowInexact;
            Resources resources = callContext.getContext().getResources();
            // Passing the context's Resources lets the new BitmapDrawable take that context's
            // display density.
            bitmapDrawable = new BitmapDrawable(resources, Logger3.toBitmap(drawable2, config, callContext.size, scale, z));
            drawable = bitmapDrawable;
        } else {
            drawable = drawable2;
        }
        // isVector becomes the result's flag, so only rasterized results carry true. The source is
        // always MEMORY because nothing is read from disk or network.
        return new DrawableResult(drawable, isVector, DataSource.MEMORY);
    }

    public static final class DrawableFactory implements Fetcher2.Factory<Drawable> {
        @Override
        public final Fetcher2 create(Object obj, CallContext callContext) {
            // The cast requires the factory to be called only with Drawables; any other object
            // throws ClassCastException.
            return new DrawableFetcher((Drawable) obj, callContext);
        }
    }
}
