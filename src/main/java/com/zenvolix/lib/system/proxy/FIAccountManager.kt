/*
 * Serves the platform account manager's binder calls for apps running in per-user spaces,
 * answering from AccountManagerService's per-user FUserAccounts store without invoking the
 * intercepted method or the HookCallback. Each nested ProxyHook is tagged with the interface
 * method it handles, and it reads that call's arguments by position from os. Reads and writes of
 * one user's account list happen while holding that FUserAccounts' lock, and writes call
 * saveAccounts before the lock is released. Calls that carry an IAccountManagerResponse either
 * reply at once through sendResult or sendAccounts, or build a session object whose execute()
 * reports through that response later. Those hooks return 0 as their immediate return value, and
 * the user space's userId chooses which account store is used.
 */
package com.zenvolix.lib.system.proxy

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorDescription
import android.accounts.IAccountManagerResponse
import android.os.Binder
import android.os.Bundle
import android.os.RemoteException
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.server.accounts.FAccount
import com.zenvolix.lib.system.server.accounts.FUserAccounts
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import unnamed.AccountEditPropertiesSession
import unnamed.AccountManagerService
import unnamed.AccountResponse
import unnamed.AddAccountSession
import unnamed.AuthTokenLabelSession
import unnamed.ClassMarker
import unnamed.AccountCredentialsRequest
import unnamed.ConfirmCredentialsSession
import unnamed.GetAuthTokenSession
import unnamed.HookManager
import unnamed.HookCallback
import unnamed.ProxyHook
import unnamed.UpdateCredentialsSession
import unnamed.FLog

/**
 * Groups the handlers for the android.accounts.IAccountManager interface named in the marker, one
 * nested ProxyHook subclass per intercepted method.
 */
