/*
 * An Okio sink wrapper that turns delegate IOExceptions into a callback. A failure in write, flush
 * or close sets failed and calls onError. After that, writes discard their bytes instead of
 * reaching the delegate, while flush and close still call the delegate.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class SafeSink extends ForwardingSink {
    public boolean failed;
    public final Function1<IOException, Unit> onError;

    @SuppressWarnings("unchecked")
    public SafeSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.failed = true;
            // The callback runs on each failing close or flush, even when failed was already set.
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws EOFException {
        if (this.failed) {
            // Consuming the bytes keeps the caller's buffer behaving as if the write succeeded;
            // skip throws EOFException if the source holds fewer than byteCount bytes.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
