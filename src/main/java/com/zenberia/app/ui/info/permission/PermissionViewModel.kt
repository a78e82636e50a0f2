/*
 * Holds the permission list state and applies permission changes for one app and user.
 * loadPermission publishes Loading, queries the repository on the IO dispatcher, then publishes
 * Loaded with both halves of the returned pair. changePermission edits one entry in the stored
 * permission record, writes the record back, then calls loadPermission so observers see the
 * result.
 */
package com.zenberia.app.ui.info.permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dual.sep.R
import com.zenberia.app.base.BaseViewModel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.FPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PermissionRepository
import unnamed.PermissionState

class PermissionViewModel : BaseViewModel() {
    private val _state = MutableLiveData<PermissionState>()
    val state: LiveData<PermissionState> = _state

    fun loadPermission(userID: Int, pkg: String) {
        launch {
            // Setting value directly needs the main thread, so launch must run there; only the
            // repository query moves to IO.
            _state.value = PermissionState.Loading
            withContext(Dispatchers.IO) {
                PermissionRepository.loadPermissionPair(userID, pkg)
            }?.run {
                _state.value = PermissionState.Loaded(
                    first,
                    second
                )
            }
        }
    }

    fun changePermission(userID: Int, pkg: String, permission: String, action: Int) {
        launch {
            withContext(Dispatchers.IO) {
            // With no stored record, a new empty FPermission is edited and saved instead.
            val fPermission = FCore.get().getPermission(userID, pkg) ?: FPermission()
            // An action id that matches no branch leaves the record unchanged, but it is still
            // written back.
            when (action) {
                R.id.revokePermission -> {
                    fPermission.revokePermission(permission)
                }

                R.id.grantedPermission -> {
                    fPermission.grantedPermission(permission)
                }

                R.id.deniedPermission -> {
                    fPermission.deniedPermission(permission)
                }
            }
            FCore.get().updatePermission(userID, pkg, fPermission)
            }
            // Runs only after the IO block has written the update, so the reload reads the changed
            // record.
            loadPermission(userID, pkg)
        }
    }
}
