/*
 * Wraps a RandomAccessFile as a DataSource, answering size, positional reads and close through
 * synchronized methods that share one file pointer.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource extends DataSource {
    public final RandomAccessFile file;

    public FileDataSource(RandomAccessFile randomAccessFile) {
        this.file = randomAccessFile;
    }

    @Override
    public final synchronized long size() throws IOException {
        return this.file.length();
    }

    @Override
    public final synchronized int readAt(long position, byte[] array, int offset, int length) throws IOException {
        // Seek and read stay under this object's lock, so concurrent calls cannot move each
        // other's file position.
        this.file.seek(position);
        int i = 0;
        // Loops because a single read may return fewer bytes than requested.
        while (i < length) {
            int read = this.file.read(array, offset + i, length - i);
            if (read != -1) {
                i += read;
            } else {
                // End of file before any byte yields -1; after some bytes it yields the short
                // count, e.g. asking 10 bytes with 4 left returns 4.
                if (i == 0) {
                    return -1;
                }
                break;
            }
        }
        return i;
    }

    @Override
    public final synchronized void close() throws IOException {
        this.file.close();
    }
}
