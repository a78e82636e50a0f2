/*
 * Keeps one user's account records together with the user id, and sends them across processes as a
 * Parcelable. Callers look up a record by its Account, or list every Account, or only those of one
 * type.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

open class FUserAccounts() : Parcelable {

    @JvmField
    val lock: Any = Any()

    @JvmField
    var accounts = ArrayList<FAccount>()

    @JvmField
    var userId: Int = 0

    /**
     * Reads userId and then the list, the order writeToParcel uses; a null list becomes an empty
     * one.
     */
    constructor(source: Parcel) : this() {
        userId = source.readInt()
        accounts = source.createTypedArrayList(FAccount.CREATOR) ?: ArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(userId)
        writeTypedList(accounts)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FUserAccounts> {
            override fun createFromParcel(source: Parcel): FUserAccounts = FUserAccounts(source)
            override fun newArray(size: Int): Array<FUserAccounts?> = arrayOfNulls(size)
        }
    }

    /**
     * Linear scan that returns the first record whose Account equals the argument, or null.
     */
    fun findAccount(account: Account): FAccount? {
        for (acc in accounts) {
            if (account == acc.account) {
                return acc
            }
        }
        return null
    }

    /**
     * A known account gets its live map, so edits change the record; an unknown one gets a new
     * empty map that is never stored.
     */
    fun getUserData(account: Account): HashMap<String, String> {
        val acc = findAccount(account)
        return acc?.userData ?: HashMap()
    }

    /** The account's auth tokens by token type, as getUserData gives its user data. */
    fun getAuthTokens(account: Account): HashMap<String, String> {
        return findAccount(account)?.authTokens ?: HashMap()
    }

    /**
     * Accounts come back in the list's order.
     */
    fun getAllAccounts(): Array<Account> {
        val list = ArrayList<Account>()
        for (account in accounts) {
            list.add(account.account)
        }
        return list.toTypedArray()
    }

    /**
     * Matches the type exactly and returns an empty array when none match.
     */
    fun getAccountsByType(type: String): Array<Account> {
        val list = ArrayList<Account>()
        for (account in accounts) {
            if (account.account.type == type) {
                list.add(account.account)
            }
        }
        return list.toTypedArray()
    }
}
