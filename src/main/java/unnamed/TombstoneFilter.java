/*
 * Accepts only file names that start with "tombstone_" and end with the suffix given at
 * construction.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class TombstoneFilter implements FilenameFilter {
    public final String suffix;

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("tombstone_") && name.endsWith(this.suffix);
    }

    public TombstoneFilter(String filterSuffix) {
        this.suffix = filterSuffix;
    }
}
