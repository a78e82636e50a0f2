/*
 * Loads the app list from BoxRepository in a coroutine and publishes Loading, then Empty or
 * Success, through the inherited result that LocalAppActivity observes.
 */
package com.zenberia.app.ui.local

import com.zenberia.app.base.BaseViewModel
import com.zenberia.data.BoxRepository
import unnamed.LocalAppsState

class LocalAppsViewModel : BaseViewModel() {

    fun getLocalAppList() {
        launch {
            result.value = LocalAppsState.Loading
            val appList = BoxRepository.appList
            // Wait until no other thread holds the list's lock
            synchronized(appList) {}
            if (appList.isEmpty())
                result.value = LocalAppsState.Empty
            else result.value = LocalAppsState.Success(appList)
        }
    }
}
