/*
 * Holds one user's installed, enabled and hidden flags for a package, and copies or parcels them.
 * A freshly constructed state is not installed, enabled and not hidden.
 */
package com.zenvolix.lib.system.server.pm;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FPackageUserState implements Parcelable {
    public boolean installed = false;
    public boolean enabled;
    public boolean hidden;

    public static final Creator<FPackageUserState> CREATOR = new Creator<FPackageUserState>() {
        @Override
        public FPackageUserState createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "source");
            return new FPackageUserState(in);
        }

        @Override
        public FPackageUserState[] newArray(int size) {
            return new FPackageUserState[size];
        }
    };

    public FPackageUserState() {
        this.installed = false;
        this.enabled = true;
        this.hidden = false;
    }

    /**
     * Reads one byte per flag, in the order writeToParcel writes them; any non-zero byte counts as
     * true.
     */
    public FPackageUserState(Parcel in) {
        this.installed = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
    }

    /**
     * Copies field by field, so getUserState can hand out a state that does not alias the stored
     * one.
     */
    public FPackageUserState(FPackageUserState fPackageUserState) {
        this.installed = fPackageUserState.installed;
        this.enabled = fPackageUserState.enabled;
        this.hidden = fPackageUserState.hidden;
    }

    /**
     * Writes each flag as a single 0 or 1 byte, in the order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeByte((byte) (this.installed ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

}
