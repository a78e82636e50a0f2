/*
 * Runs one auth-token request as an AccountManagerService session. run asks the connected
 * authenticator for a token and passes this session as the reply target. onResult then checks the
 * returned bundle and stores any token in one of two places: the user's in-memory token map, saved
 * through the service, when persistToken is false; or a SyncRequestKey record in the service's
 * shared tokenCaches, when persistToken is true and the expiry is still in the future. Finally it
 * hands the bundle to the base session. The map is guarded by accounts.lock and the record list by
 * tokenCaches itself.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class GetAuthTokenSession extends AccountManagerService.AccountSession {
    
    public final Account account;
    public final String authTokenType;
    public final Bundle loginOptions;
    public final IAccountManagerResponse response;
    public final boolean notifyOnAuthFailure;
    public final boolean persistToken;
    public final String packageName;
    public final AccountManagerService session;

    public GetAuthTokenSession(
            AccountManagerService session,
            FUserAccounts accounts,
            IAccountManagerResponse response,
            boolean expectActivityLaunch,
            Bundle loginOptions,
            Account account,
            String authTokenType,
            boolean notifyOnAuthFailure,
            boolean persistToken,
            String callerPkg,
            String callerPkgSigDigest,
            String origCallerPackageName
    ) {
        // AccountSession is an inner class of AccountManagerService, so the superclass constructor
        // is called through the outer instance; the fifth argument is always false here.
        session.super(accounts, response, callerPkgSigDigest, expectActivityLaunch, false, origCallerPackageName);
        this.session = session;
        this.response = response;
        this.loginOptions = loginOptions;
        this.account = account;
        this.authTokenType = authTokenType;
        this.notifyOnAuthFailure = notifyOnAuthFailure;
        this.persistToken = persistToken;
        // The caller package becomes part of the cached token record below, while
        // callerPkgSigDigest goes only to the base session.
        packageName = callerPkg;
    }

    @Override
    public final void run() throws RemoteException {
        // When the inherited authenticator is null, no request is sent from here.
        if (authenticator != null) {
            authenticator.getAuthToken(this, account, authTokenType, loginOptions);
        }
    }

    @Override
    public final String toDebugString(long now) {
        if (loginOptions != null) loginOptions.keySet();
        return super.toDebugString(now) + ", getAuthToken"
                + ", " + account
                + ", authTokenType " + authTokenType
                + ", loginOptions " + loginOptions
                + ", notifyOnAuthFailure " + notifyOnAuthFailure;
    }

    @Override
    public final void onResult(Bundle result) throws RemoteException {
        if (result != null) {
            String authToken = result.getString("authtoken");
            if (authToken != null) {
                String name = result.getString("authAccount");
                String type = result.getString("accountType");
                // The token is filed under the account named in the result, not the requested one.
                // An empty name or type rejects the whole result with error code 5 and returns
                // before super.onResult.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
                    onError(5, "the type and name should not be empty");
                    return;
                }
                Account account = new Account(name, type);
                if (!persistToken) {
                    // Keep the token in the in-memory cache of the user's accounts and persist it.
                    FUserAccounts accounts = mAccounts;
                    if (accounts != null) {
                        // Holding accounts.lock makes the map update and the save one step with
                        // respect to other holders of that lock.
                        synchronized (accounts.lock) {
                            accounts.getAuthTokens(account).put(authTokenType, authToken);
                            session.saveAccounts();
                        }
                    }
                }
                // Expiry defaults to 0, so a result without "android.accounts.expiry" never passes
                // the future-time check; for example, 0 is below any current time in milliseconds.
                long expiryMillis = result.getLong("android.accounts.expiry", 0L);
                if (persistToken
                        && expiryMillis > System.currentTimeMillis()) {
                    // Record the token with its expiry for the requested account and caller.
                    FUserAccounts accounts = mAccounts;
                    // The record is keyed on the requested account, token type and caller package;
                    // if any of the three is null, nothing is cached.
                    if (this.account != null && authTokenType != null && packageName != null) {
                        SyncRequestKey record = new SyncRequestKey(accounts.userId, this.account, packageName,
                                authTokenType, authToken, expiryMillis);
                        // tokenCaches belongs to the service and is shared by its sessions, so
                        // additions are serialized on the collection itself.
                        synchronized (session.tokenCaches) {
                            session.tokenCaches.add(record);
                        }
                    }
                }
            }
            Intent intent = result.getParcelable("intent");
        }
        // Base handling runs for every result that was not rejected above, including a null bundle
        // and a bundle without a token.
        super.onResult(result);
    }
}
