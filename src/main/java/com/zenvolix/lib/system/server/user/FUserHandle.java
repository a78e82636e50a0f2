/*
 * Wraps an integer user id so it crosses a Parcel as a single int and can act as a value key.
 */
package com.zenvolix.lib.system.server.user;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FUserHandle implements Parcelable {
    public final int userId;

    public static final Parcelable.Creator<FUserHandle> CREATOR = new Parcelable.Creator() {
        @Override
        public FUserHandle createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new FUserHandle(in);
        }

        @Override
        public FUserHandle[] newArray(int size) {
            return new FUserHandle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for null, and for any other type through the caught ClassCastException;
     * otherwise only the ids are compared.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        try {
            return this.userId == ((FUserHandle) other).userId;
        } catch (ClassCastException unused) {
            return false;
        }
    }

    /**
     * Returning the id gives equal handles equal hashes.
     */
    public int hashCode() {
        return this.userId;
    }

    public String toString() {
        return "UserHandle{" + this.userId + '}';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.userId);
    }

    /**
     * Reads back the single int that writeToParcel wrote.
     */
    public FUserHandle(Parcel in) {
        this.userId = in.readInt();
    }
}
