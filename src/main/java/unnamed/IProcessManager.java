/*
 * Defines a Binder contract for a process-management service, with a server-side stub and a
 * client-side proxy that must agree on the wire format. A proxy call writes the interface token
 * and its arguments into a Parcel and sends it under a numeric code. The stub's onTransact checks
 * the token, reads the arguments back in the same order, calls the matching ProcessManagerService
 * method, then writes a no-exception header and any result. Single ProcessRecord results travel as
 * a 1/0 presence flag followed by the record, and lists use typed-list encoding. Codes 4 and 5
 * manage listener binders and are reached only by raw transaction code, not through interface
 * methods.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.ArrayList;
import java.util.HashMap;

public interface IProcessManager extends IInterface {

    /**
     * Server half. It casts itself to ProcessManagerService for every handled code, so a concrete
     * stub must be that class or a subclass, or each handled call fails with ClassCastException.
     */
    abstract class ProcessManagerStub extends Binder implements IProcessManager {
        public ProcessManagerStub() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // object. The string must match the token written by every proxy method, because
            // enforceInterface throws SecurityException on a mismatch.
            attachInterface(this, "com.zenvolix.lib.system.server.IFProcessManagerService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Flag value 0 makes each transact a two-way call that blocks until the service writes its
         * reply, unlike FLAG_ONEWAY.
         */
        public static final int NO_FLAGS = 0;

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION skips the switch and is answered after it with the descriptor;
            // every other code is dispatched below.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    // Wire order is two strings then three ints, matching the proxy's
                    // createProcess. They are passed on as (i, i2, i3, str, str2), so reordering
                    // the reads or writes on either side shifts every argument.
                    case 1: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        String str2 = data.readString();
                        int i = data.readInt();
                        int i2 = data.readInt();
                        int i3 = data.readInt();
                        ProcessRecord record = ((ProcessManagerService) this).createProcess(i, i2, i3, str, str2);
                        reply.writeNoException();
                        // Presence flag: 1 followed by the record, or 0 alone for null. The proxy
                        // reads this int before deciding whether to call CREATOR. The 1 given to
                        // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                        if (record != null) {
                            reply.writeInt(1);
                            record.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        String str2 = data.readString();
                        int i = data.readInt();
                        // Read order is str, str2, i, but the service takes the int first; the
                        // proxy writes in the read order.
                        ProcessRecord record = ((ProcessManagerService) this).getProcessByName(i, str, str2);
                        reply.writeNoException();
                        if (record != null) {
                            reply.writeInt(1);
                            record.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        String str2 = data.readString();
                        int i = data.readInt();
                        ((ProcessManagerService) this).stopProcess(i, str, str2);
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        // Registers a listener binder. A null binder is ignored but still gets a
                        // success reply. A binder already in the map is left as it is, so repeat
                        // registrations add no second entry or death link.
                        IBinder binder = data.readStrongBinder();
                        ProcessManagerService service = (ProcessManagerService) this;
                        if (binder != null) {
                            // The check-then-put runs under the listeners lock, so two concurrent
                            // registrations of the same binder cannot both insert and both link.
                            synchronized (service.listeners) {
                                if (!service.listeners.containsKey(binder)) {
                                    HashMap<IBinder, ProcessMonitor> map = service.listeners;
                                    IInterface iInterface = binder.queryLocalInterface("com.zenvolix.lib.system.server.IProcessMonitor");
                                    // A same-process binder yields its ProcessMonitor object
                                    // directly. A remote one is wrapped in
                                    // ProcessMonitor.Stub.Proxy2, so later callbacks go through
                                    // IPC.
                                    map.put(binder,
                                            iInterface != null && iInterface instanceof ProcessMonitor ? (ProcessMonitor) iInterface
                                            : new ProcessMonitor.Stub.Proxy2(binder));
                                    // The death watcher is given both the binder and the service,
                                    // so it can act on this entry when the listener's process
                                    // dies. The 0 is the linkToDeath flags argument.
                                    binder.linkToDeath(new BinderDeathWatcher(binder, service), 0);
                                }
                            }
                        }
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        // The binder read here may be null; it is handed unchanged to
                        // unregisterListener.
                        IBinder binder = data.readStrongBinder();
                        ((ProcessManagerService) this).unregisterListener(binder);
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        int pid = data.readInt();
                        ProcessRecord record = ((ProcessManagerService) this).getProcessByPid(pid);
                        reply.writeNoException();
                        if (record != null) {
                            reply.writeInt(1);
                            record.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 7: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        int i = data.readInt();
                        // The state goes back as a bare int, with no presence flag.
                        int state = ((ProcessManagerService) this).getProcessState(i);
                        reply.writeNoException();
                        reply.writeInt(state);
                        return true;
                    }
                    case 8: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        int i = data.readInt();
                        ArrayList list = ((ProcessManagerService) this).getRunningProcesses(i, str);
                        reply.writeNoException();
                        // writeTypedList writes -1 for a null list, otherwise the count followed
                        // by each record; the proxy's createTypedArrayList turns -1 back into
                        // null.
                        reply.writeTypedList(list);
                        return true;
                    }
                    case 9: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        int i = data.readInt();
                        ((ProcessManagerService) this).killPackageProcesses(i, str);
                        reply.writeNoException();
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = ((ProcessManagerService) this).getProcessTag();
                        reply.writeNoException();
                        // writeString keeps null distinct from empty, so the proxy's readString
                        // returns exactly what getProcessTag produced.
                        reply.writeString(str);
                        return true;
                    }
                    // No arguments follow the token, and the reply carries only the no-exception
                    // header.
                    case 11:
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        ((ProcessManagerService) this).clearAllProcesses();
                        reply.writeNoException();
                        return true;
                    case 12: {
                        data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService");
                        String str = data.readString();
                        ((ProcessManagerService) this).clearPackageProcesses(str);
                        reply.writeNoException();
                        return true;
                    }
                    default:
                        // Unknown codes fall through to Binder, which handles the framework's own
                        // codes such as dump and returns false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // The answer to INTERFACE_TRANSACTION is the descriptor alone, without a no-exception
            // header.
            reply.writeString("com.zenvolix.lib.system.server.IFProcessManagerService");
            return true;
        }

        /**
         * Client half. Each method obtains a request and a reply Parcel, then writes the token and
         * arguments in the order the stub reads them. It sends the matching code on the remote
         * binder, reads the exception header and then the result, and recycles both parcels in a
         * finally block.
         */
        public static final class ProcessManagerProxy implements IProcessManager {
            /**
             * Binder of the service, possibly in another process. asBinder returns it, so the
             * proxy can be passed or compared as that binder.
             */
            public final IBinder remote;

            public ProcessManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final ProcessRecord createProcess(int i, int i2, int i3, String str, String str2) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();

                    try {
                        // The token must come first, because enforceInterface on the service side
                        // reads it before any argument.
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        obtain.writeInt(i);
                        obtain.writeInt(i2);
                        obtain.writeInt(i3);

                        if (!this.remote.transact(1, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        // readException must precede reading the result. If the service side
                        // reported an exception, it is rethrown here and the result is never read.
                        obtain2.readException();
                        // Example: a reply of header then 0 yields null. A reply of header, 1 and
                        // a record yields a new ProcessRecord that CREATOR builds from the rest of
                        // the parcel.
                        ProcessRecord _result = (obtain2.readInt() != 0) ? (ProcessRecord) ProcessRecord.CREATOR.createFromParcel(obtain2) : null;
                        return _result;
                    } finally {
                        // Recycled in finally so the pooled parcels are returned even when
                        // transact or readException throws; the result has already been copied out
                        // of obtain2.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    // A RemoteException from transact therefore reaches callers unchecked, even
                    // though createProcess declares no exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final ProcessRecord getProcessByName(int i, String str, String str2) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();

                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        obtain.writeInt(i);

                        if (!this.remote.transact(2, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                        ProcessRecord _result = (obtain2.readInt() != 0) ? (ProcessRecord) ProcessRecord.CREATOR.createFromParcel(obtain2) : null;
                        return _result;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int getProcessState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                    obtain.writeInt(i);

                    if (!this.remote.transact(7, obtain, obtain2, NO_FLAGS)) {
                        int noFlags = ProcessManagerStub.NO_FLAGS;
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void stopProcess(int i, String str, String str2) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        // Writes str, str2, i, matching the order in which code 3 reads them.
                        obtain.writeInt(i);

                        if (!this.remote.transact(3, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void clearPackageProcesses(String str) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeString(str);

                        if (!this.remote.transact(12, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void killPackageProcesses(int i, String str) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeString(str);
                        // String before int, as code 9 reads them.
                        obtain.writeInt(i);
                        if (!this.remote.transact(9, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final ProcessRecord getProcessByPid(int pid) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        obtain.writeInt(pid);

                        if (!this.remote.transact(6, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                        ProcessRecord processRecord = null;
                        if (obtain2.readInt() != 0) {
                            processRecord = (ProcessRecord) ProcessRecord.CREATOR.createFromParcel(obtain2);
                        }
                        return processRecord;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final ArrayList getRunningProcesses(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                    obtain.writeString(str);
                    obtain.writeInt(i);

                    if (!this.remote.transact(8, obtain, obtain2, NO_FLAGS)) {
                        int noFlags = ProcessManagerStub.NO_FLAGS;
                    }
                    obtain2.readException();
                    // Returns null when the service sent a null list, otherwise a new ArrayList of
                    // records decoded with CREATOR.
                    return obtain2.createTypedArrayList(ProcessRecord.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getProcessTag() {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");
                        // No arguments follow the token for code 10.
                        if (!this.remote.transact(10, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                        return obtain2.readString();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void clearAllProcesses() {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zenvolix.lib.system.server.IFProcessManagerService");

                        if (!this.remote.transact(11, obtain, obtain2, NO_FLAGS)) {
                            int noFlags = ProcessManagerStub.NO_FLAGS;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable (including checked RemoteException) without declaring it
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * The parameter order differs from the wire order: the proxy sends the two strings before the
     * three ints.
     */
    ProcessRecord createProcess(int res, int userId, int appId, String processName, String packageName);

    ProcessRecord getProcessByName(int userId, String packageName, String processName);

    /**
     * The proxy lets RemoteException reach the caller as a checked exception here; most other
     * methods rethrow it unchecked.
     */
    int getProcessState(int callingPid) throws RemoteException;

    void stopProcess(int userId, String packageName, String processName);

    void clearPackageProcesses(String packageName);

    void killPackageProcesses(int userId, String packageName);

    ProcessRecord getProcessByPid(int pid);

    /**
     * Elements are ProcessRecord objects decoded from the typed list; the result can be null if
     * the service returned null.
     */
    ArrayList getRunningProcesses(int uid, String packageName) throws RemoteException;

    String getProcessTag();

    void clearAllProcesses();
}
