/*
 * A Binder interface through which clients read and change per-user, per-package location settings
 * held by LocationManagerService. LocationManagerStub runs in the service. Its onTransact checks
 * the interface token and unmarshals the arguments for transaction codes 1 to 19. Depending on the
 * code, it either calls an interface method or casts itself to LocationManagerService and works on
 * that service's configs under its lock. LocationManagerProxy runs in the client and marshals the
 * seven interface methods into their codes. Because of this, the order in which each proxy method
 * writes its arguments must match the order the matching case reads them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;
import com.zenvolix.lib.common.location.FLocationConfig;

import java.util.ArrayList;
import java.util.List;

public interface ILocationManagerService extends IInterface {

    /**
     * Sent as code 1; the reply carries an int, and any nonzero value means true.
     */
    boolean isPackageEnabled(int userId, String pkg) throws RemoteException;

    /**
     * Sent as code 3; on the wire the order is userId, pkg, pattern, which differs from this
     * parameter order.
     */
    void setPattern(int userId, int pattern, String pkg) throws RemoteException;

    /**
     * Sent as code 12; a null cell travels as a single 0 marker with no body.
     */
    FCell getCell(int userId, String pkg) throws RemoteException;

    /**
     * Sent as code 14, with a 0/1 marker in front of the location body.
     */
    void updateLocation(int userId, String pkg, FLocation location) throws RemoteException;

    /**
     * Sent as code 15; the reply may carry a null location.
     */
    FLocation getLocation(int userId, String pkg) throws RemoteException;

    void setLocation(FLocation location) throws RemoteException;

    /**
     * Sent as code 17 with no arguments after the token.
     */
    FLocation getLastLocation() throws RemoteException;

    /**
     * Service-side base class; several cases cast this to LocationManagerService, so any other
     * subclass would fail with ClassCastException on those codes.
     */
    public static abstract class LocationManagerStub extends Binder implements ILocationManagerService {
        // Read by the proxy when the remote side does not handle a transaction
        public static final int NO_DEFAULT_IMPL = 0;

        public LocationManagerStub() {
            // Registers this object as the local implementation under the descriptor, so a
            // same-process queryLocalInterface can return it without going through a proxy.
            this.attachInterface(this, "com.zenvolix.lib.system.server.location.IFLocationManagerService");
        }

        public final IBinder asBinder() {
            return this;
        }

        /**
         * Each case first calls enforceInterface, which throws SecurityException when the caller's
         * token does not match the descriptor. It then reads arguments in the exact order the
         * sender wrote them. Finally it writes writeNoException ahead of any result, so the
         * proxy's readException finds a clean header. Codes not listed fall through to Binder's
         * default handling.
         */
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    boolean _res = this.isPackageEnabled(userId, pkg);
                    reply.writeNoException();
                    reply.writeInt(_res ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    // The lock is held only while the field is read; the reply is written after it
                    // is released.
                    LocationManagerService service = (LocationManagerService) this;
                    int pattern;
                    synchronized (service.lock) {
                        pattern = service.getOrCreateConfig(userId, pkg).pattern;
                    }
                    reply.writeNoException();
                    reply.writeInt(pattern);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    // The pattern is read after pkg, matching the order setPattern's proxy writes
                    // it.
                    int pattern = data.readInt();
                    this.setPattern(userId, pattern, pkg);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    FCell cell = null;
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    // A nonzero int marker means a parcelled FCell follows; zero means null, and
                    // that null is passed on to setCell unchanged.
                    if (data.readInt() != 0) {
                        cell = FCell.CREATOR.createFromParcel(data);
                    }
                    ((LocationManagerService) this).setCell(userId, pkg, cell);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    // If the sender wrote a null list, createTypedArrayList returns null, and that
                    // null is stored as the package's list.
                    ArrayList<FCell> cells = data.createTypedArrayList(FCell.CREATOR);
                    LocationManagerService service = (LocationManagerService) this;
                    synchronized (service.lock) {
                        service.getOrCreateConfig(userId, pkg).allCell = cells;
                        // saveConfig runs inside the same lock, so no other locked reader sees the
                        // new list before that call has run.
                        service.saveConfig();
                    }
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    // Performs the same replacement as code 5.
                    ArrayList<FCell> cells = data.createTypedArrayList(FCell.CREATOR);
                    LocationManagerService service = (LocationManagerService) this;
                    synchronized (service.lock) {
                        service.getOrCreateConfig(userId, pkg).allCell = cells;
                        service.saveConfig();
                    }
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    LocationManagerService service = (LocationManagerService) this;
                    List<FCell> allCell;
                    synchronized (service.lock) {
                        allCell = service.getOrCreateConfig(userId, pkg).allCell;
                    }
                    reply.writeNoException();
                    // writeTypedList writes -1 for a null list, which the reader's
                    // createTypedArrayList turns back into null.
                    reply.writeTypedList(allCell);
                    return true;
                }
                case 8: {
                    FCell cell = null;
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    if (data.readInt() != 0) {
                        cell = FCell.CREATOR.createFromParcel(data);
                    }
                    ((LocationManagerService) this).setGlobalCell(cell);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    ArrayList<FCell> cells = data.createTypedArrayList(FCell.CREATOR);
                    ((LocationManagerService) this).setGlobalCells(cells);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    ArrayList<FCell> cells = data.createTypedArrayList(FCell.CREATOR);
                    ((LocationManagerService) this).updateGlobalCells(cells);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    // getGlobalCells is called without taking service.lock here.
                    List<FCell> cells = ((LocationManagerService) this).getGlobalCells();
                    reply.writeNoException();
                    reply.writeTypedList(cells);
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    FCell cell = this.getCell(userId, pkg);
                    reply.writeNoException();
                    if (cell != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, which
                        // a parcelable may use to release resources once written.
                        cell.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    LocationManagerService service = (LocationManagerService) this;
                    List<FCell> cells = null;
                    synchronized (service.lock) {
                        FLocationConfig config = service.getOrCreateConfig(userId, pkg);
                        // pattern 1 uses the global cells, pattern 2 the package's own cells
                        int pattern = config.pattern;
                        // Pattern 0, or any value other than 1 or 2, leaves cells null, which
                        // reaches the reader as a null list. For example, with pattern 1 the
                        // global list is returned even if the package has its own list stored.
                        if (pattern != 0) {
                            if (pattern != 1) {
                                if (pattern == 2) {
                                    cells = config.allCell;
                                }
                            } else {
                                cells = service.globalConfig.allCell;
                            }
                        }
                    }
                    reply.writeNoException();
                    reply.writeTypedList(cells);
                    return true;
                }
                case 14: {
                    FLocation location = null;
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    if (data.readInt() != 0) {
                        location = FLocation.CREATOR.createFromParcel(data);
                    }
                    // A null location, sent as a 0 marker, reaches updateLocation as null.
                    this.updateLocation(userId, pkg, location);
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    int userId = data.readInt();
                    String pkg = data.readString();
                    FLocation location = this.getLocation(userId, pkg);
                    reply.writeNoException();
                    if (location != null) {
                        reply.writeInt(1);
                        location.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 16: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    FLocation location = null;
                    if (data.readInt() != 0) {
                        location = FLocation.CREATOR.createFromParcel(data);
                    }
                    // Unlike code 14, this case carries no user or package, only the optional
                    // location.
                    this.setLocation(location);
                    reply.writeNoException();
                    return true;
                }
                case 17: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    FLocation location = this.getLastLocation();
                    reply.writeNoException();
                    if (location != null) {
                        reply.writeInt(1);
                        location.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 18: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    IBinder binder = data.readStrongBinder();
                    String packageName = data.readString();
                    data.readInt();
                    LocationManagerService service = (LocationManagerService) this;
                    // A client binder is registered at most once: a null binder, one that fails
                    // pingBinder, or one already in clients is ignored. linkToDeath attaches a
                    // ClientDeathRecipient, so that recipient is notified if the client's process
                    // dies. linkToDeath throws RemoteException if the binder is already dead.
                    if (binder != null && binder.pingBinder() && !service.clients.containsKey(binder)) {
                        binder.linkToDeath(new ClientDeathRecipient(binder, service), 0);
                        ClientInfo clientInfo = new ClientInfo(packageName);
                        service.clients.put(binder, clientInfo);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    IBinder binder = data.readStrongBinder();
                    LocationManagerService service = (LocationManagerService) this;
                    // The entry is removed only when the binder is non-null and still answers a
                    // ping; in every case the reply reports no exception.
                    if (binder != null && binder.pingBinder()) {
                        service.clients.remove(binder);
                    }
                    reply.writeNoException();
                    return true;
                }
                // Answers the descriptor query that getInterfaceDescriptor makes across processes.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a remote binder; there are no proxy methods for codes 2, 4 to
         * 11, 13, 18 or 19.
         */
        public static final class LocationManagerProxy implements ILocationManagerService {
            public final IBinder remote;

            public LocationManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final boolean isPackageEnabled(int userId, String pkg) throws RemoteException {
                // Each proxy method obtains two pooled parcels and recycles both in finally, even
                // when transact or readException throws. It calls readException before reading any
                // result, so an exception the service wrote into the reply is rethrown here.
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                boolean ret;
                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    dataParcel.writeInt(userId);
                    dataParcel.writeString(pkg);
                    // Flags 0 makes this a blocking call that returns once the service has filled
                    // the reply.
                    if (!this.remote.transact(1, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                    // Any nonzero int decodes as true, matching the stub's 1/0 encoding.
                    ret = replyParcel.readInt() != 0;
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return ret;
            }

            public final void setPattern(int userId, int pattern, String pkg) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    dataParcel.writeInt(userId);
                    dataParcel.writeString(pkg);
                    // The pattern is written after pkg because case 3 reads it in that position.
                    dataParcel.writeInt(pattern);
                    if (!this.remote.transact(3, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            public final FCell getCell(int userId, String pkg) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                FCell _result;
                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    dataParcel.writeInt(userId);
                    dataParcel.writeString(pkg);
                    if (!this.remote.transact(12, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                    // The 0/1 marker decides whether an FCell body follows; 0 yields null.
                    _result = replyParcel.readInt() != 0 ? FCell.CREATOR.createFromParcel(replyParcel) : null;
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return _result;
            }

            public final void updateLocation(int userId, String pkg, FLocation location) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    dataParcel.writeInt(userId);
                    dataParcel.writeString(pkg);
                    // A null location is written as a single 0; otherwise a 1 is written, followed
                    // by the body with flags 0, which is the layout case 14 reads.
                    if (location != null) {
                        dataParcel.writeInt(1);
                        location.writeToParcel(dataParcel, 0);
                    } else {
                        dataParcel.writeInt(0);
                    }

                    if (!this.remote.transact(14, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

            }

            public final FLocation getLocation(int userId, String pkg) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                FLocation _result;
                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    dataParcel.writeInt(userId);
                    dataParcel.writeString(pkg);
                    if (!this.remote.transact(15, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                    _result = replyParcel.readInt() != 0 ? FLocation.CREATOR.createFromParcel(replyParcel) : null;
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return _result;
            }

            public final void setLocation(FLocation location) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    // Same marker layout as updateLocation, but with no user or package before it,
                    // matching case 16.
                    if (location != null) {
                        dataParcel.writeInt(1);
                        location.writeToParcel(dataParcel, 0);
                    } else {
                        dataParcel.writeInt(0);
                    }

                    if (!this.remote.transact(16, dataParcel, _reply, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    dataParcel.recycle();
                }

            }

            public final FLocation getLastLocation() throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();

                FLocation _result;
                try {
                    dataParcel.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    if (!this.remote.transact(17, dataParcel, replyParcel, 0)) {
                        int fallback = LocationManagerStub.NO_DEFAULT_IMPL;
                    }
                    replyParcel.readException();
                    // The marker rule from getLocation applies: 0 gives a null last location.
                    _result = replyParcel.readInt() != 0 ? FLocation.CREATOR.createFromParcel(replyParcel) : null;
                } finally {
                    replyParcel.recycle();
                    dataParcel.recycle();
                }

                return _result;
            }
        }
    }
}
