/*
 * Account manager session for adding an account. It stores the token type, required features and
 * options given by the caller, and run() then passes them on to the account type's authenticator,
 * using this session as the response callback.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import java.util.Arrays;

/**
 * Session for addAccount: asks the authenticator of the account type to add an account; the auth token is
 * left out of what goes back to the caller.
 */
public final class AddAccountSession extends AccountManagerService.AccountSession {
    public final String authTokenType;
    public final String[] requiredFeatures;
    public final Bundle options;

    public AddAccountSession(AccountManagerService service, FUserAccounts accounts, IAccountManagerResponse response,
                             String accountType, boolean expectActivityLaunch, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // AccountSession is an inner class, so the superclass constructor is called on the given
        // service instance.
        service.super(accounts, response, accountType, expectActivityLaunch, true, null);
        this.authTokenType = authTokenType;
        this.requiredFeatures = requiredFeatures;
        this.options = options;
    }

    @Override
    public final void run() throws RemoteException {
        // The field is copied once, so that the null check and the call use the same
        // authenticator; when it is null, nothing is asked.
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            authenticator.addAccount(this, sessionAccountType, authTokenType, requiredFeatures, options);
        }
    }

    @Override
    public final String toDebugString(long now) {
        // Adds the operation name, account type and feature list to the base session description.
        return super.toDebugString(now) + ", addAccount, accountType " + sessionAccountType
                + ", requiredFeatures " + Arrays.toString(requiredFeatures);
    }
}
