/*
 * A box user's id and status, parcelled as two ints.
 */
package com.zenvolix.lib.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserStatus;

/**
 * A box user: its id and status.
 */
public final class FUserInfo implements Parcelable {
    public int id;
    public UserStatus status;

    public FUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The status is written as its enum ordinal, with -1 for null. Both sides must therefore
        // list the UserStatus constants in the same order. For example, ordinal 2 reads back as
        // whatever constant is third in values().
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    public static final Creator<FUserInfo> CREATOR = new Creator<FUserInfo>() {
        @Override
        public FUserInfo createFromParcel(Parcel source) {
            FUserInfo info = new FUserInfo();
            info.id = source.readInt();
            int status = source.readInt();
            info.status = status == -1 ? null : UserStatus.values()[status];
            return info;
        }

        @Override
        public FUserInfo[] newArray(int size) {
            return new FUserInfo[size];
        }
    };
}
