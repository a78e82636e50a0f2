/*
 * Runs one of two account-session steps, chosen by mode, that pass an account's credentials from
 * one step to the next. A mode 1 request asks the authenticator for the account's credentials for
 * cloning. When its result carries a true "booleanResult", onResult starts a mode 0 request bound
 * to the accounts object held in extra, with that result bundle as its extras. The mode 0 request
 * checks that the account is still listed for the user, then asks the authenticator to add it from
 * those credentials.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class AccountCredentialsRequest extends AccountManagerService.AccountSession {
    public final Account account;
    /**
     * Holds a Bundle of credentials in mode 0 and an FUserAccounts in mode 1; run and onResult
     * cast it by mode, so the constructor used must match the intended mode.
     */
    public final Parcelable extra;
    public final IAccountManagerResponse response;
    public final AccountManagerService owner;
    public final int userId;

    /**
     * In mode 0 a null errorMessage makes the Kotlin null check throw before the base class sees
     * it; mode 1 forwards it without a check.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                super.onError(errorCode, errorMessage);
                return;
            default:
                super.onError(errorCode, errorMessage);
                return;
        }
    }

    @Override
    public final void onResult(Bundle result) throws RemoteException {
        switch (mode) {
            case 0:
                super.onResult(result);
                return;
            default:
                // A null result, or one whose "booleanResult" is false or absent, is forwarded as
                // is, and no mode 0 step follows.
                if (result == null || !result.getBoolean("booleanResult", false)) {
                    super.onResult(result);
                    return;
                }
                AccountManagerService accountManagerService = owner;
                IAccountManagerResponse iAccountManagerResponse = response;
                Account account = this.account;
                String accountType = account.type;
                String accountName = account.name;
                // The result bundle becomes the mode 0 extras and extra becomes the accounts the
                // new session is bound to; the same response object is passed on, so it receives
                // the outcome of the second step.
                new AccountCredentialsRequest(accountManagerService, (FUserAccounts) extra, iAccountManagerResponse, account, userId, result, accountType, accountName).execute();
                return;
        }
    }

    /**
     * Both modes return the same text: the base string, then the step name, then the account type.
     */
    @Override
    public final String toDebugString(long duration) {
        int i = mode;
        Account account = this.account;
        switch (i) {
            case 0:
                return super.toDebugString(duration) + ", getAccountCredentialsForClone, " + account.type;
            default:
                return super.toDebugString(duration) + ", getAccountCredentialsForClone, " + account.type;
        }
    }

    @Override
    public final void run() throws RemoteException {
        int i = mode;
        Account account = this.account;
        switch (i) {
            case 0:
                AccountManagerService accountManagerService = owner;
                accountManagerService.context.getPackageName();
                // The account is compared by equality with each account listed for userId; if none
                // match, the loop ends and no authenticator call is made.
                Account[] accounts = accountManagerService.getUserAccounts(this.userId).getAllAccounts();
                int length = accounts.length;
                for (int index = 0; index < length; index++) {
                    if (Intrinsics.areEqual(accounts[index], account)) {
                        IAccountAuthenticator iAccountAuthenticator2 = this.authenticator;
                        // With no bound authenticator, a matched account returns without any call.
                        if (iAccountAuthenticator2 != null) {
                            iAccountAuthenticator2.addAccountFromCredentials(this, account, (Bundle) extra);
                        }
                        return;
                    }
                }
                break;
            default:
                IAccountAuthenticator iAccountAuthenticator = this.authenticator;
                if (iAccountAuthenticator != null) {
                    iAccountAuthenticator.getAccountCredentialsForCloning(this, account);
                    break;
                }
                break;
        }
    }

    // Mode 1: fetches the account's credentials for cloning, then starts a mode 0 request with the given extra accounts
    public AccountCredentialsRequest(AccountManagerService owner, FUserAccounts accounts, IAccountManagerResponse response, Account account,
                                      FUserAccounts extra, int userId, String accountType, String accountName) {
        owner.super(accounts, response, accountType, false, false, accountName);
        this.mode = 1;
        this.response = response;
        this.account = account;
        this.extra = extra;
        this.userId = userId;
        this.owner = owner;
    }

    // Mode 0: adds the account from the credentials in extras if it still exists for the user
    public AccountCredentialsRequest(AccountManagerService owner, FUserAccounts accounts, IAccountManagerResponse response,
                                     Account account, int userId, Bundle extras, String accountType, String accountName) {
        owner.super(accounts, response, accountType, false, false, accountName);
        this.mode = 0;
        this.response = response;
        this.account = account;
        this.userId = userId;
        this.extra = extras;
        this.owner = owner;
    }

    /**
     * 0 adds the account from credentials and 1 fetches credentials; it is fixed at construction
     * and picks the branch in every override.
     */
    public final int mode;
}
