/*
 * Holds the selectable users in one LiveValue exposed under two field names that point to the same
 * object, and hands a job object to launchJob from the constructor.
 */
package com.zenberia.app.ui.tab;

import com.zenberia.app.base.BaseViewModel;

import java.util.List;

import unnamed.BoxUserInfo;
import unnamed.LiveValue;

public final class UserSelectViewModel extends BaseViewModel {
    public final LiveValue<List<BoxUserInfo>> userListData;
    public final LiveValue getUserList;

    public UserSelectViewModel() {
        super();
        this.userListData = new LiveValue();
        this.getUserList = this.userListData;
        launchJob(new UserSelectViewModel$loadUserList$1(this, null));
    }

}
