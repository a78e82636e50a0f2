package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/**
 * Session for updateCredentials: asks the account's authenticator to update its credentials; the auth token
 * is left out of what goes back to the caller.
 */
public final class UpdateCredentialsSession extends AccountManagerService.AccountSession {
    public final Account account;
    public final String authTokenType;
    public final Bundle loginOptions;

    public UpdateCredentialsSession(AccountManagerService service, FUserAccounts accounts, IAccountManagerResponse response,
                                    boolean expectActivityLaunch, Account account, String authTokenType,
                                    Bundle loginOptions, String accountType, String accountName) {
        service.super(accounts, response, accountType, expectActivityLaunch, true, accountName);
        this.account = account;
        this.authTokenType = authTokenType;
        this.loginOptions = loginOptions;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            authenticator.updateCredentials(this, account, authTokenType, loginOptions);
        }
    }

    @Override
    public final String toDebugString(long now) {
        // keySet unparcels the bundle, so its contents show in the string.
        if (loginOptions != null) loginOptions.keySet();
        return super.toDebugString(now) + ", updateCredentials, " + account
                + ", authTokenType " + authTokenType + ", loginOptions " + loginOptions;
    }
}
