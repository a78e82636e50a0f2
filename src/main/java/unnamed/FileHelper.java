package unnamed;

import java.io.File;

/**
 * File-system helpers.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** Creates the directory and any missing parents; true if it exists afterwards. */
    public static boolean createDirs(File dir) {
        return dir.mkdirs() || dir.isDirectory();
    }
}
