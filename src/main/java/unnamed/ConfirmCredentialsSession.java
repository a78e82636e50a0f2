package unnamed;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/**
 * Session for confirmCredentials: asks the account's authenticator to have the user confirm the account's
 * credentials; the auth token is left out of what goes back to the caller.
 */
public final class ConfirmCredentialsSession extends AccountManagerService.AccountSession {
    public final Account account;
    public final Bundle options;

    public ConfirmCredentialsSession(AccountManagerService service, FUserAccounts accounts, IAccountManagerResponse response,
                                     Account account, Bundle options, boolean expectActivityLaunch) {
        service.super(accounts, response, account.type, expectActivityLaunch, true, account.name);
        this.account = account;
        this.options = options;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            authenticator.confirmCredentials(this, account, options);
        }
    }

    @Override
    public final String toDebugString(long now) {
        return super.toDebugString(now) + ", confirmCredentials, " + account;
    }
}
