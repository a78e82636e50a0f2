/*
 * Holds one zip entry's data as set at construction: an okio Path, a compressed flag, start and
 * end offsets, a method code, a nullable modification time and the extra size. Only entries
 * changes after construction, and it starts as an empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import okio.Path;

public final class ZipEntryInfo {
    public final Path header;
    public final boolean compressed;
    public final long startOffset;
    public final long endOffset;
    public final int method;
    public final Long lastModified;
    public final long extraSize;
    public final ArrayList entries;

    public ZipEntryInfo(Path header, boolean compressed, String comment, long startOffset, long endOffset, int method, Long lastModified, long extraSize) {
        this.header = header;
        this.compressed = compressed;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.method = method;
        this.lastModified = lastModified;
        this.extraSize = extraSize;
        this.entries = new ArrayList();
    }
}
