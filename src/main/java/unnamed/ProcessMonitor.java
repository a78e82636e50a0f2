/*
 * Binder interface that reports a process starting or stopping, identified by pid, process name
 * and package name. The nested proxy turns each call into a synchronous transaction on a remote
 * binder. Start uses code 2 and stop uses code 1, and the reply is then checked for a remote
 * exception.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessMonitor extends IInterface {
    void onProcessStarted(int pid, String process, String packageName) throws RemoteException;

    void onProcessStopped(int pid, String process, String packageName) throws RemoteException;

    public abstract static class Stub extends Binder implements ProcessMonitor {
        public static final int NO_FLAGS = 0;

        /**
         * Client-side wrapper around a remote binder that implements the interface by marshalling
         * arguments into parcels.
         */
        public static final class Proxy2 implements ProcessMonitor {
            public final IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final IBinder asBinder() {
                return binder;
            }

            @Override
            public final void onProcessStopped(int pid, String process, String packageName) throws RemoteException {
                // The request and reply parcels come from the pool and are recycled in finally,
                // even when the transaction throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Arguments go in as process, package, then pid, which is not the parameter
                    // order. The receiving side must read them in this same order after checking
                    // the token.
                    obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IProcessMonitor");
                    obtain.writeString(process);
                    obtain.writeString(packageName);
                    obtain.writeInt(pid);
                    if (!binder.transact(1, obtain, obtain2, 0)) {
                        int ignored = Stub.NO_FLAGS;
                    }
                    // Rethrows an exception the remote side wrote into the reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onProcessStarted(int pid, String process, String packageName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IProcessMonitor");
                    obtain.writeString(process);
                    obtain.writeString(packageName);
                    obtain.writeInt(pid);
                    if (!binder.transact(2, obtain, obtain2, 0)) {
                        int ignored = Stub.NO_FLAGS;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
