// Mirror of android.content.pm.UserInfo (constructor and static fields).
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.UserInfo;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.UserInfo")
public interface UserInfoStatic {
    /**
     * Builds a UserInfo from an id, a name and flag bits.
     */
    UserInfo _new(int id, String name, int flags);

    /**
     * Reads the static FLAG_PRIMARY bit, for those flags of the primary user.
     */
    @BField
    int FLAG_PRIMARY();
}
