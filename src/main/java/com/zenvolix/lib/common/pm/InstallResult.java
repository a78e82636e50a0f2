/*
 * Reports one install's outcome across processes. failed is the shortcut for an error with a
 * message; a success is built with the three-argument constructor. The no-argument constructor
 * leaves success false and both strings null.
 */
package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of an install: success, the package, and a message when it failed.
 */
public final class InstallResult implements Parcelable {
    public boolean success;
    public String packageName;
    public String msg;

    public InstallResult() {
    }

    public InstallResult(boolean success, String packageName, String msg) {
        this.success = success;
        this.packageName = packageName;
        this.msg = msg;
    }

    public static InstallResult failed(String packageName, String msg) {
        return new InstallResult(false, packageName, msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success travels as an int. The creator treats any nonzero value as true, then reads the
        // two strings in this order.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(packageName);
        dest.writeString(msg);
    }

    public static final Creator<InstallResult> CREATOR = new Creator<InstallResult>() {
        @Override
        public InstallResult createFromParcel(Parcel source) {
            return new InstallResult(source.readInt() != 0, source.readString(), source.readString());
        }

        @Override
        public InstallResult[] newArray(int size) {
            return new InstallResult[size];
        }
    };
}
