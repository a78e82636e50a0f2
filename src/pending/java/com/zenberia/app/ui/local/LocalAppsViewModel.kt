package com.zenberia.app.ui.local

import com.zenberia.data.BoxRepository
import unnamed.LocalAppsState

class LocalAppsViewModel : ViewModel<LocalAppsState>() {

    /**
     * Emits Loading first, then Empty or Success with the repository list.
     */
    fun getLocalAppList() {
        launch {
            state.value = LocalAppsState.Loading
            val appList = BoxRepository.appList
            // Wait until no other thread holds the list's lock
            synchronized(appList) {}
            if (appList.isEmpty())
                state.value = LocalAppsState.Empty
            else state.value = LocalAppsState.Success(appList)
        }
    }
}
