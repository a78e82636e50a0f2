/*
 * A Coil Keyer that builds cache keys for files from their path, optionally followed by the
 * last-modified time so that an edited file gets a new key.
 */
package unnamed;

import coil.key.Keyer;
import coil.request.Options;

import java.io.File;

public final class FileKeyComputer implements Keyer<File> {
    public final boolean includeTimestamp;

    public FileKeyComputer(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public final String key(File data, Options context) {
        File file = (File) data;
        // For example, path /a/b.png with lastModified 1700 gives "/a/b.png:1700". For a missing
        // file, lastModified returns 0.
        return this.includeTimestamp ? file.getPath() + ":" + file.lastModified() : file.getPath();
    }
}
