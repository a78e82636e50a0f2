/*
 * Identifies a box app's job by job id, package and user, and serves as a hash key. equals and
 * hashCode use the same three fields, so two keys built from equal values find the same map entry.
 * The key is parcelled as job id, package, then user.
 */
package com.zenvolix.lib.common.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A box app's job as the app names it: its job id, package and box user.
 */
public final class JobKey implements Parcelable {
    public final int jobId;
    public final String packageName;
    public final int userId;

    public JobKey(int jobId, String packageName, int userId) {
        this.jobId = jobId;
        this.packageName = packageName;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, because instanceof rejects null. A null packageName matches
        // only another null.
        if (!(o instanceof JobKey)) {
            return false;
        }
        JobKey key = (JobKey) o;
        return jobId == key.jobId && userId == key.userId && Objects.equals(packageName, key.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(jobId, packageName, userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobId);
        dest.writeString(packageName);
        dest.writeInt(userId);
    }

    public static final Creator<JobKey> CREATOR = new Creator<JobKey>() {
        @Override
        public JobKey createFromParcel(Parcel source) {
            return new JobKey(source.readInt(), source.readString(), source.readInt());
        }

        @Override
        public JobKey[] newArray(int size) {
            return new JobKey[size];
        }
    };
}
