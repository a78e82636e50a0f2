/*
 * Pairs a package name and its PackageInfo with the box user they belong to, for passing across
 * processes. writeParcelable records the package info's class name, and it is read back with
 * PackageInfo's class loader. A null packageInfo comes back as null.
 */
package com.zenvolix.lib.common.pm;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package installed in a box user, with its package info as that user sees it.
 */
public final class InstalledPackage implements Parcelable {
    public int userId;
    public String packageName;
    public PackageInfo packageInfo;

    public InstalledPackage(int userId, String packageName, PackageInfo packageInfo) {
        this.userId = userId;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeParcelable(packageInfo, flags);
    }

    public static final Creator<InstalledPackage> CREATOR = new Creator<InstalledPackage>() {
        @Override
        public InstalledPackage createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the reads match the write order of
            // user, package, then info.
            return new InstalledPackage(source.readInt(), source.readString(),
                    source.readParcelable(PackageInfo.class.getClassLoader()));
        }

        @Override
        public InstalledPackage[] newArray(int size) {
            return new InstalledPackage[size];
        }
    };
}
