package com.zenberia.app.ui.main;

import com.zenberia.app.base.BaseViewModel;

import java.util.ArrayList;

import unnamed.BoxUserInfo;
import unnamed.LiveValue;

public final class UserListViewModel extends BaseViewModel {

    public final LiveValue<BoxUserInfo> userListData = new LiveValue();
    public final LiveValue getUserList = this.userListData;
    public final ArrayList tempUsers = new ArrayList<>();

    /**
     * Loading begins on construction, so creating this view model immediately requests the user
     * list.
     */
    public UserListViewModel() {
        launch(new MainViewModel$getUserList$1(this, null));
    }

}
