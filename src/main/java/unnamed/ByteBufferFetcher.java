/*
 * Lets Coil load an image from a ByteBuffer already in memory. The Factory makes one fetcher per
 * request, and fetch copies the bytes into an okio Buffer and wraps it as an image source without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.Context;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.decode.ImageSource;
import coil.decode.ImageSources;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.fetch.SourceResult;
import coil.request.Options;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Turns an in-memory ByteBuffer into a SourceResult marked DataSource.MEMORY, using the cache
 * directory for the ImageSource.
 */
public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;
    public final Options options;

    public static final class Factory implements Fetcher.Factory<ByteBuffer> {
        @Override // coil.fetch.Fetcher.Factory
        public final Fetcher create(ByteBuffer obj, Options callContext, ImageLoader imageLoader) {
            // The ImageLoader is not used; only the buffer and the request options are kept.
            return new ByteBufferFetcher((ByteBuffer) obj, callContext);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer, Options callContext) {
        this.buffer = byteBuffer;
        this.options = callContext;
    }

    /**
     * Returns the result directly instead of suspending, so the continuation is never used; any
     * Throwable propagates unchanged through sneakyThrow.
     */
    @Override // coil.fetch.Fetcher
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            ByteBuffer byteBuffer = this.buffer;
            okio.Buffer source;
            try {
                source = new okio.Buffer();
                // Writing drains the buffer from its position to its limit. The finally block
                // resets the position to 0, even if the write fails, so the same buffer can be
                // read again later.
                source.write(byteBuffer);
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
            Context context = this.options.getContext();
            File cacheDir = context.getCacheDir();
            // mkdirs makes sure the cache directory exists before it is handed to the image
            // source.
            cacheDir.mkdirs();
            ImageSource imageSource = ImageSources.create(source, cacheDir);
            DataSource dataSource = DataSource.MEMORY;
            return new SourceResult(imageSource, null, dataSource);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
