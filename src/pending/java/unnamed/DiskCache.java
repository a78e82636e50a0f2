/*
 * Adapts a DiskLruCache to the Cache interface, storing each entry as two files: index 0 for
 * metadata and index 1 for data. Callers pass plain names; get and edit hash them into cache keys
 * before looking up entries. Snapshot wraps a readable entry and Editor wraps an entry being
 * written. The two convert into each other under a lock on the owning DiskLruCache, so another
 * edit or read cannot slip in during the switch.
 */
package unnamed;

import coil.disk.DiskLruCache;

import java.io.IOException;

import okio.ByteString;

public final class DiskCache implements Cache {
    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    public DiskCache(long maxSize, Path path, DiskFileSystem fileSystem, CacheDispatcher dispatcher) {
        this.fileSystem = fileSystem;
        // maxSize bounds the total size the DiskLruCache keeps on disk, and dispatcher is handed
        // to it for its background work.
        this.cache = new DiskLruCache(fileSystem, path, dispatcher, maxSize);
    }

    @Override
    public final FileSystem fileSystem() {
        return this.fileSystem;
    }

    /**
     * Wraps a snapshot of a {@link DiskLruCache} entry.
     */
    public static final class Snapshot implements Cache.Snapshot {
        public final DiskLruCache.Snapshot snapshot;

        public Snapshot(DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public final void close() throws IOException {
            this.snapshot.close();
        }

        @Override
        public final Path data() {
            return this.snapshot.file(1);
        }

        @Override
        public final Editor edit() throws IOException {
            DiskLruCache.Snapshot snapshot = this.snapshot;
            DiskLruCache diskLruCache = snapshot.this$0;
            DiskLruCache.Editor editor;
            // The snapshot is closed and the editor opened while holding the cache's lock, so no
            // other thread can change the entry in between.
            synchronized (diskLruCache) {
                snapshot.close();
                editor = diskLruCache.edit(snapshot.entry.key);
            }
            // A null editor from DiskLruCache comes back as null, with the snapshot already
            // closed.
            return editor == null ? null : new Editor(editor);
        }

        @Override
        public final Path metadata() {
            return this.snapshot.file(0);
        }
    }

    /**
     * Wraps an editor of a {@link DiskLruCache} entry.
     */
    public static final class Editor {
        public final DiskLruCache.Editor editor;

        public Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        // Commits the edit and returns a snapshot of the entry, or null if none can be read.
        public final Snapshot commitAndGet() throws IOException {
            DiskLruCache.Editor editor = this.editor;
            DiskLruCache diskLruCache = editor.this$0;
            DiskLruCache.Snapshot snapshot;
            synchronized (diskLruCache) {
                // true commits the written files; the entry is then read back under the same lock,
                // so the returned snapshot reflects this commit.
                editor.complete(true);
                snapshot = diskLruCache.get(editor.entry.key);
            }
            return snapshot == null ? null : new Snapshot(snapshot);
        }

        public final void abort() throws IOException {
            // false discards the files written through this editor.
            this.editor.complete(false);
        }

        public final Path data() throws IOException {
            return this.editor.file(1);
        }

        public final Path metadata() throws IOException {
            return this.editor.file(0);
        }
    }

    @Override
    public final Snapshot get(String name) throws IOException {
        // The cache key is the SHA-256 hex digest of the name.
        String key = ByteString.Companion.encodeUtf8(name).sha256().hex();
        DiskLruCache.Snapshot snapshot = this.cache.get(key);
        // No readable entry for the key gives null.
        if (snapshot == null)
            return null;
        return new Snapshot(snapshot);
    }

    @Override
    public final Editor edit(String name) throws IOException {
        // The cache key is the SHA-256 hex digest of the name.
        String key = ByteString.Companion.encodeUtf8(name).sha256().hex();
        DiskLruCache.Editor editor = this.cache.edit(key);
        // A null editor from DiskLruCache is returned as null, so callers must check before
        // writing.
        if (editor == null)
            return null;
        return new Editor(editor);
    }
}
