package unnamed

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorDescription
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.accounts.IAccountManagerResponse
import android.app.IServiceConnection
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.AtomicFile
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.server.accounts.FAccount
import com.zenvolix.lib.system.server.accounts.FUserAccounts
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The box's account manager, in the server process: the FIAccountManager hooks answer the box apps'
 * IAccountManager calls from it, as Android's AccountManagerService does. Each box user's accounts
 * (FUserAccounts) are kept in system/accounts-<user>.conf, written with Parcel. The authenticators are the box
 * apps' services for android.accounts.AccountAuthenticator; a session binds to one through the box activity
 * manager and passes its answer on to the caller's IAccountManagerResponse.
 *
 * The companion object is the one instance (it extends this class), so Kotlin uses the class name as the
 * service (`AccountManagerService.getUserAccounts(...)`, `val s = AccountManagerService`) and Java uses INSTANCE.
 */
open class AccountManagerService private constructor() {
    @JvmField
    val context: Context = FCore.context

    private val userAccounts = HashMap<Int, FUserAccounts>()

    /**
     * The tokens of custom-token authenticators, kept in memory only until they expire: userId, account,
     * authority = the caller's package, tokenType, syncType = the token, timestamp = the expiry.
     */
    @JvmField
    val tokenCaches = LinkedList<SyncRequestKey>()

    val authenticators = Authenticators()

    /** Writes the account files one at a time, away from the callers, which hold a user's lock. */
    private val writer = Executors.newSingleThreadExecutor { Thread(it, "accounts-writer").apply { isDaemon = true } }

    /** The user's accounts, read from its file the first time. */
    fun getUserAccounts(userId: Int): FUserAccounts = synchronized(userAccounts) {
        userAccounts.getOrPut(userId) { loadAccounts(userId) }
    }

    private fun accountsFile(userId: Int) = File(AppPaths.getSystemDir(), "accounts-$userId.conf")

    private fun loadAccounts(userId: Int): FUserAccounts {
        val file = AtomicFile(accountsFile(userId))
        val parcel = Parcel.obtain()
        try {
            val bytes = file.readFully()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return FUserAccounts(parcel).also { it.userId = userId }
        } catch (e: FileNotFoundException) {
            // Nothing saved for the user yet.
        } catch (e: Exception) {
            FLog.e(TAG, "can't read ${file.baseFile.name}", e)
        } finally {
            parcel.recycle()
        }
        return FUserAccounts().also { it.userId = userId }
    }

    /** Saves the accounts of every user read so far; the files are written on the writer thread. */
    fun saveAccounts() {
        val all = synchronized(userAccounts) { ArrayList(userAccounts.values) }
        writer.execute { all.forEach(::writeAccounts) }
    }

    private fun writeAccounts(accounts: FUserAccounts) {
        val file = AtomicFile(accountsFile(accounts.userId))
        val parcel = Parcel.obtain()
        var out: FileOutputStream? = null
        try {
            synchronized(accounts.lock) { accounts.writeToParcel(parcel, 0) }
            out = file.startWrite()
            out.write(parcel.marshall())
            file.finishWrite(out)
        } catch (e: Exception) {
            FLog.e(TAG, "can't write the accounts of user ${accounts.userId}", e)
            file.failWrite(out)
        } finally {
            parcel.recycle()
        }
    }

    fun sendResult(response: IAccountManagerResponse, result: Bundle) {
        try {
            response.onResult(result)
        } catch (e: RemoteException) {
            FLog.w(TAG, "failure while notifying response: $e")
        }
    }

