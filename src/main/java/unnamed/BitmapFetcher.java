/*
 * Lets the Coil image loader take an in-memory Bitmap as request data. The nested factory builds
 * one fetcher per request from the bitmap and the request options. fetch wraps the bitmap in a
 * drawable built from the resources of the options' context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.Bitmap;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.fetch.DrawableResult;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.Options;

public final class BitmapFetcher implements Fetcher {

    public final Bitmap bitmap;
    public final Options options;

    public BitmapFetcher(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Continuation<? super FetchResult> completion) {
        // Returns without suspending. The false flag marks the drawable as not sampled, and memory
        // is reported as the data source.
        return new DrawableResult(
                new BitmapDrawable(options.getContext().getResources(), this.bitmap),
                false, DataSource.MEMORY
        );
    }

    public static final class Factory implements Fetcher.Factory<Bitmap> {
        @Override
        public Fetcher create(Bitmap bitmap, Options options, ImageLoader imageLoader) {
            return new BitmapFetcher(bitmap, options);
        }
    }
}
