/*
 * Switches one component's rule on an IO thread, then always posts a success result holding 0 to
 * the view model's result.
 */
package com.zenberia.app.ui.info.component

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ComponentViewModel
import unnamed.Result2

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ComponentViewModel.changeComponentStatus(userId: Int, pkg: String, type: Int, name: String, status: Boolean) {
    withContext(Dispatchers.IO) {
        changeComponentStatusInner(userId, pkg, type, name, status)
    }
    result.postValue(Result2.Success(0))
}
