package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's own settings (such as whether the user agreement was accepted), shared by all its processes.
 */
public final class KvStore {
    private static final KvStore INSTANCE = new KvStore();

    private KvStore() {
    }

    public static KvStore instance() {
        return INSTANCE;
    }

    public static MMKV mmkv() {
        return MMKV.mmkvWithID("box_settings", MMKV.MULTI_PROCESS_MODE);
    }
}
