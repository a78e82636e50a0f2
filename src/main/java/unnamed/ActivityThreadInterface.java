/*
 * Hand-written binder interface through which the server drives a box app's process: the nested
 * Proxy packs each call into a Parcel and sends it across, and the Stub unpacks it on the app side
 * and runs the real method. Every Proxy method writes the descriptor token, then its arguments,
 * transacts synchronously, reads any reported exception and then reads the result. The Stub's
 * onTransact reads the same fields in the same order. Both sides must agree on field order and
 * transaction codes, or the arguments are read as the wrong values.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.am.PendingResultData;
import com.zenvolix.lib.common.am.ReceiverData;

/**
 * The binder a box app's process gives the server: its ApplicationThread, and the running of the server's
 * service records, broadcasts and content providers in the box app.
 */
public interface ActivityThreadInterface extends IInterface {
    /**
     * The Proxy writes this token first on every call, and enforceInterface checks it, so both
     * ends must carry the same string or each transaction is rejected.
     */
    String DESCRIPTOR = "com.zenvolix.lib.system.server.IFActivityThread";

    IBinder getApplicationThreadBinder() throws RemoteException;

    /** Binds the record's service in the box app; record.binder is then what its onBind returned. */
    void handleServiceRecord(ServiceBindingManager.ServiceRecord record) throws RemoteException;

    void scheduleReceiver(ReceiverData data) throws RemoteException;

    IBinder acquireProvider(ProviderInfo info) throws RemoteException;

    /**
     * Extended by the side that implements the calls; attachInterface in the constructor lets
     * queryLocalInterface on this binder hand back the object itself within its own process.
     */
    abstract class ActivityThreadStub extends Binder implements ActivityThreadInterface {
        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION in declaration order, and Proxy and
         * Stub share these constants, so changing one value changes what every call means on the
         * wire.
         */
        static final int TRANSACTION_getApplicationThreadBinder = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_handleServiceRecord = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_scheduleReceiver = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_acquireProvider = FIRST_CALL_TRANSACTION + 3;

        public ActivityThreadStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getApplicationThreadBinder:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeStrongBinder(getApplicationThreadBinder());
                    return true;
                case TRANSACTION_handleServiceRecord:
                    data.enforceInterface(DESCRIPTOR);
                    // Only name and info cross the process boundary, so any other field of the
                    // rebuilt record starts at its default. The binder the implementation leaves
                    // in record.binder goes back in the reply, possibly null.
                    ServiceBindingManager.ServiceRecord record = new ServiceBindingManager.ServiceRecord();
                    // The name is read before the info, matching the order
                    // Proxy.handleServiceRecord writes them.
                    record.name = ComponentName.readFromParcel(data);
                    record.info = ServiceInfo.CREATOR.createFromParcel(data);
                    handleServiceRecord(record);
                    reply.writeNoException();
                    reply.writeStrongBinder(record.binder);
                    return true;
                case TRANSACTION_scheduleReceiver:
                    data.enforceInterface(DESCRIPTOR);
                    ReceiverData receiverData = new ReceiverData();
                    // Each typed read can yield null, because writeTypedObject sends a null
                    // marker. The order is intent, activityInfo, then result data, the same as the
                    // Proxy writes them.
                    receiverData.intent = data.readTypedObject(Intent.CREATOR);
                    receiverData.activityInfo = data.readTypedObject(ActivityInfo.CREATOR);
                    receiverData.data = data.readTypedObject(PendingResultData.CREATOR);
                    scheduleReceiver(receiverData);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_acquireProvider:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder provider = acquireProvider(data.readTypedObject(ProviderInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(provider);
                    return true;
                default:
                    // Codes not listed here go to Binder, which answers its own system
                    // transactions and returns false otherwise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each call blocks until the other process replies, because transact is called with flags
         * 0.
         */
        public static final class Proxy implements ActivityThreadInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getApplicationThreadBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getApplicationThreadBinder, data, reply, 0);
                    // Rethrows an exception the remote side put in the reply, before any result is
                    // read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void handleServiceRecord(ServiceBindingManager.ServiceRecord record) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ComponentName.writeToParcel(record.name, data);
                    // record.info must be non-null here; writeToParcel is called on it directly.
                    record.info.writeToParcel(data, 0);
                    remote.transact(TRANSACTION_handleServiceRecord, data, reply, 0);
                    reply.readException();
                    // The result comes back through the argument rather than a return value: the
                    // binder the app's onBind returned is stored into the caller's record.
                    record.binder = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void scheduleReceiver(ReceiverData receiverData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(receiverData.intent, 0);
                    data.writeTypedObject(receiverData.activityInfo, 0);
                    data.writeTypedObject(receiverData.data, 0);
                    remote.transact(TRANSACTION_scheduleReceiver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder acquireProvider(ProviderInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null info is sent as a null marker, and the Stub reads it back as null.
                    data.writeTypedObject(info, 0);
                    remote.transact(TRANSACTION_acquireProvider, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
