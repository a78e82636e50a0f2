/*
 * Keeps the DexMaker jar name in a multi-process MMKV store.
 */
package unnamed

import com.tencent.mmkv.MMKV

object DexMakerConfig {

    private val mmkv = MMKV.mmkvWithID("DexMaker", MMKV.MULTI_PROCESS_MODE)

    var jarName by MmkvPreference("dexmaker", "", mmkv)
}
