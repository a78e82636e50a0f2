/*
 * Drains bytes from a buffer's segment chain into an OutputStream. flush and close pass straight
 * to the stream, and the given Timeout is checked before each chunk.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream outputStream, Timeout timeout) {
        this.out = outputStream;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter((Object) source, (String) "source");
        Util.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
            this.timeout.throwIfReached();
            Segment head = source.head;
            Intrinsics.checkNotNull(head);
            // Each pass copies the smaller of what is left to write and what the head segment
            // still holds. Example: byteCount 10 with a head at pos 2 and limit 8 copies 6 and
            // empties the head. The next pass then takes 4 from the following segment.
            int toCopy = (int) Math.min(byteCount, (long) (head.limit - head.pos));
            this.out.write(head.data, head.pos, toCopy);
            int pos = head.pos + toCopy;
            head.pos = pos;
            byteCount -= (long) toCopy;
            source.size -= (long) toCopy;
            // Emptied segments are unlinked from the chain and returned to the pool.
            if (pos == head.limit) {
                source.head = head.nextSegment();
                SegmentPool.recycle(head);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "sink(" + this.out + ')';
    }
}