@ClassMarker("android.accounts.IAccountManager")
class FIAccountManager : HookManager() {
    /**
     * Returns the stored password of a matching account in the caller's user, or null when no
     * stored account matches; a null account is rejected with IllegalArgumentException before any
     * lookup.
     */
    @ProxyMethod("getPassword")
    class GetPassword : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val account: Account? = os[0] as Account?
            if (account == null) throw IllegalArgumentException("account is null")
            // The store is chosen by the space's userId, so accounts held for other users are
            // never searched.
            val accounts: FUserAccounts = AccountManagerService.getUserAccounts(space.userId)
            val result: String?
            synchronized(accounts.lock) {
                // findAccount runs under the store lock so that a concurrent add or remove cannot
                // change the list during the search.
                val account1 = accounts.findAccount(account)
                result = account1?.password
            }
            // The caller uid and pid come from Binder and describe the incoming binder call, not
            // the space.
            FLog.d(
                "AccountManagerService",
                "getPassword: ${account}, caller's uid ${Binder.getCallingUid()}, pid ${Binder.getCallingPid()}"
            )
            return result
        }
    }

    /**
     * Looks up one user-data value of an account, giving null when the account is missing, has no
     * user data, or has no entry for the key.
     */
    @ProxyMethod("getUserData")
    class GetUserData : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            // A null account fails this cast to a non-null type, so the call throws before the
            // store is touched.
            val account: Account = os[0] as Account
            val key = os[1] as String
            val userId = space.userId
            val accounts: FUserAccounts = AccountManagerService.getUserAccounts(userId)
            val result: String?
            synchronized(accounts.lock) {
                val account1 = accounts.findAccount(account)
                // Falling back to an empty map turns both "account not found" and "no user data"
                // into the same null result, for example userData {"k"→"v"} with key "x" also
                // gives null.
                val userData = account1?.userData ?: HashMap()
                result = userData[key]
            }
            FLog.d(
                "AccountManagerService",
                String.format(
                    "getUserData( account: %s, key: %s, callerUid: %s, pid: %s = %s",
                    account,
                    key,
                    Binder.getCallingUid(),
                    Binder.getCallingPid(),
                    result
                )
            )
            return result
        }
    }

    /**
     * Lists the description of every authenticator registered with AccountManagerService, with no
     * filtering by user or caller.
     */
    @ProxyMethod("getAuthenticatorTypes")
    class GetAuthenticatorTypes : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val listTypes = ArrayList<AuthenticatorDescription>()
            // The order of the returned array follows the iteration order of the services map
            // values.
            for (info in accountService.authenticators.services.values) {
                listTypes.add((info.type))
            }
            return listTypes.toTypedArray<AuthenticatorDescription>()
        }
    }

    /**
     * Returns the accounts of the caller's user that carry an explicit visibility entry for
     * callingPackage equal to VISIBILITY_VISIBLE.
     */
    @ProxyMethod("getAccountsForPackage")
    class GetAccountsForPackage : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val callingPackage = os[0] as String
            val uid = os[1] as Int
            val accounts: FUserAccounts = AccountManagerService.getUserAccounts(space.userId)
            val valueAccounts = ArrayList<Account>()
            synchronized(accounts.lock) {
                for (account in accounts.accounts) {
                    // visibility maps package names to AccountManager visibility codes, and a
                    // package with no entry yields null here.
                    val visibility = account.visibility[callingPackage]
                    // Only the exact VISIBILITY_VISIBLE code passes: an entry of
                    // VISIBILITY_USER_MANAGED_VISIBLE, or no entry at all, leaves the account out.
                    if (visibility != null && visibility == AccountManager.VISIBILITY_VISIBLE) {
                        valueAccounts.add((account.account))
                    }
                }
            }
            return valueAccounts.toTypedArray<Account>()
        }
    }

    /**
     * Like GetAccountsForPackage, but it first keeps only accounts whose type equals the requested
     * type, then applies the same VISIBILITY_VISIBLE test for packageName.
     */
    @ProxyMethod("getAccountsByTypeForPackage")
    class GetAccountsByTypeForPackage : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val type = os[0] as String
            // packageName may be null, and it is then used as the key of the visibility lookup as
            // it stands.
            val packageName = os[1] as String?
            val userId = space.userId
            val accounts: FUserAccounts = accountService.getUserAccounts(userId)
            val valueAccounts = ArrayList<Account>()
            synchronized(accounts.lock) {
                for (account in accounts.accounts) {
                    // The type comparison is exact string equality, so a null or differently cased
                    // type matches nothing.
                    if (account.account.type == type) {
                        val visibility = account.visibility[packageName]
                        if (visibility != null && visibility == AccountManager.VISIBILITY_VISIBLE) {
                            valueAccounts.add((account.account))
                        }
                    }
                }
            }
            return valueAccounts.toTypedArray<Account>()

        }
    }

    /**
     * Answers through the response callback rather than the return value, choosing a synchronous
     * or an asynchronous path by whether any features were requested.
     */
    @ProxyMethod("getAccountByTypeAndFeatures")
    class GetAccountByTypeAndFeatures : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val type = os[1] as String?
            val features = os[2] as Array<String?>?
            val userId = space.userId
            // Missing arguments are reported by throwing, which surfaces to the caller as an
            // exception instead of a response.onError call.
            if (response == null) throw IllegalArgumentException("response is null")
            if (type == null) throw IllegalArgumentException("accountType is null")
            // The space's package name is the caller identity passed to collectAccounts,
            // sendAccounts and the session, and it is never null past this point.
            val sId: String = space.packageName.orEmpty()
            val accounts: FUserAccounts = accountService.getUserAccounts(userId)
            // An empty or absent feature list needs no authenticator round trip, so the matching
            // accounts are collected under this call and sent immediately.
            if (features == null || features.isEmpty()) {
                val accounts2: Array<Account> =
                    accountService.collectAccounts(accounts, type, sId, true)
                accountService.sendAccounts(response, accounts2, sId, userId)
            } else {
                // On the feature path the raw response is wrapped in an AccountResponse carrying
                // the service, package and user, and the session reports its result through that
                // wrapper.
                val resp = AccountResponse(
                    accountService, response, sId, userId
                )
                accountService.GetAccountsSession(
                    accounts, resp, type, features, sId, true
                ).execute()
            }
            return 0
        }
    }

    /**
     * Same two-path shape as GetAccountByTypeAndFeatures, but the branches are tested in the
     * opposite order, the session gets the raw response, and the final argument to both helpers is
     * false.
     */
    @ProxyMethod("getAccountsByFeatures")
    class GetAccountsByFeatures : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val type = os[1] as String?
            val features = os[2] as Array<String?>?
            val userId = space.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (type == null) throw IllegalArgumentException("accountType is null")
            val sId: String = space.packageName.orEmpty()
            val accounts: FUserAccounts = accountService.getUserAccounts(userId)
            if (features != null && features.isNotEmpty()) {
                accountService.GetAccountsSession(
                    accounts, response, type, features, sId, false
                ).execute()
            } else {
                val accountArray = accountService.collectAccounts(accounts, type, sId, false)
                // The synchronous result goes back as a Bundle whose "accounts" entry holds the
                // collected array, delivered via sendResult.
                val bundle: Bundle = Bundle().apply {
                    putParcelableArray("accounts", accountArray)
                }
                accountService.sendResult(response, bundle)
            }
            return 0
        }
    }

    /**
     * Returns every account of the caller's user when type is null, otherwise only those whose
     * type matches exactly; package visibility is not consulted.
     */
    @ProxyMethod("getAccountsAsUser")
    class GetAccountsAsUser : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val type = os[0] as String?
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            val valueAccounts = ArrayList<Account>()

            // The array is built under the lock so it reflects one consistent state of the list
            // even if other calls change it afterwards.
            synchronized(accounts.lock) {
                for (account in accounts.accounts) {
                    if (type == null || account.account.type == type) {
                        valueAccounts.add((account.account))
                    }
                }
            }
            return valueAccounts.toTypedArray<Account>()
        }
    }

    /**
     * Adds an account directly through addAccountInternal with no visibility map and returns
     * whatever that call returns to the caller.
     */
    @ProxyMethod("addAccountExplicitly")
    class AddAccountExplicitly : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val password = os[1] as String?
            val extras = os[2] as Bundle?
            val userId = space.userId
            return accountService.addAccountInternal(
                account, password, extras, null, userId
            )
        }
    }

    /**
     * Starts a RemoveAccountSession for the caller's user; the outcome reaches the client through
     * response, and the hook itself returns 0.
     */
    @ProxyMethod("removeAccountAsUser")
    class RemoveAccountAsUser : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response: IAccountManagerResponse = os[0] as IAccountManagerResponse
            val account = os[1] as Account
            val expectActivity = os[2] as Boolean
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            accountService.RemoveAccountSession(
                accounts, response, account, expectActivity
            ).execute()
            return 0
        }
    }

    /**
     * Removes an account synchronously, logs the binder caller, and returns
     * removeAccountInternal's result directly to the client.
     */
    @ProxyMethod("removeAccountExplicitly")
    class RemoveAccountExplicitly : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val userId = space.userId
            val uid: Int = Binder.getCallingUid()
            FLog.d(
                "AccountManagerService",
                "removeAccountExplicitly: ${account}, caller's uid ${uid}, pid ${Binder.getCallingPid()}"
            )
            val accounts = accountService.getUserAccounts(userId)
            return accountService.removeAccountInternal(accounts, account)
        }
    }

    /**
     * Copies an account's credentials through an AccountCredentialsRequest, but only within the
     * caller's own user.
     */
    @ProxyMethod("copyAccountToUser")
    class CopyAccountToUser : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val account = os[1] as Account
            val userFrom = os[2] as Int
            val userTo = os[3] as Int
            // Both users must equal the space's user: with userId 0, a copy from 0 to 0 proceeds
            // while one from 0 to 10 throws SecurityException, so fromAccounts and toAccounts
            // always resolve to the same store.
            if (userFrom != space.userId || userTo != space.userId) {
                throw SecurityException("User ${space.userId} cannot copy accounts from user $userFrom to user $userTo")
            }
            val fromAccounts = accountService.getUserAccounts(userFrom)
            val toAccounts = accountService.getUserAccounts(userTo)
            FLog.i(
                "AccountManagerService",
                "Copying account $account from user $userFrom to user $userTo"
            )
            // The request carries the account's type and name and reports through response, which
            // may be null here.
            AccountCredentialsRequest(
                accountService,
                fromAccounts,
                response,
                account,
                toAccounts,
                userFrom,
                account.type,
                account.name
            ).execute()
            return 0
        }
    }

    /**
     * Drops a token value from the stored tokens of every account of the given type, then purges
     * matching entries from the shared token cache.
     */
    @ProxyMethod("invalidateAuthToken")
    class InvalidateAuthToken : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val accountType = os[0] as String
            val authToken = os[1] as String
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            // Both passes are made under the store lock, and saveAccounts runs inside it so a
            // concurrent writer cannot interleave with the save.
            synchronized(accounts.lock) {
                val iter = accounts.accounts.iterator()
                var changed = false
                while (iter.hasNext()) {
                    val acc = iter.next()
                    if (acc.account.type == accountType) {
                        // values.remove takes out at most one map entry per account whose value
                        // equals the token, and only for accounts whose type matches.
                        acc.authTokens.values.remove(authToken)
                        // changed is set for each account of the type whether or not a token was
                        // removed, so the accounts are saved whenever any account of that type
                        // exists.
                        changed = true
                    }
                }
                if (changed) {
                    accountService.saveAccounts()
                }
            }
            // The cache is locked separately and only after the store lock has been released, so
            // the two locks are never held together here.
            synchronized(accountService.tokenCaches) {
                val iter = accountService.tokenCaches.iterator()
                while (iter.hasNext()) {
                    val ac = iter.next()
                    // Cache entries keep their token value in syncType, the field GetAuthToken
                    // reads on a cache hit, so the value is compared there together with type and
                    // user.
                    if (ac.account.type == accountType &&
                        ac.userId == userId &&
                        ac.syncType == authToken
                    ) {
                        iter.remove()
                    }
                }
            }
            return 0
        }
    }

    /**
     * Returns the stored token of the given type for an account without contacting any
     * authenticator, or null when none is stored.
     */
    @ProxyMethod("peekAuthToken")
    class PeekAuthToken : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val type = os[1] as String
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            val result: String?
            synchronized(accounts.lock) {
                result = accounts.getAuthTokens(account)[type] as String?
            }
            return result
        }
    }

    /**
     * Stores a token for an account under its type in the caller's user and saves the store.
     */
    @ProxyMethod("setAuthToken")
    class SetAuthToken : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account?
            val type = os[1] as String
            val authToken = os[2] as String?
            val userId = space.userId
            // A null account raises NullPointerException with this message before the store is
            // touched.
            Objects.requireNonNull(account, "account cannot be null")
            val accounts = accountService.getUserAccounts(userId)
            synchronized(accounts.lock) {
                // A null token is stored as an empty string, so a later PeekAuthToken returns ""
                // rather than null for that type.
                accounts.getAuthTokens(account!!)[type] = authToken ?: ""
                accountService.saveAccounts()
            }
            return 0
        }
    }

    /**
     * Sets a password through setPasswordInternal for the caller's user; ClearPassword below uses
     * the same call with null.
     */
    @ProxyMethod("setPassword")
    class SetPassword : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val password = os[1] as String?
            val userId = space.userId
            accountService.setPasswordInternal(account, password, userId)
            return 0
        }
    }

    /**
     * Clears a password by passing null to the same setPasswordInternal used by SetPassword.
     */
    @ProxyMethod("clearPassword")
    class ClearPassword : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val userId = space.userId
            accountService.setPasswordInternal(account, null, userId)
            return 0
        }
    }

    /**
     * Writes one user-data value for an account and saves the store.
     */
    @ProxyMethod("setUserData")
    class SetUserData : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account?
            val key = os[1] as String?
            val value = os[2] as String?
            val userId = space.userId
            // The key is checked before the account, so a call with both null reports the key.
            if (key == null) throw IllegalArgumentException("key is null")
            if (account == null) throw IllegalArgumentException("account is null")
            val accounts = accountService.getUserAccounts(userId)
            synchronized(accounts.lock) {
                val account1 = accounts.findAccount(account)
                val userDataForKey = account1?.userData ?: HashMap()
                // A null value is stored as an empty string rather than as a missing entry.
                userDataForKey.put(key, value ?: "")
                accountService.saveAccounts()
            }
            return 0
        }
    }

    @ProxyMethod("updateAppPermission")
    class UpdateAppPermission : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val type = os[1] as String?
            val uid = os[2] as Int
            val value = os[3] as Boolean
            return 0
        }
    }


    /**
     * Resolves an auth token in three steps: a stored token for ordinary authenticators, a cached
     * token for custom-token authenticators, and otherwise a GetAuthTokenSession that asks the
     * authenticator.
     */
    @ProxyMethod("getAuthToken")
    class GetAuthToken : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse
            val account = os[1] as Account?
            val authTokenType = os[2] as String?
            val notifyOnAuthFailure = os[3] as Boolean
            val expectActivityLaunch = os[4] as Boolean
            val loginOptionsIn = os[5] as Bundle?
            val userId = space.userId
            // Bad arguments are reported through response.onError and the hook returns 0; if the
            // client cannot be reached, the RemoteException is logged and swallowed.
            try {
                if (account == null) {
                    FLog.e(
                        "AccountManagerService",
                        "getAuthToken called with null account"
                    )
                    response.onError(
                        AccountManager.ERROR_CODE_BAD_ARGUMENTS,
                        "account is null"
                    )
                    return 0
                }
                if (authTokenType == null) {
                    FLog.e(
                        "AccountManagerService",
                        "getAuthToken called with null authTokenType"
                    )
                    response.onError(
                        AccountManager.ERROR_CODE_BAD_ARGUMENTS,
                        "authTokenType is null"
                    )
                    return 0
                }
            } catch (e: RemoteException) {
                FLog.e(
                    "AccountManagerService",
                    e.toString() + "Failed to report error back to the client."
                )
                return 0
            }

            val accounts = accountService.getUserAccounts(userId)

            // The authenticator is looked up by account type, and when none is registered
            // customTokens defaults to false, which sends the call down the stored-token path.
            val auth = accountService.authenticators.services[account!!.type]
            val customTokens = auth?.type?.customTokens ?: false
            // callerPkg comes from the caller's login options and may be null; it is the cache key
            // part matched against each entry's authority.
            val callerPkg = loginOptionsIn?.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME)
            val callerUid: Int = Binder.getCallingUid()
            val callerPid: Int = Binder.getCallingPid()
            // When the caller supplied options, that same Bundle is stamped in place with the
            // caller uid, pid and the failure-notify flag, and it is what the session receives.
            val loginOptions = loginOptionsIn ?: Bundle()
            loginOptions.putInt(AccountManager.KEY_CALLER_UID, callerUid)
            loginOptions.putInt(AccountManager.KEY_CALLER_PID, callerPid)
            if (notifyOnAuthFailure) {
                loginOptions.putBoolean(AccountManager.KEY_NOTIFY_ON_FAILURE, true)
            }
            val customTokenAuthenticator = customTokens
            // Ordinary authenticators answer from the tokens stored with the account: a stored
            // token for authTokenType is returned at once without starting a session.
            if (!customTokenAuthenticator) {
                var authToken: String?
                synchronized(accounts.lock) {
                    val userDataForAccount = accounts.getAuthTokens(account)
                    authToken = userDataForAccount[authTokenType] as String?
                }
                // A missing token falls through, past the custom-token block, straight to the
                // session.
                if (authToken != null) {
                    val result = Bundle()
                    result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    accountService.sendResult(response, result)
                    return 0
                }
            }
            // Custom-token authenticators skip the stored tokens and use the shared cache, keyed
            // by user, account, token type and caller package.
            if (customTokenAuthenticator) {
                val now = System.currentTimeMillis()
                var authToken: String?
                synchronized(accountService.tokenCaches) {
                    // authToken is reset under the lock, so only an entry found in this scan can
                    // produce a hit.
                    authToken = null
                    val iter = accountService.tokenCaches.iterator()
                    while (iter.hasNext()) {
                        val ac = iter.next()
                        if (ac.userId == accounts.userId &&
                            ac.account == account &&
                            ac.tokenType == authTokenType &&
                            ac.authority == callerPkg
                        ) {
                            // timestamp is an expiry time: with now = 1000, an entry stamped 61000
                            // is returned, while one stamped 1000 or less is removed and the scan
                            // goes on.
                            if (ac.timestamp > now) {
                                // cache's token is not expired. Return it.
                                authToken = ac.syncType
                                break
                            } else {
                                // Expired entries for the same key are dropped while scanning, so
                                // later calls do not meet them again.
                                iter.remove()
                            }
                        }
                    }
                }
                // A cache hit is answered with the same three-key bundle as a stored-token hit.
                if (authToken != null) {
                    FLog.d(
                        "AccountManagerService", "getAuthToken: cache hit ofr custom token " +
                                "authenticator.")
                    val result = Bundle()
                    result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
                    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    accountService.sendResult(response, result)
                    return 0
                }
            }
            // The session receives the stamped options and the customTokens flag, and it reports
            // its outcome to the client through response.
            GetAuthTokenSession(
                accountService, accounts, response, expectActivityLaunch, loginOptions, account,
                authTokenType, notifyOnAuthFailure, customTokens, callerPkg, account.type, account.name
            ).execute()
            return 0
        }
    }

    /**
     * Validates the response and account type, then starts an AddAccountSession for the caller's
     * user with the options or an empty Bundle.
     */
    @ProxyMethod("addAccount")
    class AddAccount : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val accountType = os[1] as String?
            val authTokenType = os[2] as String?
            val requiredFeatures = os[3] as Array<String?>?
            val expectActivityLaunch = os[4] as Boolean
            val optionsIn = os[5] as Bundle?
            val userId = space.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (accountType == null) throw IllegalArgumentException("accountType is null")
            val options = if (optionsIn == null) Bundle() else optionsIn
            val usrAccts: FUserAccounts = accountService.getUserAccounts(userId)
            AddAccountSession(
                accountService,
                usrAccts, response, accountType, expectActivityLaunch, authTokenType, requiredFeatures, options
            ).execute()
            return 0
        }
    }

    /**
     * Starts the same session as AddAccount but performs no argument checks: a null response fails
     * the cast, and a null accountType is passed on as it stands.
     */
    @ProxyMethod("addAccountAsUser")
    class AddAccountAsUser : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response: IAccountManagerResponse = os[0] as IAccountManagerResponse
            val accountType = os[1] as String?
            val authTokenType = os[2] as String?
            val requiredFeatures = os[3] as Array<String?>?
            val expectActivityLaunch = os[4] as Boolean
            val optionsIn = os[5] as Bundle?
            AddAccountSession(
                accountService, accountService.getUserAccounts(space.userId), response, accountType, expectActivityLaunch,
                authTokenType, requiredFeatures, optionsIn ?: Bundle()
            ).execute()
            return 0
        }
    }

    /**
     * Starts an UpdateCredentialsSession for an account in the caller's user after checking that
     * the response and account are present.
     */
    @ProxyMethod("updateCredentials")
    class UpdateCredentials : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val account = os[1] as Account?
            val authTokenType = os[2] as String?
            val expectActivityLaunch = os[3] as Boolean
            val loginOptions = os[4] as Bundle?
            val userId = space.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (account == null) throw IllegalArgumentException("account is null")
            // The calling identity is cleared so that binder calls made while execute() runs carry
            // this process's identity instead of the client's.
            val identityToken: Long = Binder.clearCallingIdentity()
            try {
                val accounts: FUserAccounts = accountService.getUserAccounts(userId)
                UpdateCredentialsSession(
                    accountService,
                    accounts,
                    response,
                    expectActivityLaunch,
                    account,
                    authTokenType,
                    loginOptions,
                    account.type,
                    account.name
                ).execute()
            } finally {
                // Restoring in finally puts the caller's identity back even if the session throws.
                Binder.restoreCallingIdentity(identityToken)
            }
            return 0
        }
    }

    /**
     * Checks its arguments, then starts an AccountEditPropertiesSession for the account type in
     * the caller's user; the result reaches the client through response.
     */
    @ProxyMethod("editProperties")
    class EditProperties : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val accountType = os[1] as String?
            val expectActivityLaunch = os[2] as Boolean
            val userId = space.userId
            if (response == null) throw IllegalArgumentException("response is null")
            if (accountType == null) throw IllegalArgumentException("accountType is null")
            val accounts: FUserAccounts = accountService.getUserAccounts(userId)
            AccountEditPropertiesSession(accountService, accounts, response, accountType, expectActivityLaunch).execute()
            return 0
        }
    }

    /**
     * Checks its arguments, then starts a ConfirmCredentialsSession for the account in the
     * caller's user with the options as given, which may be null.
     */
    @ProxyMethod("confirmCredentialsAsUser")
    class ConfirmCredentialsAsUser : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val account = os[1] as Account?
            val options = os[2] as Bundle?
            val expectActivityLaunch = os[3] as Boolean
            if (response == null) throw IllegalArgumentException("response is null")
            if (account == null) throw IllegalArgumentException("account is null")
            val accounts: FUserAccounts = accountService.getUserAccounts(space.userId)
            ConfirmCredentialsSession(accountService, accounts, response, account, options, expectActivityLaunch).execute()
            return 0
        }
    }


    /**
     * Records the current time as the account's last authentication and returns whether a stored
     * account matched.
     */
    @ProxyMethod("accountAuthenticated")
    class AccountAuthenticated : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val account: Account = os[0] as Account
            val userId = space.userId
            val accounts: FUserAccounts = accountService.getUserAccounts(userId)
            // This lookup is made without taking accounts.lock, unlike the other reads in this
            // class.
            val account1: FAccount? = accounts.findAccount(account)
            // No saveAccounts call follows this write, unlike the other writes here.
            account1?.apply {
                lastAuthenticatedTime = System.currentTimeMillis()
            }
            return account1 != null
        }
    }

    /**
     * Starts an AuthTokenLabelSession for the account type and token type in the caller's user;
     * the label is delivered through response.
     */
    @ProxyMethod("getAuthTokenLabel")
    class GetAuthTokenLabel : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any {
            val accountService = AccountManagerService
            val response = os[0] as IAccountManagerResponse?
            val accountType = os[1] as String
            val authTokenType = os[2] as String
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            AuthTokenLabelSession(accountService,  accounts, response, accountType, authTokenType).execute()
            return 0
        }
    }

    @ProxyMethod("getPackagesAndVisibilityForAccount")
    class GetPackagesAndVisibilityForAccount : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val account = os[0] as Account
            val result = HashMap<Any, Any>()
            return result
        }
    }

    /**
     * Same as AddAccountExplicitly, but the caller's package-to-visibility map is handed to
     * addAccountInternal along with the account.
     */
    @ProxyMethod("addAccountExplicitlyWithVisibility")
    class AddAccountExplicitlyWithVisibility : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val password = os[1] as String?
            val extras = os[2] as Bundle?
            val visibility = os[3] as Map<Any, Any>?
            val userId = space.userId
            return accountService.addAccountInternal(
                account, password, extras, visibility, userId
            )
        }
    }

    /**
     * Sets a package's visibility for an account in the caller's user and returns setVisibility's
     * result to the client.
     */
    @ProxyMethod("setAccountVisibility")
    class SetAccountVisibility : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val packageName = os[1] as String
            val newVisibility = os[2] as Int
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            return accountService.setVisibility(account, packageName, newVisibility, accounts)
        }
    }

    /**
     * Returns an account's visibility for a package, treating two reserved package keys as legacy
     * defaults.
     */
    @ProxyMethod("getAccountVisibility")
    class GetAccountVisibility : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val account = os[0] as Account
            val packageName = os[1] as String
            val userId = space.userId
            val accounts = accountService.getUserAccounts(userId)
            var v: Int
            // For the legacy-visible key an undefined legacy value becomes
            // VISIBILITY_USER_MANAGED_VISIBLE; for example VISIBILITY_UNDEFINED returns
            // VISIBILITY_USER_MANAGED_VISIBLE, while any defined value is returned as it is.
            if ("android:accounts:key_legacy_visible" == packageName) {
                v = AccountManagerService.getLegacyVisibility(account, packageName, accounts)
                if (v == AccountManager.VISIBILITY_UNDEFINED) {
                    v = AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
                }
                return v
            } else if ("android:accounts:key_legacy_not_visible" == packageName) {
                v = AccountManagerService.getLegacyVisibility(account, packageName, accounts)
                if (v == AccountManager.VISIBILITY_UNDEFINED) {
                    v = AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE
                }
                return v
            }
            // Any other package name goes to the general getVisibility lookup.
            return AccountManagerService.getVisibility(account, packageName, accounts)
        }
    }

    /**
     * Maps each account of the given type in the caller's user to its stored visibility code for
     * packageName.
     */
    @ProxyMethod("getAccountsAndVisibilityForPackage")
    class GetAccountsAndVisibilityForPackage : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val packageName = os[0] as String?
            val accountType = os[1] as String
            val user = space.userId
            val trueVisibility = HashMap<Account, Int?>()
            val accounts = accountService.getUserAccounts(user)
            synchronized(accounts.lock) {
                for (account in accounts.accounts) {
                    if ((account.account.type == accountType)) {
                        // The account is looked up again in the same store, and a failed lookup
                        // counts as an empty visibility map.
                        val accountRo: FAccount? = accounts.findAccount((account.account))
                        val userMap = accountRo?.visibility ?: HashMap()
                        val visibility = userMap[packageName]
                        // Accounts with no entry for the package are left out of the result
                        // instead of being mapped to an undefined value.
                        visibility?.apply {
                            trueVisibility[account.account] = visibility
                        }
                    }
                }
            }
            return trueVisibility
        }
    }


    @ProxyMethod("registerAccountListener")
    class RegisterAccountListener : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val accountTypes = os[0] as Array<String>?
            val opPackageName = os[1] as String?

            return 0
        }
    }

    @ProxyMethod("unregisterAccountListener")
    class UnregisterAccountListener : ProxyHook() {
        override fun hook(
            space: UserSpace,
            method: Method,
            os: Array<Any?>,
            uc: HookCallback
        ): Any? {
            val accountService = AccountManagerService
            val accountTypes = os[0] as Array<String>?
            val opPackageName = os[1] as String?
            return 0
        }
    }
}
