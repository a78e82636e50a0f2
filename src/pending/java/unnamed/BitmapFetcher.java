package unnamed;

import kotlin.coroutines.Continuation;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.Bitmap;

import coil.decode.DataSource;

public final class BitmapFetcher implements Fetcher2 {

    public final Bitmap bitmap;
    public final CallContext options;

    public BitmapFetcher(Bitmap bitmap, CallContext options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    /**
     * Builds the result directly without suspending. Context resources give the drawable its
     * display density.
     */
    @Override
    public Object fetch(Continuation<? super FetchResult> completion) {
        return new DrawableResult(
                new BitmapDrawable(options.getContext().getResources(), this.bitmap),
                false, DataSource.MEMORY
        );
    }

    public static final class Factory implements Fetcher2.Factory<Bitmap> {
        @Override
        public Fetcher2 create(Bitmap bitmap, CallContext options) {
            return new BitmapFetcher(bitmap, options);
        }
    }
}
