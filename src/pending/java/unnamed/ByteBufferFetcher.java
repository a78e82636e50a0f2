package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import coil.decode.DataSource;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Turns an in-memory ByteBuffer into a SourceResult marked DataSource.MEMORY, using the cache
 * directory for the DiskCache2.
 */
public final class ByteBufferFetcher implements Fetcher2 {
    public final ByteBuffer buffer;
    public final CallContext options;

    /**
     * The factory casts its data to ByteBuffer; any other type fails with ClassCastException.
     */
    public static final class Factory implements Fetcher2.Factory<ByteBuffer> {
        @Override // unnamed.Fetcher2.Factory
        public final Fetcher2 create(Object obj, CallContext callContext) {
            return new ByteBufferFetcher((ByteBuffer) obj, callContext);
        }
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer, CallContext callContext) {
        this.buffer = byteBuffer;
        this.options = callContext;
    }

    @Override // unnamed.Fetcher2
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            ByteBuffer byteBuffer = this.buffer;
            Buffer2 source;
            // Position is reset to 0 even when write throws, so a later fetch reads from the start
            // rather than from the earlier position.
            try {
                source = new Buffer2();
                source.write(byteBuffer);
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
            Context context = this.options.getContext();
            Bitmap.Config[] configs = BitmapConfigs.VALUES;
            File cacheDir = context.getCacheDir();
            // The result of mkdirs is ignored, because an already existing directory is fine.
            cacheDir.mkdirs();
            DiskCache2 imageSource = new DiskCache2(source, cacheDir, null);
            DataSource dataSource = DataSource.MEMORY;
            return new SourceResult(imageSource, null, dataSource);
        } catch (Throwable error) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
