/*
 * Carries a real binder, a client binder and three name strings through a Parcel, as
 * FSystemProvider does when it reads and returns swap entries. writeToParcel and createFromParcel
 * must keep the same field order: two strong binders, then serviceName, className and
 * interfaceName. Equality, hashing and toString cover all five fields.
 */
package com.zenvolix.lib.system;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SwapData implements Parcelable {
    public final IBinder realBinder;
    public final IBinder clientBinder;
    public final String serviceName;
    public final String className;
    public final String interfaceName;

    public SwapData(IBinder realBinder, IBinder clientBinder, String name, String className, String interfaceName) {
        this.realBinder = realBinder;
        this.clientBinder = clientBinder;
        this.serviceName = name;
        this.className = className;
        this.interfaceName = interfaceName;
    }

    /**
     * Parcel and Bundle find this field by its name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final SwapDataCreator CREATOR = new SwapDataCreator();

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the wire format; reordering it here without matching createFromParcel
        // would silently swap fields.
        parcel.writeStrongBinder(this.realBinder);
        parcel.writeStrongBinder(this.clientBinder);
        parcel.writeString(this.serviceName);
        parcel.writeString(this.className);
        parcel.writeString(this.interfaceName);
    }

    public int describeContents() {
        return 0;
    }

    public static final class SwapDataCreator implements Parcelable.Creator<SwapData> {
        public SwapData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            IBinder readStrongBinder = parcel.readStrongBinder();
            // A null binder in the parcel makes these checks throw, so an unparcelled SwapData
            // always holds two non-null binders; the three strings may still be null.
            Intrinsics.checkNotNullExpressionValue(readStrongBinder, "parcel.readStrongBinder()");
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            Intrinsics.checkNotNullExpressionValue(readStrongBinder2, "parcel.readStrongBinder()");
            // Java evaluates arguments left to right, so the three readString calls fill
            // serviceName, className and interfaceName in the order they were written.
            return new SwapData(readStrongBinder, readStrongBinder2, parcel.readString(), parcel.readString(), parcel.readString());
        }

        public SwapData[] newArray(int size) {
            return new SwapData[size];
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SwapData)) return false;
        SwapData swapData = (SwapData) other;
        // Intrinsics.areEqual is a null-safe equals, so two null strings count as equal.
        if (!Intrinsics.areEqual(this.realBinder, swapData.realBinder)) return false;
        if (!Intrinsics.areEqual(this.clientBinder, swapData.clientBinder)) return false;
        if (!Intrinsics.areEqual(this.serviceName, swapData.serviceName)) return false;
        if (!Intrinsics.areEqual(this.className, swapData.className)) return false;
        if (!Intrinsics.areEqual(this.interfaceName, swapData.interfaceName)) return false;
        return true;
    }

    public int hashCode() {
        // Combines the fields with the usual multiplier of 31; null strings contribute 0, but the
        // binders are dereferenced directly, so this relies on the non-null binders that
        // createFromParcel enforces.
        return (((this.realBinder.hashCode() * 31 + this.clientBinder.hashCode()) * 31 + (this.serviceName == null ? 0 : this.serviceName.hashCode())) * 31 + (this.className == null ? 0 : this.className.hashCode())) * 31 + (this.interfaceName != null ? this.interfaceName.hashCode() : 0);
    }

    public String toString() {
        return "SwapData(realBinder=" + this.realBinder + ", clientBinder=" + this.clientBinder + ", name=" + ((Object) this.serviceName) + ", className=" + ((Object) this.className) + ", interfaceName=" + ((Object) this.interfaceName) + ')';
    }
}
