/*
 * View-model state: an observable user value and an observable selected user. The constructor
 * hands the model to GetUserListKt.getUserList, and useOriginUser sets selectedUser with setValue,
 * so it must run on the main thread.
 */
package com.zenberia.app.ui.main;

import androidx.lifecycle.MutableLiveData;

import com.zenberia.app.base.BaseViewModel;

import java.util.ArrayList;

import unnamed.BoxUserInfo;

public final class UserListViewModel extends BaseViewModel {

    public final MutableLiveData<BoxUserInfo> userListData = new MutableLiveData<>();
    /**
     * Same object as userListData, so a value set through either field reaches observers of both.
     */
    public final MutableLiveData<BoxUserInfo> userList = this.userListData;
    public final ArrayList<BoxUserInfo> tempUsers = new ArrayList<>();
    public final MutableLiveData<BoxUserInfo> selectedUser = new MutableLiveData<>();

    public UserListViewModel() {
        GetUserListKt.getUserList(this);
    }

    /** The user whose box is shown is the one local apps are added to. */
    public final void useOriginUser(BoxUserInfo user) {
        selectedUser.setValue(user);
    }

}
