/*
 * Holds the list of box users for the selection screen and runs add and delete inside launch
 * blocks, reloading the list after each. The list is exposed read-only through userList. Deletion
 * clears result when it starts and sets a success message when it ends.
 */
package com.zenberia.app.ui.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dual.sep.R
import com.zenberia.app.base.BaseViewModel
import com.zenberia.data.BoxRepository
import com.zenberia.util.CaptureUtil
import com.zenvolix.lib.FCore
import unnamed.AppUtils
import unnamed.BoxUserInfo
import unnamed.CaptureFormatter
import unnamed.Result2

class UserSelectViewModel : BaseViewModel() {

    private val userListData = MutableLiveData<List<BoxUserInfo>>()
    val userList: LiveData<List<BoxUserInfo>> = userListData

    /**
     * Loads once on creation, so observers get a list without asking for one.
     */
    init {
        loadUserList()
    }

    fun loadUserList() {
        launch {
            userListData.value = BoxRepository.getBoxUsers()
        }
    }

    fun addUser() {
        launch {
            BoxRepository.addUser()
            loadUserList()
        }
    }

    fun deleteUser(userId: Int) {
        launch {
            result.value = Result2.Empty.INSTANCE

            FCore.get().deleteUser(userId)
            // drop the remark stored for this user
            CaptureFormatter.mmkv.removeValueForKey("UserRemark$userId")

            // A failure to remove the file is swallowed, so deletion still reloads the list and
            // reports success.
            runCatching { CaptureUtil.pageFile(userId).delete() }

            loadUserList()

            result.value = Result2.Success(AppUtils.getStringRes(R.string.end_delete_user))
        }
    }
}
