package com.zenberia.app.model

import unnamed.AppInfo

/**
 * The apps of one box user: Loading while they are read, then Empty or Success with the apps.
 */
sealed class AppsState {
    object Loading : AppsState()

    object Empty : AppsState()

    data class Success(val list: List<AppInfo>) : AppsState()
}
