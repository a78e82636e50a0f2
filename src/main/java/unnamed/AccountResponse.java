/*
 * Relays an account-manager reply to a wrapped Binder response object. onError passes the code and
 * message straight through. onResult takes the "accounts" parcelable array from the bundle and
 * builds a typed Account array from it. It then hands that array to
 * AccountManagerService.sendAccounts, together with the account type and request code fixed at
 * construction.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

public final class AccountResponse extends IAccountManagerResponse.Stub {

    public final String accountType;

    public final AccountManagerService callback;
    public final int requestCode;

    public final IAccountManagerResponse response;

    @Override // android.accounts.IAccountManagerResponse
    public void onError(int i, String errorMessage) {
        try {
            // A RemoteException from the wrapped response is only printed, so the caller never
            // sees it.
            this.response.onError(i, errorMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public AccountResponse(AccountManagerService accountManagerService, IAccountManagerResponse iAccountManagerResponse, String str, int i) {
        this.callback = accountManagerService;
        this.response = iAccountManagerResponse;
        this.accountType = str;
        this.requestCode = i;
    }

    @Override // android.accounts.IAccountManagerResponse
    public void onResult(Bundle value) {
        Account[] accountArr;
        Parcelable[] parcelableArray = value.getParcelableArray("accounts");
        Account[] accountArr2 = new Account[parcelableArray.length];
        int length = parcelableArray.length;
        for (int i = 0; i < length; i++) {
            accountArr2[i] = new Account("", "");
        }
        int length2 = parcelableArray.length;
        int low2 = 0;
        while (true) {
            accountArr = accountArr2;
            if (low2 >= length2) {
                break;
            }
            // Each placeholder slot is replaced by the cast element; the cast throws
            // ClassCastException if an element is not an Account.
            accountArr2[low2] = (Account) parcelableArray[low2];
            low2++;
        }
        this.callback.sendAccounts(this.response, accountArr, this.accountType, this.requestCode);
    }
}
