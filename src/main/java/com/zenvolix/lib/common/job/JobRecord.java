package com.zenvolix.lib.common.job;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A box app's job as it is scheduled with the system: the app's own job id (realJobId), the id it has with
 * the system (virtualJobId), and the app's job service in its box user.
 */
public final class JobRecord implements Parcelable {
    public final int realJobId;
    public final int virtualJobId;
    public final String packageName;
    public final ComponentName service;
    public final int userId;

    public JobRecord(int realJobId, int virtualJobId, String packageName, ComponentName service, int userId) {
        this.realJobId = realJobId;
        this.virtualJobId = virtualJobId;
        this.packageName = packageName;
        this.service = service;
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realJobId);
        dest.writeInt(virtualJobId);
        dest.writeString(packageName);
        ComponentName.writeToParcel(service, dest);
        dest.writeInt(userId);
    }

    public static final Creator<JobRecord> CREATOR = new Creator<JobRecord>() {
        @Override
        public JobRecord createFromParcel(Parcel source) {
            return new JobRecord(source.readInt(), source.readInt(), source.readString(),
                    ComponentName.readFromParcel(source), source.readInt());
        }

        @Override
        public JobRecord[] newArray(int size) {
            return new JobRecord[size];
        }
    };
}
