/*
 * The Binder contract between the system monitor service and its clients. A client's Proxy packs
 * each call behind the interface token, code 1 for a broadcast carrying two strings and code 2 for
 * a registration carrying a binder. The Stub in the service's process checks the token, reads the
 * arguments back in the written order and dispatches to broadcastEvent or registerMonitor. The
 * binder registered through code 2 is the one the service later calls back through an
 * ISystemMonitor proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the system monitor service ("system_monitor_manager"): code 1 broadcasts an
 * event to the registered monitors, code 2 registers an ISystemMonitor binder. Stub and Proxy must
 * agree on the descriptor and the codes.
 */
public interface ISystemMonitorService extends IInterface {
    /**
     * The descriptor string differs from the interface's own name; the Stub, the Proxy and any
     * queryLocalInterface lookup must all use this exact string.
     */
    String DESCRIPTOR = "com.zenvolix.lib.system.server.IFSystemMonitorService";

    void broadcastEvent(String service, String data) throws RemoteException;

    void registerMonitor(IBinder token) throws RemoteException;

    /**
     * Server side; SystemMonitorService implements the calls.
     */
    abstract class Stub extends Binder implements ISystemMonitorService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code other than 1, 2 and the descriptor query goes to Binder's default handling,
            // which returns false for codes it does not know.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // A parcel written without this token makes enforceInterface throw, so
                    // broadcastEvent is never reached.
                    data.enforceInterface(DESCRIPTOR);
                    String service = data.readString();
                    // Same order as Proxy.broadcastEvent writes them: service name, then data.
                    String event = data.readString();
                    broadcastEvent(service, event);
                    reply.writeNoException();
                    return true;
                }
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder gives back the caller's monitor binder, which in the
                    // service's process is a remote reference when the monitor lives elsewhere.
                    registerMonitor(data.readStrongBinder());
                    // Written only after registerMonitor returns, so the caller's readException
                    // sees success only once the monitor is registered.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side. Each call writes the interface token before any argument, because the Stub
         * checks it first.
         */
        public static final class Proxy implements ISystemMonitorService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void broadcastEvent(String service, String event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to come before the strings because the Stub reads it first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(service);
                    data.writeString(event);
                    // Flags 0 makes the call block until broadcastEvent has run in the service.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows on the client side an exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycled even when transact throws, so no pooled parcel is leaked.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void registerMonitor(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStrongBinder passes the monitor binder itself, so the service can call
                    // back into the monitor's process.
                    data.writeStrongBinder(token);
                    // Code 2 must match the registration case of Stub.onTransact.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
