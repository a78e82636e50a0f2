/*
 * Keyed store of cache entries. closeAll goes through every entry: it marks the entry closed,
 * closes each Closeable in the entry's map while holding that map's lock, and closes the entry
 * itself. It then empties the store.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public final class CloseableCache {
    public final HashMap<String, CacheEntry> entries = new HashMap<>();

    public final void closeAll() {
        for (CacheEntry entry : this.entries.values()) {
            entry.closed = true;
            HashMap extra = entry.map;
            if (extra != null) {
                synchronized (extra) {
                    for (Object value : entry.map.values()) {
                        if (value instanceof Closeable) {
                            try {
                                ((Closeable) value).close();
                            } catch (IOException e) {
                                // The IOException is rethrown unchecked, which ends the loop, so
                                // later entries stay open and the store is not cleared.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            entry.close();
        }
        this.entries.clear();
    }
}
