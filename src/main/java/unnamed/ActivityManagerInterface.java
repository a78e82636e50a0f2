/*
 * Defines the binder contract for the box's activity manager. Stub turns each incoming transaction
 * code into a call of the matching method on the implementing service, and Proxy packs calls into
 * parcels and sends them across a remote binder. Every request starts with the interface token,
 * and the arguments follow in parameter order; Stub reads them back in that same order, so both
 * sides must change together. No method returns a value, and a reply carries only the exception
 * status. Proxy wraps RemoteException in a runtime exception in every method except sendResult,
 * which declares it.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.am.PendingResultData;

/**
 * The box's activity manager as other processes call it: starting box apps' activities, processes and
 * services, and delivering their broadcasts.
 */
public interface ActivityManagerInterface extends IInterface {
    /**
     * The interface token that Proxy writes at the start of each request and Stub checks with
     * enforceInterface. ActivityManagerHolder also uses it with queryLocalInterface to find a
     * local Stub.
     */
    String DESCRIPTOR = "com.zenvolix.lib.system.server.am.IFActivityManagerService";

    void startActivity(Intent intent, int userId);

    void sendBroadcastIntent(Intent intent, int userId);

    void checkPermission(String packageName, String processName, int userId);

    void resolveComponent(Intent intent, String resolvedType, int userId);

    /**
     * This is the only method that declares RemoteException, so its Proxy passes the exception to
     * the caller unwrapped instead of converting it.
     */
    void sendResult(Intent intent, PendingResultData resultData, int userId) throws RemoteException;

    /**
     * Here userId comes first, unlike the other methods; Stub and Proxy both keep this order on
     * the wire.
     */
    void initProcess(int userId, String packageName, String processName);

    void forceStopPackage(String packageName);

    void finishReceiver(PendingResultData resultData);

    abstract class Stub extends Binder implements ActivityManagerInterface {
        /**
         * The codes are numbered from FIRST_CALL_TRANSACTION in declaration order. Stub and Proxy
         * share them, so renumbering one changes which method a request from an unchanged caller
         * reaches.
         */
        static final int TRANSACTION_startActivity = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_sendBroadcastIntent = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_checkPermission = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_resolveComponent = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_sendResult = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_initProcess = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_forceStopPackage = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_finishReceiver = FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it
            // directly within the same process, so a caller there needs no Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_startActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    // readTypedObject first reads a presence flag, so a null Intent sent by Proxy
                    // arrives here as null.
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    int userId = data.readInt();
                    startActivity(intent, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendBroadcastIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    int userId = data.readInt();
                    sendBroadcastIntent(intent, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    String processName = data.readString();
                    int userId = data.readInt();
                    checkPermission(packageName, processName, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resolveComponent: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    String resolvedType = data.readString();
                    int userId = data.readInt();
                    resolveComponent(intent, resolvedType, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendResult: {
                    data.enforceInterface(DESCRIPTOR);
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    // Two typed objects arrive in order, the intent first and then the result
                    // data, each with its own null flag.
                    PendingResultData resultData = data.readTypedObject(PendingResultData.CREATOR);
                    int userId = data.readInt();
                    sendResult(intent, resultData, userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    // userId is read first here to match initProcess, whose parameters lead with
                    // it.
                    int userId = data.readInt();
                    String packageName = data.readString();
                    String processName = data.readString();
                    initProcess(userId, packageName, processName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_forceStopPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    forceStopPackage(packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishReceiver: {
                    data.enforceInterface(DESCRIPTOR);
                    PendingResultData resultData = data.readTypedObject(PendingResultData.CREATOR);
                    finishReceiver(resultData);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which answers the standard
                    // system transactions and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the contract. Each method gets a parcel that already holds the token,
         * writes its arguments, and sends them through call on the wrapped binder.
         */
        public static final class Proxy implements ActivityManagerInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, and ActivityManagerHolder pings it
                // to decide whether a cached proxy is still usable.
                return remote;
            }

            /**
             * Transacts synchronously because flags is 0, so the caller blocks until the reply
             * arrives. readException then rethrows any exception the server recorded. The finally
             * block recycles both parcels, so callers must not use data after this returns or
             * throws.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the token that Stub's enforceInterface checks before reading any argument.
             */
            private static Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void startActivity(Intent intent, int userId) {
                Parcel data = obtain();
                // With flag 0 this writes a null marker or the intent itself, which pairs with
                // Stub's readTypedObject.
                data.writeTypedObject(intent, 0);
                data.writeInt(userId);
                try {
                    call(TRANSACTION_startActivity, data);
                } catch (RemoteException e) {
                    // Converting the exception lets this method keep the interface's signature,
                    // which does not declare RemoteException.
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void sendBroadcastIntent(Intent intent, int userId) {
                Parcel data = obtain();
                data.writeTypedObject(intent, 0);
                data.writeInt(userId);
                try {
                    call(TRANSACTION_sendBroadcastIntent, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void checkPermission(String packageName, String processName, int userId) {
                Parcel data = obtain();
                data.writeString(packageName);
                data.writeString(processName);
                data.writeInt(userId);
                try {
                    call(TRANSACTION_checkPermission, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void resolveComponent(Intent intent, String resolvedType, int userId) {
                Parcel data = obtain();
                data.writeTypedObject(intent, 0);
                data.writeString(resolvedType);
                data.writeInt(userId);
                try {
                    call(TRANSACTION_resolveComponent, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void sendResult(Intent intent, PendingResultData resultData, int userId) throws RemoteException {
                Parcel data = obtain();
                data.writeTypedObject(intent, 0);
                // Written after the intent, in the same order Stub reads them.
                data.writeTypedObject(resultData, 0);
                data.writeInt(userId);
                // With no try block here, a RemoteException from call reaches the caller, which
                // must handle it.
                call(TRANSACTION_sendResult, data);
            }

            @Override
            public void initProcess(int userId, String packageName, String processName) {
                Parcel data = obtain();
                // The user id goes first, matching the order Stub reads in initProcess.
                data.writeInt(userId);
                data.writeString(packageName);
                data.writeString(processName);
                try {
                    call(TRANSACTION_initProcess, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void forceStopPackage(String packageName) {
                Parcel data = obtain();
                // This request carries only the package name after the token.
                data.writeString(packageName);
                try {
                    call(TRANSACTION_forceStopPackage, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }

            @Override
            public void finishReceiver(PendingResultData resultData) {
                Parcel data = obtain();
                // The result data goes out as a typed object, so null is sent as a marker and Stub
                // reads it back as null.
                data.writeTypedObject(resultData, 0);
                try {
                    call(TRANSACTION_finishReceiver, data);
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                }
            }
        }
    }
}
