package unnamed

import com.tencent.mmkv.MMKV

/** Where the box apps' scheduled jobs are kept. */
val jobStorage: MMKV
    get() = MMKV.mmkvWithID("f_job", MMKV.MULTI_PROCESS_MODE)
