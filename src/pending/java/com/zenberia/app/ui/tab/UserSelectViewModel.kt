package com.zenberia.app.ui.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dual.sep.R
import com.zenberia.app.base.BaseViewModel
import com.zenberia.data.BoxRepository
import com.zenberia.util.CaptureUtil
import com.zenvolix.lib.FCore
import unnamed.AppUtils
import unnamed.CaptureFormatter
import unnamed.CaptureItem
import unnamed.Result2

class UserSelectViewModel : BaseViewModel() {

    private val userListData = MutableLiveData<List<CaptureItem>>()
    val userList: LiveData<List<CaptureItem>> = userListData

    fun loadUserList() {
        launch {
            userListData.value = BoxRepository.getBoxUsers()
        }
    }

    fun addUser() {
        launchAction {
            BoxRepository.addUser()
            // The list is reloaded so observers can see the added user.
            loadUserList()
        }
    }

    fun deleteUser(userId: Int) {
        launchAction {
            // The state is reset first, so the Success set below is delivered as a new value.
            stateData.value = Result2.Empty

            FCore.get().deleteUser(userId)
            // drop the remark stored for this user
            CaptureFormatter.mmkv.removeValueForKey("${userId}UserRemark")

            // If deleting the file fails, the list still reloads and success is still reported.
            runCatching { CaptureUtil.pageFile(userId).delete() }

            loadUserList()

            stateData.value = Result2.Success(AppUtils.getStringRes(R.string.end_delete_user))
        }
    }
}
