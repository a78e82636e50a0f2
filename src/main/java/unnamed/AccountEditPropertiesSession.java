/*
 * Runs one account-manager session that asks the authenticator for an account type to edit its
 * properties, with the session itself receiving the reply. The constructor passes the accounts,
 * response and type to the enclosing service's session base. run makes the remote call, and skips
 * it when no authenticator is set.
 */
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class AccountEditPropertiesSession extends AccountManagerService.AccountSession {
    public final IAccountManagerResponse response;
    public final String accountType;

    public AccountEditPropertiesSession(AccountManagerService accountManagerService, FUserAccounts accounts, IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        // The accountManagerService.super form is how Java constructs a subclass of an inner
        // class, and it ties this session to that service instance.
        accountManagerService.super(accounts, response, accountType, expectActivityLaunch, true, null);
        this.response = response;
        this.accountType = accountType;
    }

    @Override
    public final String toDebugString(long now) {
        return super.toDebugString(now) + ", editProperties, accountType " + this.accountType;
    }

    @Override
    public final void run() throws RemoteException {
        IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            // The session is passed as the response object, so the authenticator's answer reaches
            // the base session's callbacks; the type comes from the base's sessionAccountType, not
            // from the accountType field.
            authenticator.editProperties(this, this.sessionAccountType);
        }
    }
}
