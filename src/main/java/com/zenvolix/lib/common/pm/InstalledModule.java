/*
 * A parcelable description of an Xposed module, filled through setters. Only packageName has a
 * getter, so outside this class the other fields are reachable only through writeToParcel. The
 * fields are written as four strings followed by the enable flag as an int, and the creator fills
 * a new instance in that same order.
 */
package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Xposed module installed in the box: its package, label, "xposeddescription" meta-data, entry
 * class from assets/xposed_init, and whether it is enabled.
 */
public final class InstalledModule implements Parcelable {
    private String packageName;
    private String name;
    private String desc;
    private String main;
    private boolean enable;

    public InstalledModule() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(main);
        // Written as 1 or 0; any nonzero int reads back as enabled.
        dest.writeInt(enable ? 1 : 0);
    }

    public static final Creator<InstalledModule> CREATOR = new Creator<InstalledModule>() {
        @Override
        public InstalledModule createFromParcel(Parcel source) {
            // The creator sets the private fields directly, bypassing the setters, which it can do
            // because it is nested in this class.
            InstalledModule module = new InstalledModule();
            module.packageName = source.readString();
            module.name = source.readString();
            module.desc = source.readString();
            module.main = source.readString();
            module.enable = source.readInt() != 0;
            return module;
        }

        @Override
        public InstalledModule[] newArray(int size) {
            return new InstalledModule[size];
        }
    };
}
