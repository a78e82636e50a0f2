package com.zenberia.app.ui.main

import com.zenberia.data.BoxRepository
import unnamed.CaptureFormatter

suspend fun UserListViewModel.getUserList() {
    tempUsers.clear()
    tempUsers.addAll(BoxRepository.getBoxUsers())
    if (tempUsers.isEmpty()) {
        // No user yet: create one and load the list again
        BoxRepository.addUser()
        launch { getUserList() }
        return
    }
    // If no user has this id, changeUser selects the first one instead.
    launch { changeUser(CaptureFormatter.userId) }
}