    /**
     * Answers getAccountByTypeAndFeatures: the account's name and type when exactly one qualifies. Android lets
     * the user choose when several qualify, or allow the one the caller may not see yet; the box has no such
     * chooser, so then, as when none qualifies, the answer is an empty Bundle.
     */
    fun sendAccounts(response: IAccountManagerResponse, accounts: Array<Account>, callingPackage: String, userId: Int) {
        val result = Bundle()
        if (accounts.size == 1 && getVisibility(accounts[0], callingPackage, getUserAccounts(userId))
            != AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE
        ) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type)
        }
        sendResult(response, result)
    }

    /**
     * The user's accounts of the type that the calling package sees; with includeManagedNotVisible also those
     * the user has not allowed it yet.
     */
    fun collectAccounts(
        accounts: FUserAccounts, type: String, callingPackage: String, includeManagedNotVisible: Boolean
    ): Array<Account> {
        val ofType = synchronized(accounts.lock) { accounts.getAccountsByType(type) }
        return ofType.filter {
            when (getVisibility(it, callingPackage, accounts)) {
                AccountManager.VISIBILITY_VISIBLE, AccountManager.VISIBILITY_USER_MANAGED_VISIBLE -> true
                AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE -> includeManagedNotVisible
                else -> false
            }
        }.toTypedArray()
    }

    /**
     * Adds the account with its password, its extras as user data and its visibility for packages; false if the
     * user has it already. It belongs to the package of its type's authenticator.
     */
    fun addAccountInternal(account: Account, password: String?, extras: Bundle?, visibility: Map<*, *>?, userId: Int): Boolean {
        val accounts = getUserAccounts(userId)
        val owner = authenticators.services[account.type]?.type?.packageName
        synchronized(accounts.lock) {
            if (accounts.findAccount(account) != null) {
                FLog.w(TAG, "addAccountInternal: $account, skipping since the account already exists")
                return false
            }
            val added = FAccount()
            added.account = account
            added.password = password
            added.packageName = owner
            extras?.keySet()?.forEach { key -> extras.getString(key)?.let { added.userData[key] = it } }
            visibility?.forEach { (pkg, value) -> if (pkg is String && value is Int) added.visibility[pkg] = value }
            accounts.accounts.add(added)
        }
        saveAccounts()
        return true
    }

    /** Removes the account and its cached tokens; false if the user has no such account. */
    fun removeAccountInternal(accounts: FUserAccounts, account: Account): Boolean {
        val removed = synchronized(accounts.lock) { accounts.accounts.removeAll { it.account == account } }
        if (!removed) return false
        synchronized(tokenCaches) { tokenCaches.removeAll { it.userId == accounts.userId && it.account == account } }
        saveAccounts()
        return true
    }

    /** Sets the password; the account's auth tokens, stored and cached, go with the old one. */
    fun setPasswordInternal(account: Account, password: String?, userId: Int) {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            val stored = accounts.findAccount(account) ?: return
            stored.password = password
            stored.authTokens.clear()
        }
        synchronized(tokenCaches) { tokenCaches.removeAll { it.userId == userId && it.account == account } }
        saveAccounts()
    }

    fun setVisibility(account: Account, packageName: String, newVisibility: Int, accounts: FUserAccounts): Boolean {
        synchronized(accounts.lock) {
            val stored = accounts.findAccount(account) ?: return false
            stored.visibility[packageName] = newVisibility
        }
        saveAccounts()
        return true
    }

    /** The visibility stored for the package (or for one of the legacy keys), else VISIBILITY_UNDEFINED. */
    fun getLegacyVisibility(account: Account, packageName: String, accounts: FUserAccounts): Int =
        synchronized(accounts.lock) { accounts.findAccount(account)?.visibility?.get(packageName) }
            ?: AccountManager.VISIBILITY_UNDEFINED

    /**
     * Whether the package sees the account, as Android resolves it: the authenticator's own package always
     * does; else the stored value; else the default under the legacy keys, visible for an app before O that
     * asks for GET_ACCOUNTS, not visible until the user allows it for the others.
     */
    fun getVisibility(account: Account, packageName: String, accounts: FUserAccounts): Int {
        if (authenticators.services[account.type]?.type?.packageName == packageName) {
            return AccountManager.VISIBILITY_VISIBLE
        }
        val stored = getLegacyVisibility(account, packageName, accounts)
        if (stored != AccountManager.VISIBILITY_UNDEFINED) return stored
        val pkg = FPackageManagerService.get().getPackageSettings(packageName)?.pkg
        val legacy = pkg != null && pkg.applicationInfo.targetSdkVersion < Build.VERSION_CODES.O &&
            Manifest.permission.GET_ACCOUNTS in pkg.requestedPermissions
        return if (legacy) {
            getLegacyVisibility(account, AccountManager.PACKAGE_NAME_KEY_LEGACY_VISIBLE, accounts)
                .takeIf { it != AccountManager.VISIBILITY_UNDEFINED } ?: AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
        } else {
            getLegacyVisibility(account, AccountManager.PACKAGE_NAME_KEY_LEGACY_NOT_VISIBLE, accounts)
                .takeIf { it != AccountManager.VISIBILITY_UNDEFINED } ?: AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE
        }
    }

    /** A box app's authenticator: its description and the service that implements it. */
    class AuthenticatorInfo(@JvmField val type: AuthenticatorDescription, @JvmField val serviceInfo: ServiceInfo)

    /**
     * The box apps' authenticators by account type, looked up again on each read among the installed packages'
     * services; the description of each service is read from its APK once.
     */
    class Authenticators {
        private val parsed = HashMap<String, AuthenticatorDescription?>()

        val services: Map<String, AuthenticatorInfo>
            get() {
                val found = HashMap<String, AuthenticatorInfo>()
                val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
                // User -1 reads every installed package.
                for (resolve in FPackageManagerService.get().queryIntentServices(-1, PackageManager.GET_META_DATA, intent)) {
                    val service = resolve.serviceInfo ?: continue
                    val description = describe(service) ?: continue
                    found.putIfAbsent(description.type, AuthenticatorInfo(description, service))
                }
                return found
            }

        private fun describe(service: ServiceInfo): AuthenticatorDescription? {
            val apk = service.applicationInfo?.sourceDir ?: return null
            val key = "${service.packageName}/${service.name}@$apk:${File(apk).lastModified()}"
            return synchronized(parsed) {
                if (key !in parsed) parsed[key] = runCatching { parse(service) }
                    .onFailure { FLog.w(TAG, "can't read the authenticator of ${service.name}: $it") }.getOrNull()
                parsed[key]
            }
        }

        private fun parse(service: ServiceInfo): AuthenticatorDescription? {
            val pm = FCore.get().packageManager
            val parser = service.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME) ?: return null
            try {
                var event = parser.next()
                while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.START_TAG) event = parser.next()
                if (parser.name != AccountManager.AUTHENTICATOR_ATTRIBUTES_NAME) return null
                val values = pm.getResourcesForApplication(service.applicationInfo).obtainAttributes(parser, ATTRS)
                try {
                    val type = values.getString(ATTRS.indexOf(android.R.attr.accountType))
                    if (type.isNullOrEmpty()) return null
                    return AuthenticatorDescription(
                        type, service.packageName,
                        values.getResourceId(ATTRS.indexOf(android.R.attr.label), 0),
                        values.getResourceId(ATTRS.indexOf(android.R.attr.icon), 0),
                        values.getResourceId(ATTRS.indexOf(android.R.attr.smallIcon), 0),
                        values.getResourceId(ATTRS.indexOf(android.R.attr.accountPreferences), 0),
                        values.getBoolean(ATTRS.indexOf(android.R.attr.customTokens), false)
                    )
                } finally {
                    values.recycle()
                }
            } finally {
                parser.close()
            }
        }

        private companion object {
            /** The attributes of <account-authenticator>, in the ascending order obtainAttributes needs. */
            val ATTRS = intArrayOf(
                android.R.attr.label, android.R.attr.icon, android.R.attr.smallIcon,
                android.R.attr.accountType, android.R.attr.accountPreferences, android.R.attr.customTokens
            ).sortedArray()
        }
    }

    /**
     * One request to an authenticator, as Android's AccountManagerService.Session: execute() binds to the box
     * app's authenticator service for the account type in the accounts' user, run() then asks it, with this
     * session as its IAccountAuthenticatorResponse, and the answer goes on to the caller's response once.
     */
    abstract inner class AccountSession(
        @JvmField val mAccounts: FUserAccounts,
        response: IAccountManagerResponse?,
        accountType: String?,
        private val expectActivityLaunch: Boolean,
        private val stripAuthTokenFromResult: Boolean,
        private val accountName: String?
    ) : IAccountAuthenticatorResponse.Stub(), IBinder.DeathRecipient {
        @JvmField
        val sessionAccountType: String = accountType ?: throw IllegalArgumentException("accountType is null")

        @JvmField
        @Volatile
        var authenticator: IAccountAuthenticator? = null

        @Volatile
        private var response: IAccountManagerResponse? = response
        private val creationTime = SystemClock.elapsedRealtime()
        private val closed = AtomicBoolean(false)
        private var connection: IServiceConnection? = null

        init {
            if (response != null) {
                try {
                    response.asBinder().linkToDeath(this, 0)
                } catch (e: RemoteException) {
                    binderDied()
                }
            }
        }

        /** Asks the connected authenticator. */
        @Throws(RemoteException::class)
        abstract fun run()

        /** Binds to the authenticator; run() follows once it is connected, an error if there is none to bind. */
        fun execute() {
            if (!bindToAuthenticator()) {
                FLog.d(TAG, "bind attempt failed for " + toDebugString(SystemClock.elapsedRealtime()))
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "bind failure")
            }
        }

        private fun bindToAuthenticator(): Boolean {
            val info = authenticators.services[sessionAccountType]
            if (info == null) {
                FLog.w(TAG, "there is no authenticator for $sessionAccountType, bailing out")
                return false
            }
            val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
                .setComponent(ComponentName(info.serviceInfo.packageName, info.serviceInfo.name))
            val userId = mAccounts.userId
            // The authenticator's app may be missing from this user.
            if (FPackageManagerService.get().resolveService(intent, 0, null, userId) == null) return false
            val ams = FActivityManagerService.get()
            val binder = ams.peekServiceBinder(intent, null, userId)
            if (binder != null && binder.isBinderAlive) {
                onServiceConnected(binder)
                return true
            }
            val connection = object : IServiceConnection.Stub() {
                override fun connected(name: ComponentName?, service: IBinder?, dead: Boolean) {
                    if (service == null || dead) onServiceDisconnected() else onServiceConnected(service)
                }
            }
            this.connection = connection
            ams.bindServiceIntent(intent, connection, null, userId)
            return true
        }

        private fun onServiceConnected(service: IBinder) {
            if (closed.get() || authenticator != null) return
            authenticator = IAccountAuthenticator.Stub.asInterface(service)
            try {
                run()
            } catch (e: RemoteException) {
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception")
            }
        }

        private fun onServiceDisconnected() {
            authenticator = null
            val response = getResponseAndClose() ?: return
            try {
                response.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "disconnected")
            } catch (e: RemoteException) {
                FLog.w(TAG, "onServiceDisconnected: $e")
            }
        }

        /** The caller's response, if the session was still open; it is closed now. */
        protected fun getResponseAndClose(): IAccountManagerResponse? {
            val response = response ?: return null
            return if (close()) response else null
        }

        private fun close(): Boolean {
            if (!closed.compareAndSet(false, true)) return false
            response?.let { runCatching { it.asBinder().unlinkToDeath(this, 0) } }
            response = null
            authenticator = null
            connection?.let { FActivityManagerService.get().unbindServiceConnection(it, mAccounts.userId) }
            connection = null
            return true
        }

        override fun binderDied() {
            response = null
            close()
        }

        open fun toDebugString(now: Long): String =
            "Session: expectLaunch $expectActivityLaunch, connected ${authenticator != null}, account $accountName" +
                ", lifetime ${(now - creationTime) / 1000.0}"

        /**
         * Passes the authenticator's answer on. An answer with an intent to start, when the caller expects one,
         * keeps the session open for the final answer.
         */
        @Throws(RemoteException::class)
        override fun onResult(result: Bundle?) {
            val target = if (expectActivityLaunch && result != null && result.containsKey(AccountManager.KEY_INTENT)) {
                response
            } else {
                getResponseAndClose()
            } ?: return
            try {
                when {
                    result == null -> target.onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle returned")
                    result.getInt(AccountManager.KEY_ERROR_CODE, -1) > 0 && !result.containsKey(AccountManager.KEY_INTENT) ->
                        target.onError(result.getInt(AccountManager.KEY_ERROR_CODE), result.getString(AccountManager.KEY_ERROR_MESSAGE))
                    else -> {
                        if (stripAuthTokenFromResult) result.remove(AccountManager.KEY_AUTHTOKEN)
                        target.onResult(result)
                    }
                }
            } catch (e: RemoteException) {
                FLog.w(TAG, "failure while notifying response: $e")
            }
        }

        override fun onRequestContinued() {
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            val response = getResponseAndClose() ?: return
            try {
                response.onError(errorCode, errorMessage)
            } catch (e: RemoteException) {
                FLog.w(TAG, "onError: $e")
            }
        }
    }

    /**
     * getAccountsByFeatures / getAccountByTypeAndFeatures: asks the authenticator about each account of the type
     * the caller sees, one at a time, and answers with those that have all the features.
     */
    inner class GetAccountsSession(
        accounts: FUserAccounts,
        response: IAccountManagerResponse?,
        type: String,
        private val features: Array<String?>,
        private val callingPackage: String,
        private val includeManagedNotVisible: Boolean
    ) : AccountSession(accounts, response, type, false, true, null) {
        @Volatile
        private var accountsOfType: Array<Account> = emptyArray()
        private val accountsWithFeatures = ArrayList<Account>()

        @Volatile
        private var currentAccount = 0

        override fun run() {
            accountsOfType = collectAccounts(mAccounts, sessionAccountType, callingPackage, includeManagedNotVisible)
            currentAccount = 0
            checkAccount()
        }

        private fun checkAccount() {
            if (currentAccount >= accountsOfType.size) {
                val response = getResponseAndClose() ?: return
                sendResult(response, Bundle().apply {
                    putParcelableArray(AccountManager.KEY_ACCOUNTS, accountsWithFeatures.toTypedArray())
                })
                return
            }
            // No longer connected: the session has ended.
            val authenticator = authenticator ?: return
            try {
                authenticator.hasFeatures(this, accountsOfType[currentAccount], features)
            } catch (e: RemoteException) {
                onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, "remote exception")
            }
        }

        override fun onResult(result: Bundle?) {
            if (result == null) {
                onError(AccountManager.ERROR_CODE_INVALID_RESPONSE, "null bundle")
                return
            }
            if (result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)) {
                accountsWithFeatures.add(accountsOfType[currentAccount])
            }
            currentAccount++
            checkAccount()
        }

        override fun toDebugString(now: Long): String =
            super.toDebugString(now) + ", getAccountsByTypeAndFeatures, " + features.joinToString(",")
    }

    /** removeAccount: removes the account if its authenticator allows it, and answers whether it did. */
    inner class RemoveAccountSession(
        accounts: FUserAccounts,
        response: IAccountManagerResponse?,
        private val account: Account,
        expectActivityLaunch: Boolean
    ) : AccountSession(accounts, response, account.type, expectActivityLaunch, true, account.name) {
        override fun run() {
            authenticator?.getAccountRemovalAllowed(this, account)
        }

        override fun onResult(result: Bundle?) {
            if (result != null && result.containsKey(AccountManager.KEY_BOOLEAN_RESULT) &&
                !result.containsKey(AccountManager.KEY_INTENT)
            ) {
                val removalAllowed = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
                if (removalAllowed) removeAccountInternal(mAccounts, account)
                getResponseAndClose()?.let {
                    sendResult(it, Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, removalAllowed) })
                }
            }
            super.onResult(result)
        }

        override fun toDebugString(now: Long): String = super.toDebugString(now) + ", removeAccount, account " + account
    }

    companion object : AccountManagerService() {
        private const val TAG = "AccountManagerService"

        @JvmField
        val INSTANCE: AccountManagerService = this
    }
}
