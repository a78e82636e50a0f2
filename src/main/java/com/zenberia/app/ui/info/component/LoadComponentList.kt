/*
 * Loads the sorted component list on an IO thread and posts it as a success to the component list
 * LiveData.
 */
package com.zenberia.app.ui.info.component

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ComponentViewModel
import unnamed.Result3

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ComponentViewModel.loadComponentList(userId: Int, pkg: String, type: Int) {
    val components = withContext(Dispatchers.IO) {
        loadComponentBeans(userId, pkg, type)
    }
    componentListLiveData.postValue(Result3.Success(components))
}
