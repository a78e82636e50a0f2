/*
 * Value key for a sync request whose equality covers all six fields: user id, account, authority,
 * token type, sync type and timestamp. equals and hashCode use the same fields, so instances
 * behave as hash-map keys, and null object fields compare equal to nulls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.accounts.Account;

import java.util.Objects;

public final class SyncRequestKey {
    public final Account account;
    public final String authority;
    public final String syncType;
    public final long timestamp;
    public final String tokenType;
    public final int userId;

    /**
     * Argument order differs from field order: the third string is authority, the fourth tokenType
     * and the fifth syncType, so swapping them builds a different key.
     */
    public SyncRequestKey(int i, Account account, String str, String str2, String str3, long j) {
        this.userId = i;
        this.account = account;
        this.timestamp = j;
        this.syncType = str3;
        this.tokenType = str2;
        this.authority = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true without comparing any fields.
        if (this != obj) {
            if (!(obj instanceof SyncRequestKey)) {
                return false;
            }
            SyncRequestKey syncRequestKey = (SyncRequestKey) obj;
            if (this.userId != syncRequestKey.userId || this.timestamp != syncRequestKey.timestamp || !Intrinsics.areEqual(this.account, syncRequestKey.account) || !Intrinsics.areEqual(this.syncType, syncRequestKey.syncType) || !Intrinsics.areEqual(this.tokenType, syncRequestKey.tokenType) || !Intrinsics.areEqual(this.authority, syncRequestKey.authority)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the int and the long and accepts null fields.
        return Objects.hash(Integer.valueOf(this.userId), this.account, Long.valueOf(this.timestamp), this.syncType, this.tokenType, this.authority);
    }
}
