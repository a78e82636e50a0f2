package com.zenvolix.lib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a slot process is told when it starts hosting a box app: the app, its process, the slot (fpid), the
 * host uid it really runs as, the app's box uid (fuid) and the box user.
 */
public final class AppConfig implements Parcelable {
    public String packageName;
    public String processName;
    public int fpid;
    public int uid;
    public int fuid;
    public int userId;

    public AppConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(fpid);
        dest.writeInt(uid);
        dest.writeInt(fuid);
        dest.writeInt(userId);
    }

    @Override
    public String toString() {
        return "AppConfig{" + packageName + ", " + processName + ", fpid=" + fpid + ", uid=" + uid
                + ", fuid=" + fuid + ", userId=" + userId + '}';
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            AppConfig config = new AppConfig();
            config.packageName = source.readString();
            config.processName = source.readString();
            config.fpid = source.readInt();
            config.uid = source.readInt();
            config.fuid = source.readInt();
            config.userId = source.readInt();
            return config;
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
