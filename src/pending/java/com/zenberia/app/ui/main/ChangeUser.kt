package com.zenberia.app.ui.main

import com.zenberia.data.BoxRepository

suspend fun UserListViewModel.changeUser(userID: Int) {
    tempUsers.clear()
    tempUsers.addAll(BoxRepository.getBoxUsers())
    // Prefers the last matching id, then the first user; an empty list leaves data unchanged.
    val find = tempUsers.lastOrNull { it?.userId == userID }
        ?: tempUsers.firstOrNull()
        ?: return
    userListData.setValue(find)
}
