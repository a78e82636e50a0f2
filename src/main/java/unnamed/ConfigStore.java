/*
 * Exposes one shared MMKV store, ID "f_config", opened in multi-process mode.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public final class ConfigStore {
    public static final MMKV store = MMKV.mmkvWithID("f_config", 2);
}
