/*
 * Asks the core library to restart its system process.
 */
package com.zenberia.app.ui.info.component

import com.zenberia.data.BoxRepository
import com.zenvolix.lib.FCore

internal fun restartSystemProcess() {
    val appList = BoxRepository.appList

    FCore.get().restartCoreSystem()
}
