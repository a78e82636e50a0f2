package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reports IOExceptions to onError instead of throwing them. After the first failure, write skips
 * the delegate and still passes byteCount to source.ޞ.
 */
public final class SafeSink extends uaaa {
    public boolean failed;
    public final u149<IOException, uc0f> onError;

    @SuppressWarnings("unchecked")
    public SafeSink(ucb8 delegate, u149<? super IOException, uc0f> onError) {
        super(delegate);
        this.onError = (u149<IOException, uc0f>) onError;
    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            // The flag is set before the callback runs, so writes during or after onError are
            // already skipped.
            this.failed = true;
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
    public final void write(u4cf source, long byteCount) throws EOFException {
        if (this.failed) {
            source.ޞ(byteCount);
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
