/*
 * Holds one account's stored state (password, auth tokens by type, visibility and user-data maps,
 * last authentication time and package name) and carries it across process boundaries as a
 * Parcelable. The parcel constructor and writeToParcel must agree on field order, and equality and
 * hashing depend only on the wrapped Account.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

class FAccount() : Parcelable {

    lateinit var account: Account
    var password: String? = null
    var authTokens: HashMap<String, String> = LinkedHashMap()
    var visibility: HashMap<String, Int> = LinkedHashMap()
    var userData: HashMap<String, String> = LinkedHashMap()
    var lastAuthenticatedTime = 0L
    @JvmField
    var packageName: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both; a null account in the parcel throws here.
     */
    constructor(source: Parcel) : this() {
        account = source.readParcelable(Account::class.java.classLoader)!!
        password = source.readString()
        // The three maps come back through Java serialization with unchecked casts.
        authTokens = source.readSerializable() as HashMap<String, String>
        visibility = source.readSerializable() as HashMap<String, Int>
        userData = source.readSerializable() as HashMap<String, String>
        lastAuthenticatedTime = source.readLong()
        packageName = source.readString()
    }

    /**
     * Two records wrapping the same Account are equal even if their tokens, passwords or user data
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAccount) return false
        return account == other.account
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(account, flags)
        writeString(password)
        writeSerializable(authTokens)
        writeSerializable(visibility)
        writeSerializable(userData)
        writeLong(lastAuthenticatedTime)
        writeString(packageName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FAccount> =
            object : Parcelable.Creator<FAccount> {
                override fun createFromParcel(source: Parcel): FAccount = FAccount(source)
                override fun newArray(size: Int): Array<FAccount?> = arrayOfNulls(size)
            }
    }

    /**
     * Kept consistent with equals by hashing only the account.
     */
    override fun hashCode(): Int {
        return account.hashCode()
    }

    override fun toString(): String {
        return "FAccount(account=$account, packageName=$packageName)"
    }
}
