/*
 * Content observer that, on any change, asks VmsClient to notify the identifier for its client id,
 * logging an error instead when no owner was supplied.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

/**
 * Identifier内容观察者
 */
public final class IdentifierObserver extends ContentObserver {

    public final VmsClient owner;
    public final int clientId;
    public final String tag;

    public IdentifierObserver(VmsClient idClient, int clientId) {
        super(null);
        this.owner = idClient;
        this.clientId = clientId;
        // Always null here, so notifications carry no tag.
        this.tag = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner != null) {
            VmsClient.notifyIdentifier(this.clientId, this.tag);
        } else {
            Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
