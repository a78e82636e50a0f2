package com.zenvolix.lib.utils

import android.os.Build
import java.io.File
import java.util.zip.ZipFile

/**
 * Whether an APK's native code runs on this device.
 */
object AbiUtils {
    /** True when the APK has no native libraries or has them for one of the device's ABIs. */
    @JvmStatic
    fun isSupport(apk: File): Boolean = runCatching {
        ZipFile(apk).use { zip ->
            val abis = zip.entries().asSequence().map { it.name }
                .filter { it.startsWith("lib/") && it.count { c -> c == '/' } >= 2 }
                .map { it.split('/')[1] }.toSet()
            abis.isEmpty() || Build.SUPPORTED_ABIS.any { it in abis }
        }
    }.getOrDefault(false)
}
