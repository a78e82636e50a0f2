/*
 * Carries an engine task's outcome across processes as a success flag with an optional message.
 * buildSuccess leaves the message null, and buildError sets it.
 */
package com.zenvolix.lib.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether an engine task succeeded, and its message when it did not.
 */
public final class FMessageResult implements Parcelable {
    private final boolean success;
    public final String msg;

    public FMessageResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public static FMessageResult buildSuccess() {
        return new FMessageResult(true, null);
    }

    public static FMessageResult buildError(String msg) {
        return new FMessageResult(false, msg);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as an int, 1 or 0. The creator reads any nonzero int as success and
        // must read the string after it, in the order written here.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(msg);
    }

    public static final Creator<FMessageResult> CREATOR = new Creator<FMessageResult>() {
        @Override
        public FMessageResult createFromParcel(Parcel source) {
            return new FMessageResult(source.readInt() != 0, source.readString());
        }

        @Override
        public FMessageResult[] newArray(int size) {
            return new FMessageResult[size];
        }
    };
}
