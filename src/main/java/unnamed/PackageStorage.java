/*
 * Opens one shared MMKV store with ID f_package in multi-process mode (2) when the class loads.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public final class PackageStorage {
    public static final MMKV packageStore = MMKV.mmkvWithID("f_package", 2);
}
