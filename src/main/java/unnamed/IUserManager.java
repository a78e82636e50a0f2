/*
 * Binder interface for a remote user service. Stub decodes incoming transactions by code and hands
 * them to UserManagerService, which it casts itself to, while Proxy packs the same calls into
 * Parcels on the client side. Both sides must agree on the descriptor token, on codes 2 to 6, and
 * on the reply layout. That layout is the exception header first, then either a presence int
 * followed by a parcelled FUserInfo, a boolean written as an int, or a typed list. Code 1 reads
 * the service's users map directly, and no Proxy method sends it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.user.FUserInfo;

import java.util.ArrayList;

public interface IUserManager extends IInterface {
    void deleteUser(int userId);

    FUserInfo getUserInfo(int userId);

    ArrayList getUsers();

    boolean hasUser(int userId);

    ArrayList getAllUsers() throws RemoteException;

    abstract class Stub extends Binder implements IUserManager {
        public static final int FLAG_NONE = 0;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it instead of a proxy.
            attachInterface(this, "com.zenvolix.lib.system.server.user.IFUserManagerService");
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int i) throws RemoteException {
            // 1598968902 is the interface descriptor query
            if (code != 1598968902) {
                boolean z = false;
                switch (code) {
                    case 1: {
                        // Checks the token that Proxy wrote with writeInterfaceToken, and throws
                        // if it differs.
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        int userId = parcel.readInt();
                        UserManagerService service = (UserManagerService) this;
                        FUserInfo userInfo;
                        // Holds service.lock only while reading the users map, then writes the
                        // reply outside the lock.
                        synchronized (service.lock) {
                            userInfo = service.users.get(userId);
                        }
                        reply.writeNoException();
                        if (userInfo != null) {
                            reply.writeInt(1);
                            userInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 2:
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        boolean hasUser = ((UserManagerService) this).hasUser(parcel.readInt());
                        reply.writeNoException();
                        if (hasUser) {
                            z = true;
                        }
                        // The boolean travels as 1 or 0, and Proxy decodes any non-zero value as
                        // true.
                        reply.writeInt(z ? 1 : 0);
                        return true;
                    case 3:
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        FUserInfo userInfo = ((UserManagerService) this).getUserInfo(parcel.readInt());
                        reply.writeNoException();
                        if (userInfo != null) {
                            reply.writeInt(1);
                            userInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        ArrayList users = ((UserManagerService) this).getUsers();
                        reply.writeNoException();
                        // writeTypedList writes the element count, then each element; a null list
                        // is written as -1 and comes back as null from createTypedArrayList.
                        reply.writeTypedList(users);
                        return true;
                    case 5:
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        ArrayList allUsers = ((UserManagerService) this).getAllUsers();
                        reply.writeNoException();
                        reply.writeTypedList(allUsers);
                        return true;
                    case 6:
                        parcel.enforceInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        ((UserManagerService) this).deleteUser(parcel.readInt());
                        // A void call replies with only the no-exception header, which Proxy's
                        // readException consumes.
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes go to Binder's default handling, which returns false for
                        // codes it does not handle itself.
                        return super.onTransact(code, parcel, reply, i);
                }
            } else {
                // The descriptor query is answered with the descriptor string alone, without an
                // exception header.
                reply.writeString("com.zenvolix.lib.system.server.user.IFUserManagerService");
                return true;
            }
        }

        /**
         * Client side. Each call obtains two Parcels, writes the token and arguments, transacts
         * with flags 0, which waits for the reply, reads the exception header, then reads the
         * result. Both Parcels are recycled in finally, including when a call fails.
         */
        public static final class Proxy implements IUserManager {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void deleteUser(int id) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        data.writeInt(id);
                        if (!this.remote.transact(6, data, reply, 0)) {
                            int i = Stub.FLAG_NONE;
                        }
                        // Rethrows an exception that the remote side wrote in place of the
                        // no-exception header.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    // Lets the checked RemoteException from transact escape methods that do not
                    // declare it, unchanged and not wrapped.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final FUserInfo getUserInfo(int id) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        data.writeInt(id);
                        if (!this.remote.transact(3, data, reply, 0)) {
                            int i = Stub.FLAG_NONE;
                        }
                        reply.readException();
                        // A flag of 0 yields null without reading any further.
                        return reply.readInt() != 0 ? FUserInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final ArrayList getUsers() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        if (!this.remote.transact(4, data, reply, 0)) {
                            int i = Stub.FLAG_NONE;
                        }
                        reply.readException();
                        // Returns null if the service sent a null list.
                        return reply.createTypedArrayList(FUserInfo.CREATOR);
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public final boolean hasUser(int userId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.user.IFUserManagerService");
                        data.writeInt(userId);
                        if (!this.remote.transact(2, data, reply, 0)) {
                            int i = Stub.FLAG_NONE;
                        }
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final ArrayList getAllUsers() throws RemoteException {
                // This method declares RemoteException, so failures propagate directly without
                // sneakyThrow.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.user.IFUserManagerService");
                    if (!this.remote.transact(5, data, reply, 0)) {
                        int i = Stub.FLAG_NONE;
                    }
                    reply.readException();
                    return reply.createTypedArrayList(FUserInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows checked exceptions (such as RemoteException) without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because of erasure, the cast to T is not checked at run time, so the original
                // throwable is rethrown as it is. The RuntimeException return type lets callers
                // write "throw sneakyThrow(e)".
                throw (T) thrown;
            }
        }
    }
}
