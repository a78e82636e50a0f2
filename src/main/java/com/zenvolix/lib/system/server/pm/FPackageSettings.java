/*
 * Keeps one package's persisted settings (name, flags, app id, install options, a per-user state
 * map and an optional FPackage) and moves them through a Parcel. writeToParcel always writes a
 * versioned layout. The Parcel constructor reads that layout, or, when z is true and the leading
 * int is below 100, rewinds and reads an older layout that has no version. save() marshals the
 * current state under a key built from the package name. Changes made by setUserInstalled stay in
 * memory until save() runs.
 */
package com.zenvolix.lib.system.server.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolix.lib.common.pm.InstallOption;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.XposedManagerHolder;
import unnamed.PackageStorage;

public final class FPackageSettings implements Parcelable {
    /**
     * z decides whether the trailing FPackage is read and whether the older layout may be used;
     * with z false, a leading int below 100 throws. Example: a first int of 100 with z true reads
     * the versioned fields and then pkg, while a first int of 7 with z true takes the older-layout
     * path.
     */
    public FPackageSettings(Parcel parcel, boolean z) {
        Intrinsics.checkNotNullParameter(parcel, "data");
        this.version = 100;
        this.userStates = new HashMap<>();
        int readInt = parcel.readInt();
        this.version = readInt;
        if (readInt >= 100 || !z) {
            int i = this.version;
            if (i < 100) {
                throw new RuntimeException(Intrinsics.stringPlus("don't support version: ", Integer.valueOf(i)));
            }
            String readString = parcel.readString();
            Intrinsics.checkNotNull(readString);
            this.packageName = readString;
            this.flags = parcel.readInt();
            this.appId = parcel.readInt();
            Parcelable readParcelable = parcel.readParcelable(InstallOption.class.getClassLoader());
            Intrinsics.checkNotNull(readParcelable);
            this.installOption = (InstallOption) readParcelable;
            int size = parcel.readInt();
            this.userStates = new HashMap<>(size);
            for (int index = 0; index < size; index++) {
                // Keys are read with readValue because writeToParcel writes them with writeValue,
                // so the two calls must stay paired.
                Integer num = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
                Parcelable readParcelable2 = parcel.readParcelable(FPackageUserState.class.getClassLoader());
                Intrinsics.checkNotNull(readParcelable2);
                this.userStates.put(num, (FPackageUserState) readParcelable2);
            }
            // With z false, the trailing pkg is never read and pkg stays null.
            if (z) {
                this.pkg = (FPackage) parcel.readParcelable(FPackage.class.getClassLoader());
                return;
            }
            return;
        }
        // Data without a version header: re-read from the start in the old layout.
        this.version = 100;
        // Rewinding to 0 assumes the settings start the parcel. The older layout carries no
        // version or appId, so appId stays 0 and version is set to 100 for the next write.
        parcel.setDataPosition(0);
        this.pkg = (FPackage) parcel.readParcelable(FPackage.class.getClassLoader());
        this.flags = parcel.readInt();
        Parcelable readParcelable = parcel.readParcelable(InstallOption.class.getClassLoader());
        Intrinsics.checkNotNull(readParcelable);
        this.installOption = (InstallOption) readParcelable;
        int size1 = parcel.readInt();
        this.userStates = new HashMap<>(size1);
        for (int index = 0; index < size1; index++) {
            Integer num1 = (Integer) parcel.readValue(Integer.TYPE.getClassLoader());
            Parcelable readParcelable3 = parcel.readParcelable(FPackageUserState.class.getClassLoader());
            Intrinsics.checkNotNull(readParcelable3);
            this.userStates.put(num1, (FPackageUserState) readParcelable3);
        }
        // The older layout stores no separate package name, so it is taken from the restored pkg,
        // which must be non-null here.
        String str = this.pkg.packageName;
        Intrinsics.checkNotNullExpressionValue(str, "pkg!!.packageName");
        this.packageName = str;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This field order must match the versioned branch of the Parcel constructor with z true,
        // with pkg written last.
        parcel.writeInt(this.version);
        String str = this.packageName;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packageName");
            throw null;
        }
        parcel.writeString(str);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.appId);
        parcel.writeParcelable(getInstallOption(), i);
        parcel.writeInt(this.userStates.size());
        for (Map.Entry<Integer, FPackageUserState> entry : this.userStates.entrySet()) {
            Integer key = entry.getKey();
            FPackageUserState value = entry.getValue();
            parcel.writeValue(key);
            parcel.writeParcelable(value, i);
        }
        parcel.writeParcelable(this.pkg, i);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Holding the lock keeps concurrent saves of this instance from interleaving. Any exception,
     * including one from a null pkg, is printed and swallowed, and the parcel is recycled
     * afterwards.
     */
    public final void save() {
        synchronized (this) {
            Parcel obtain = Parcel.obtain();
            Intrinsics.checkNotNullExpressionValue(obtain, "obtain()");
            try {
                writeToParcel(obtain, 0);
                obtain.setDataPosition(0);
                PackageStorage.packageStore.putBytes(Intrinsics.stringPlus(this.pkg.packageName, "_f_package_"), obtain.marshall());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            obtain.recycle();
        }
    }

    public final InstallOption getInstallOption() {
        InstallOption installOption = this.installOption;
        if (installOption != null) {
            return installOption;
        }
        Intrinsics.throwUninitializedPropertyAccessException("installOption");
        throw null;
    }

    /**
     * Returns a copy, so callers can change it without touching the stored map; an unknown user
     * gets the defaults. The copy alone reports installed as true for user id -1, or when install
     * option flag 4 is set and the package is hooked while Xposed is enabled.
     */
    public final FPackageUserState getUserState(int i) {
        FPackageUserState fPackageUserState = this.userStates.get(Integer.valueOf(i));
        if (fPackageUserState == null) {
            fPackageUserState = new FPackageUserState();
        }
        FPackageUserState fPackageUserState2 = new FPackageUserState(fPackageUserState);
        if (getInstallOption().isFlag(4)) {
            XposedManagerHolder xposedManagerHolder = XposedManagerHolder.INSTANCE;
            FPackage fPackage = this.pkg;
            Intrinsics.checkNotNull(fPackage);
            if (xposedManagerHolder.isHookedPackage(fPackage.packageName) && xposedManagerHolder.isXposedEnabled()) {
                fPackageUserState2.installed = true;
            }
        }
        if (i == -1) {
            fPackageUserState2.installed = true;
        }
        return fPackageUserState2;
    }

    /**
     * Adds a default entry for a new user id before marking it, so a later getUserState sees the
     * change.
     */
    public final void setUserInstalled(int i) {
        FPackageUserState fPackageUserState = this.userStates.get(Integer.valueOf(i));
        if (fPackageUserState == null) {
            fPackageUserState = new FPackageUserState();
            this.userStates.put(Integer.valueOf(i), fPackageUserState);
        }
        fPackageUserState.installed = true;
    }

    /**
     * packageName and installOption start unset, and writeToParcel and getInstallOption throw
     * until they are assigned.
     */
    public FPackageSettings() {
        this.version = 100;
        this.userStates = new HashMap<>();
    }

    public int version;
    public FPackage pkg;
    public String packageName;
    public int flags;
    public int appId;
    public InstallOption installOption;
    public Map<Integer, FPackageUserState> userStates;
    public static final Parcelable.Creator<FPackageSettings> CREATOR = new Parcelable.Creator<FPackageSettings>() {
        @Override
        public FPackageSettings createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "source");
            // The creator always passes z true, so pkg is read and the older-layout fallback stays
            // available.
            return new FPackageSettings(parcel, true);
        }

        @Override
        public FPackageSettings[] newArray(int i) {
            return new FPackageSettings[i];
        }
    };
}
