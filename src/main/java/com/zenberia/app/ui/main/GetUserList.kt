package com.zenberia.app.ui.main

import com.zenberia.data.BoxRepository
import kotlinx.coroutines.Job
import unnamed.CaptureFormatter

fun UserListViewModel.getUserList(): Job = launch {
    tempUsers.clear()
    tempUsers.addAll(BoxRepository.getBoxUsers())
    if (tempUsers.isEmpty()) {
        // No user yet: create one and load the list again
        BoxRepository.addUser()
        launch { getUserList() }
        return@launch
    }
    // If no user has this id, changeUser selects the first one instead.
    launch { changeUser(CaptureFormatter.userId) }
}
