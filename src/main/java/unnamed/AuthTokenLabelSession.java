/*
 * Runs one authenticator request that asks for the label of an auth token type and passes only
 * that label back to the caller. The base session supplies the bound authenticator and calls
 * run(). The authenticator later replies through onResult, and that reply is cut down to the
 * single label entry before the base class delivers it.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class AuthTokenLabelSession extends AccountManagerService.AccountSession {
    public final String authTokenLabel;
    public final String authTokenType;
    public final IAccountManagerResponse response;

    public AuthTokenLabelSession(AccountManagerService accountManagerService, FUserAccounts accounts, IAccountManagerResponse response, String str, String str2) {
        // This is a qualified super call, which the inner AccountSession class of
        // AccountManagerService requires; the response and the string stored as authTokenLabel are
        // also handed to the base session.
        accountManagerService.super(accounts, response, str, false, false, null);
        this.response = response;
        this.authTokenLabel = str;
        this.authTokenType = str2;
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        // A non-null reply is copied into a fresh bundle that holds only authTokenLabelKey, so
        // other keys the authenticator returned do not reach the caller; a null reply is passed on
        // unchanged.
        if (bundle != null) {
            String string = bundle.getString("authTokenLabelKey");
            Bundle bundle2 = new Bundle();
            bundle2.putString("authTokenLabelKey", string);
            super.onResult(bundle2);
            return;
        }
        super.onResult(bundle);
    }

    @Override
    public final String toDebugString(long j) {
        return super.toDebugString(j) + ", getAuthTokenLabel, " + this.authTokenLabel + ", authTokenType " + this.authTokenType;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator iAccountAuthenticator = this.authenticator;
        // With no authenticator bound, nothing is requested from here.
        if (iAccountAuthenticator != null) {
            iAccountAuthenticator.getAuthTokenLabel(this, this.authTokenType);
        }
    }
}
