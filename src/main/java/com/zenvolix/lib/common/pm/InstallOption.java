package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a package is installed, as bit flags: 1 use the APK the device has installed, 2 copy the APK into the
 * box, 4 a hooked package that every user sees, 8 move the APK instead of copying it.
 */
public final class InstallOption implements Parcelable {
    public int flags;

    public InstallOption() {
    }

    public InstallOption(int flags) {
        this.flags = flags;
    }

    public boolean isFlag(int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flags);
    }

    public static final Creator<InstallOption> CREATOR = new Creator<InstallOption>() {
        @Override
        public InstallOption createFromParcel(Parcel source) {
            return new InstallOption(source.readInt());
        }

        @Override
        public InstallOption[] newArray(int size) {
            return new InstallOption[size];
        }
    };
}
