/*
 * Reloads box users and publishes the match for userID to userListData.
 */
package com.zenberia.app.ui.main

import com.zenberia.data.BoxRepository

fun UserListViewModel.changeUser(userID: Int) = launch {
    tempUsers.clear()
    tempUsers.addAll(BoxRepository.getBoxUsers())
    // The last match wins; if no user matches, the first is used; an empty list publishes nothing.
    val find = tempUsers.lastOrNull { it?.userId == userID }
        ?: tempUsers.firstOrNull()
        ?: return@launch
    userListData.setValue(find)
}
