/*
 * A one-way Binder channel through which the system monitor service delivers events into a
 * monitor. The Proxy, held on the service side, packs the service name and the data behind the
 * interface token under code 1. The Stub in the monitor's process checks the token, reads the two
 * strings back in the same order and calls onEvent. Both ends must agree on the descriptor, the
 * code and the order of the strings.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for a monitor registered with ISystemMonitorService: code 1 delivers one event
 * (the service name and its data, "" when there is none).
 */
public interface ISystemMonitor extends IInterface {
    /**
     * Written as the interface token by the Proxy and checked by enforceInterface in the Stub, so
     * a caller using another descriptor is refused before onEvent runs.
     */
    String DESCRIPTOR = "com.zenvolix.lib.system.server.ISystemMonitor";

    void onEvent(String service, String data) throws RemoteException;

    /**
     * Monitor side; a subclass implements onEvent.
     */
    abstract class Stub extends Binder implements ISystemMonitor {
        public Stub() {
            // attachInterface lets queryLocalInterface hand back this object in its own process,
            // so callers there skip the parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, so a client can check which interface
                // the binder speaks.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    String service = data.readString();
                    // Read in the order the Proxy wrote them: the service name first, then the
                    // event data.
                    String event = data.readString();
                    onEvent(service, event);
                    // Marks the reply as successful, so the Proxy's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Service side, used by SystemMonitorService for monitors in other processes.
         */
        public static final class Proxy implements ISystemMonitor {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onEvent(String service, String event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(service);
                    data.writeString(event);
                    // Flags 0 makes the call synchronous: it waits until the monitor's onEvent has
                    // returned.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows on this side an exception the Stub wrote into the reply.
                    reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels go back to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
