/*
 * Carries an app's version, package name and account list across a Parcel, with CREATOR letting
 * Parcel-reading code rebuild instances from what writeToParcel wrote.
 */
package com.zenvolix.lib.system.server.data

import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.system.server.accounts.FAccount

data class FAppData(
    val version: Int,
    @JvmField val packageName: String,
    @JvmField val accounts: List<FAccount>
) : Parcelable {
    /**
     * Reads int, string, typed list in exactly the order writeToParcel writes them; a null package
     * name fails at the !! with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(FAccount.CREATOR) as List<FAccount>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(packageName)
        parcel.writeTypedList(accounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FAppDataCreator : Parcelable.Creator<FAppData> {
        override fun createFromParcel(parcel: Parcel): FAppData {
            return FAppData(parcel)
        }

        override fun newArray(size: Int): Array<FAppData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable machinery finds
         * it.
         */
        @JvmField
        val CREATOR = FAppDataCreator()
    }
}
