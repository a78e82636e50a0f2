/*
 * Fetches the OUID from a connected OpenID service through a raw binder transaction. The
 * ServiceConnection stores the service interface and notifies any thread waiting on lock. getOuid
 * caches the package name and the SHA-1 hex of the first signing certificate. It then sends the
 * package, the hash and the literal OUID, and returns an empty string for an empty reply. getOuid
 * needs a connected service, because it uses the service field directly.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OpenIdHelper {
    public OpenIdService service = null;
    public String packageName = null;
    public String signatureHash = null;
    public final Object lock = new Object();
    public final ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName name, IBinder service) {
            int transactionCode = OpenIdService.Stub.TRANSACTION_GET_ID;
            OpenIdService openIdService;
            if (service == null) {
                openIdService = null;
            } else {
                IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
                // A same-process OpenIdService is used as is; otherwise a Proxy wraps the remote
                // binder.
                openIdService = localInterface instanceof OpenIdService ? (OpenIdService) localInterface : new OpenIdService.Stub.Proxy(service);
            }
            OpenIdHelper.this.service = openIdService;
            synchronized (OpenIdHelper.this.lock) {
                // notify must be called while holding lock's monitor, or it throws
                // IllegalMonitorStateException.
                OpenIdHelper.this.lock.notify();
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName name) {
            // Until the service connects again, getOuid throws NullPointerException at
            // proxy.getClass.
            OpenIdHelper.this.service = null;
        }
    };

    public static final class InstanceHolder {
        /**
         * Holder idiom: the shared instance is created on first access to InstanceHolder, and
         * class initialization makes that thread safe.
         */
        public static final OpenIdHelper instance = new OpenIdHelper();
    }

    public final String getOuid(Context context) throws RemoteException {
        // Both null and empty count as unset, so the value is filled on the first call and then
        // reused.
        if (TextUtils.isEmpty(this.packageName)) {
            this.packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(this.signatureHash)) {
            String packageName = this.packageName;
            String hash = null;
            Signature[] signatures;
            try {
                // Keeps the checked exception catchable when the proxy does not declare it.
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                // 64 is PackageManager.GET_SIGNATURES, which makes the signatures array get
                // filled.
                signatures = PrivacyProxyCall.Proxy.getPackageInfo(context.getPackageManager(), packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            // Only the first signature is hashed. With no signatures, or no SHA1 digest, the hash
            // stays null and is computed again on the next call.
            if (signatures != null && signatures.length > 0) {
                byte[] byteArray = signatures[0].toByteArray();
                try {
                    MessageDigest instance = MessageDigest.getInstance("SHA1");
                    if (instance != null) {
                        byte[] digest = instance.digest(byteArray);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 256 forces three hex digits, so substring(1, 3) yields a
                            // zero-padded byte: 0x0A becomes 10a, then 0a.
                            sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                        }
                        hash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                }
            }
            this.signatureHash = hash;
        }
        OpenIdService openIdService = this.service;
        String pkg = this.packageName;
        String sign = this.signatureHash;
        // The cast assumes a remote Proxy; a same-process OpenIdService that is not a Proxy throws
        // ClassCastException.
        OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) openIdService;
        proxy.getClass();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String ouid;
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkg);
            data.writeString(sign);
            data.writeString("OUID");
            // Code 1 with flags 0 is a blocking two-way call, and the order of the three strings
            // must match the order the service reads them.
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply.
            reply.readException();
            ouid = reply.readString();
        } finally {
            // Recycling in finally returns both parcels even when transact throws.
            reply.recycle();
            data.recycle();
        }
        // Both a null and an empty reply become an empty string.
        return TextUtils.isEmpty(ouid) ? "" : ouid;
    }
}
