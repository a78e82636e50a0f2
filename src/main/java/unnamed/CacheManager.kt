package unnamed

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the server learns of system service calls: each transaction code's method name and the calls that
 * work unchanged. Cleared when the generated stubs change (needReload); readOnly stops recording.
 */
object CacheManager {
    @JvmField
    val store: MMKV = MMKV.mmkvWithID("f_binder_cache", MMKV.MULTI_PROCESS_MODE)

    @JvmField
    val readOnly = AtomicBoolean(false)

    @JvmField
    val needReload = AtomicBoolean(false)
}
