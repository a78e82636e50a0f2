/*
 * Defines a Binder IPC contract for looking up and changing package, component and per-user
 * install state, with both the serving and calling halves. A call on Proxy2 writes its arguments
 * into a Parcel, sends them with transact under a per-method code, and decodes the reply. On the
 * serving side, Stub.onTransact reads the same fields in the same order, calls the abstract method
 * that a concrete subclass supplies, and writes the result back. The two halves share only the
 * descriptor string, the TRANSACTION_ codes and the field order of each call, so all three must
 * change together. Nullable Parcelables travel behind an int marker (1 present, 0 null), and
 * booleans travel as 1 or 0.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.common.pm.InstallResult;
import com.zenvolix.lib.common.pm.InstalledPackage;
import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.util.List;

/**
 * Each method is implemented twice: a Stub subclass holds the real behaviour where the service
 * runs, and Proxy2 forwards the call through a remote IBinder. Methods declared with throws
 * RemoteException let the proxy pass transport failures straight up. The others cannot, so their
 * proxy versions release the same exception unchecked through rethrow.
 */
public interface IFPackageManager extends IInterface {
    /**
     * On the wire this is a presence marker, the ComponentName, then flags and userId. Proxy2
     * always writes marker 1 and then calls writeToParcel on className directly, so className must
     * be non-null when called through the proxy.
     */
    ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws RemoteException;

    /**
     * Uses the same layout as getActivityInfo under its own code, and decodes the result as an
     * ActivityInfo.
     */
    ActivityInfo getReceiverInfo(ComponentName className, int flags, int userId) throws RemoteException;

    /**
     * Not declared to throw RemoteException. Through Proxy2 a transport failure still reaches the
     * caller, but as an undeclared checked exception raised via rethrow.
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);

    /**
     * The reply carries one plain int after the success header, with no presence marker in front
     * of it.
     */
    int getPackageFlags(String packageName);

    /**
     * A null FPackageSettings is allowed: the stub writes marker 0, and the proxy turns that back
     * into null.
     */
    FPackageSettings getPackageSettings(String packageName) throws RemoteException;

    /**
     * The parameters are userId then pkgName, but the wire order is the name string first and the
     * int second. Proxy and stub both keep that wire order.
     */
    int getPackageUid(int userId, String pkgName) throws RemoteException;

    /**
     * Sent as the package name string, flags, then userId. A null PackageInfo comes back as marker
     * 0 and is returned as null.
     */
    PackageInfo getPackageInfo(final String packageName, final int flags, final int userId);

    /**
     * Uses the same ComponentName layout as getActivityInfo. The result is rebuilt with
     * ServiceInfo.CREATOR when the marker is nonzero.
     */
    ServiceInfo getServiceInfo(ComponentName className, int flags, int userId) throws RemoteException;

    /**
     * Carries nothing but the interface token. The answer comes back as an int that the proxy
     * reads as true when it is nonzero.
     */
    boolean isReady();

    /**
     * A void call with no arguments. The proxy still waits for the reply and runs readException,
     * so an exception recorded by the serving side reaches the caller.
     */
    void systemReady();

    /**
     * Sent as the Intent behind a marker, then flags, resolvedType and userId, in that order.
     */
    ResolveInfo resolveIntent(Intent intent, int flags, String resolvedType, int userId);

    /**
     * Shares the resolveIntent layout exactly. Only the transaction code and the implementation
     * method differ.
     */
    ResolveInfo findResolveInfo(Intent intent, int flags, String resolvedType, int userId);

    /**
     * The parameters are uid, flags, name, but the wire order is name, uid, flags. The stub reads
     * the middle int into a local called userId and passes it back as the first argument.
     */
    ProviderInfo resolveContentProvider(int uid, int flags, String name) throws RemoteException;

    /**
     * Follows the ComponentName layout, with a ProviderInfo result behind a marker.
     */
    ProviderInfo getProviderInfo(ComponentName className, int flags, int userId) throws RemoteException;

    /**
     * The result comes back as a typed list of InstalledPackage objects rebuilt through their
     * CREATOR.
     */
    List<InstalledPackage> getInstalledPackages(int userId);

    /**
     * Sends flags then userId. The ApplicationInfo list is written with writeTypedList and rebuilt
     * with createTypedArrayList.
     */
    List<ApplicationInfo> getInstalledApplications(int flags, int userId) throws RemoteException;

    /**
     * Sends the Intent behind a marker, then flags, resolvedType and userId. The result is a typed
     * ResolveInfo list.
     */
    List<ResolveInfo> queryIntentActivities(Intent intent, int flags, String resolvedType, int userId);

    /**
     * The signature uses a raw List, but the proxy rebuilds the elements with ResolveInfo.CREATOR.
     * An implementation must therefore return ResolveInfo elements for the round trip to decode.
     */
    List queryIntentServices(int uid, int flags, Intent intent);

    /**
     * Shares the queryIntentActivities layout under its own code, returning ResolveInfo elements.
     */
    List<ResolveInfo> queryIntentReceivers(Intent intent, int flags, String resolvedType, int userId) throws RemoteException;

    /**
     * Also a raw List, decoded on the proxy side as ProviderInfo elements, so an implementation
     * must return ProviderInfo objects. The process string travels first on the wire although it
     * is the last parameter.
     */
    List queryContentProviders(int uid, int flags, int userId, String process) throws RemoteException;

    /**
     * The first int is written first and flags second. The stub passes them back in the same
     * positions.
     */
    List<PackageInfo> getInstalledPackageInfos(int uid, int flags) throws RemoteException;

    /**
     * A void call. A null package is carried as marker 0 and handed to the implementation as null.
     */
    void installPackage(FPackage pkg);

    /**
     * The wire order is pkgName, then the option behind a marker, then userId, which differs from
     * the parameter order. A null InstallResult returns as marker 0.
     */
    InstallResult installExistingPackage(String pkgName, int userId, InstallOption option) throws RemoteException;

    /**
     * Here resolvedType is written before flags, the reverse of resolveIntent. Proxy and stub must
     * keep this order for this code.
     */
    ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags, int userId) throws RemoteException;

    /**
     * Sent as the package name followed by the int. Nothing but the success header comes back.
     */
    void setApplicationHidden(int uid, String pkgName);

    /**
     * The enabled flag travels as int 1 or 0, placed between the package name and the uid.
     */
    void setPackageEnabled(int uid, String pkgName, boolean enabled);

    /**
     * Sends only the package name string. The reply holds the success header alone.
     */
    void forceStopPackage(String pkgName) throws RemoteException;

    /**
     * Sends the name then userId, and returns one plain int from the reply.
     */
    int getApplicationEnabledState(int userId, String pkg) throws RemoteException;

    /**
     * Sends the name then userId, the reverse of the parameter order. The call returns once the
     * stub has written the success header.
     */
    void clearApplicationData(int userId, String pkg) throws RemoteException;

    /**
     * Sends the name then userId. The reply int is read as true when it is nonzero.
     */
    boolean isPackageAvailable(int userId, String pkg) throws RemoteException;

    /**
     * Sends only the package name. The answer comes back as an int where nonzero means true.
     */
    boolean isPackageSuspended(final String pkg) throws RemoteException;

    /**
     * Sends the name then userId. It is not declared to throw, so the proxy wraps failures with
     * rethrow.
     */
    void setPackageStopped(int userId, String pkgName);

    /**
     * The string array crosses with writeStringArray and createStringArray. A null array is
     * written as length -1 and reads back as null.
     */
    String[] getPackagesForUid(int uid, int userId) throws RemoteException;

    /**
     * Sends the name then userId. The proxy does not declare RemoteException and wraps failures
     * with rethrow.
     */
    void clearPackageCache(int userId, String packageName);

    /**
     * Sends only the package name string.
     */
    void freezePackage(String packageName);

    /**
     * Sends only the userId int.
     */
    void removeUser(int userId);

    /**
     * Unlike the other calls, neither the InstallOption argument nor the InstallResult carries a
     * presence marker. Both must be non-null, and both sides must keep that marker-free layout.
     */
    InstallResult installPackageAsUser(String apkPath, InstallOption option, int userId) throws RemoteException;

    /**
     * Sends the name then userId. The userId is read inline by the stub as the second argument.
     */
    void uninstallPackageAsUser(String packageName, int userId) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IFPackageManager {
        // Read by the proxy when a transaction is not handled by the remote side.
        public static final int NO_DEFAULT_IMPL = 0;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // attachInterface records this object under the descriptor. A caller in the same
            // process that asks queryLocalInterface for that descriptor then gets this object
            // itself instead of a proxy.
            this.attachInterface(this, "com.zenvolix.lib.system.server.pm.IFPackageManagerService");
        }

        /**
         * The stub is itself the Binder, so it hands out itself. Proxy2 instead returns the remote
         * handle it wraps.
         */
        @Override
        public final android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming transaction by its code. Each call case checks the interface
         * token, reads the arguments in exactly the order the matching Proxy2 method wrote them,
         * and calls the abstract method. It then writes the success header and the result.
         * Returning true marks the code as handled.
         */
        @Override
        public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same string that every other
                // case enforces. This case performs no token check of its own.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    return true;
                }
                case TRANSACTION_resolveIntent: {
                    // Reads and checks the leading token before any argument, because the token
                    // sits ahead of the arguments in the parcel. Android throws SecurityException
                    // when the token does not match the descriptor.
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    // A nonzero marker means an Intent body follows and is rebuilt via CREATOR.
                    // Zero means the caller passed null and wrote nothing more for it. Skipping
                    // this read would shift every later field by one int.
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    // The read order must mirror the proxy: flags, then resolvedType, then userId.
                    // A call made with flags 0x40, a null type and user 0 is read back here as
                    // 0x40, null, 0.
                    int flags0 = data.readInt();
                    String resolvedType = data.readString();
                    int userId = data.readInt();
                    ResolveInfo _result = this.resolveIntent(intent, flags0, resolvedType, userId);
                    // Writes the success header that the proxy's readException consumes before it
                    // reads the payload. It therefore has to come before the result.
                    reply.writeNoException();
                    // A null result goes out as marker 0 alone; otherwise marker 1 is followed by
                    // the parcelled ResolveInfo. The proxy checks the same marker before decoding.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
                        // reply value. The proxies write their arguments with flags 0 instead.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same layout and reply shape as resolveIntent. Only the code and the
                // implementation called differ.
                case TRANSACTION_findResolveInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    int flags0 = data.readInt();
                    String resolvedType = data.readString();
                    int userId = data.readInt();
                    ResolveInfo _result = this.findResolveInfo(intent, flags0, resolvedType, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_resolveContentProvider: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String name;
                    // The proxy writes name, uid, flags. Here the second field lands in userId and
                    // is passed as the first argument, so each value keeps its position even
                    // though the local name differs.
                    name = data.readString();
                    int userId = data.readInt();
                    int flags0 = data.readInt();
                    ProviderInfo _result = this.resolveContentProvider(userId, flags0, name);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads the Intent marker and body first, then the string, then flags and userId.
                case TRANSACTION_resolveActivity: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    // For this code the string precedes flags, unlike the resolveIntent and
                    // findResolveInfo cases.
                    String resolvedType = data.readString();
                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    ResolveInfo _result = this.resolveActivity(intent, resolvedType, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // No marker is needed for a String. A null name written by the proxy reads back as
                // null, followed by flags and userId.
                case TRANSACTION_getApplicationInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String packageName;
                    packageName = data.readString();
                    int flags0;
                    flags0 = data.readInt();
                    int userId;
                    userId = data.readInt();
                    ApplicationInfo _result = this.getApplicationInfo(packageName, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same shape as getApplicationInfo; the result is a PackageInfo behind a marker.
                case TRANSACTION_getPackageInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String packageName;
                    packageName = data.readString();
                    int flags0;
                    flags0 = data.readInt();
                    int userId;
                    userId = data.readInt();
                    PackageInfo _result = this.getPackageInfo(packageName, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getServiceInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    ComponentName className;
                    // The stub accepts marker 0 and passes a null ComponentName on. Proxy2 always
                    // writes marker 1 for this argument.
                    if ((0 != data.readInt())) {
                        className = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        className = null;
                    }

                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    ServiceInfo _result = this.getServiceInfo(className, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getActivityInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    ComponentName className;
                    if ((0 != data.readInt())) {
                        className = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        className = null;
                    }

                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    ActivityInfo _result = this.getActivityInfo(className, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getReceiverInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    ComponentName className;
                    if ((0 != data.readInt())) {
                        className = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        className = null;
                    }

                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    ActivityInfo _result = this.getReceiverInfo(className, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getProviderInfo: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    ComponentName className;
                    if ((0 != data.readInt())) {
                        className = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        className = null;
                    }

                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    ProviderInfo _result = this.getProviderInfo(className, flags0, userId);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // writeTypedList writes the element count and then each element, or -1 for a null
                // list. The proxy's createTypedArrayList therefore returns null in that case, not
                // an empty list.
                case TRANSACTION_getInstalledApplications: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    int flags0;
                    flags0 = data.readInt();
                    int userId;
                    userId = data.readInt();
                    List<ApplicationInfo> _result = this.getInstalledApplications(flags0, userId);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                // The first int read is passed as the first argument and the second as flags,
                // matching the proxy's write order.
                case TRANSACTION_getInstalledPackageInfos: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    int userId;
                    userId = data.readInt();
                    int flags0;
                    flags0 = data.readInt();
                    List<PackageInfo> result = this.getInstalledPackageInfos(userId, flags0);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                // Shares its layout with queryIntentReceivers; the result goes back as a typed
                // list.
                case TRANSACTION_queryIntentActivities: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    int flags0 = data.readInt();
                    String resolvedType = data.readString();
                    int userId = data.readInt();
                    List<ResolveInfo> _result = this.queryIntentActivities(intent, flags0, resolvedType, userId);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_queryIntentReceivers: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    int flags0 = data.readInt();
                    String resolvedType = data.readString();
                    int userId = data.readInt();
                    List<ResolveInfo> _result = this.queryIntentReceivers(intent, flags0, resolvedType, userId);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_queryIntentServices: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    Intent intent;
                    if ((0 != data.readInt())) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }

                    // This code sends the Intent first and then two ints. The first int becomes
                    // the first argument and the second becomes flags.
                    int vuid = data.readInt();
                    int flags0 = data.readInt();
                    List _result = this.queryIntentServices(vuid, flags0, intent);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_queryContentProviders: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The process name string comes first on the wire, then uid, flags and userId,
                    // even though it is the last parameter of the method.
                    String processName = data.readString();
                    int uid = data.readInt();
                    int flags0 = data.readInt();
                    int userId = data.readInt();
                    List result = queryContentProviders(uid, flags0, userId, processName);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_installExistingPackage: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    InstallOption option;
                    // The option sits behind a marker, and userId follows only after it. A null
                    // option reaches the implementation as null.
                    if ((0 != data.readInt())) {
                        option = InstallOption.CREATOR.createFromParcel(data);
                    } else {
                        option = null;
                    }

                    int userId = data.readInt();
                    InstallResult _result = this.installExistingPackage(pkgName, userId, option);
                    reply.writeNoException();
                    // A null InstallResult goes back as marker 0. The proxy then returns null
                    // after recycling its parcels.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setApplicationHidden: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int uid;
                    uid = data.readInt();
                    // Void cases send back only the success header. The caller treats
                    // readException returning normally as success.
                    setApplicationHidden(uid, pkgName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_forceStopPackage: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    forceStopPackage(pkgName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageStopped: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    setPackageStopped(userId, pkgName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearApplicationData: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    clearApplicationData(userId, pkgName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearPackageCache: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    clearPackageCache(userId, pkgName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_systemReady: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    systemReady();
                    reply.writeNoException();
                    return true;
                }
                // This case reads no presence marker before InstallOption and writes none before
                // the result. The matching proxy writes the option and reads the result directly.
                case TRANSACTION_installPackageAsUser: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String apkPath = data.readString();
                    InstallOption option = InstallOption.CREATOR.createFromParcel(data);
                    // userId is read inline as the third argument. Java evaluates arguments left
                    // to right, so it is read after the option, matching the proxy's write order.
                    InstallResult _result = this.installPackageAsUser(apkPath, option, data.readInt());
                    reply.writeNoException();
                    // The result is written without a null check, so an implementation must return
                    // a non-null InstallResult.
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_uninstallPackageAsUser: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String packageName = data.readString();
                    // The userId is read inside the call after the name string, in the same order
                    // the proxy wrote them.
                    this.uninstallPackageAsUser(packageName, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeUser: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    int userId;
                    userId = data.readInt();
                    removeUser(userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPackageAvailable: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    boolean _result = this.isPackageAvailable(userId, pkgName);
                    reply.writeNoException();
                    // Booleans go out as int 1 or 0, and the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getInstalledPackages: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    int userId;
                    userId = data.readInt();
                    List<InstalledPackage> _result = this.getInstalledPackages(userId);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getPackagesForUid: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    int uid = data.readInt();
                    int userId = data.readInt();
                    String[] _result = this.getPackagesForUid(uid, userId);
                    reply.writeNoException();
                    // A null array is written as length -1, which createStringArray on the proxy
                    // side turns back into null.
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_getApplicationEnabledState: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    int _result = this.getApplicationEnabledState(userId, pkgName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPackageUid: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int userId;
                    userId = data.readInt();
                    int _result = this.getPackageUid(userId, pkgName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPackageFlags: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    int _result = this.getPackageFlags(pkgName);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPackageSettings: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    FPackageSettings result2 = this.getPackageSettings(pkgName);
                    reply.writeNoException();
                    if ((result2 != null)) {
                        reply.writeInt(1);
                        result2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_installPackage: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    FPackage fPackage;
                    if ((0 != data.readInt())) {
                        // The FPackage body is present only when the marker is nonzero. Otherwise
                        // the implementation receives null.
                        fPackage = FPackage.CREATOR.createFromParcel(data);
                    } else {
                        fPackage = null;
                    }
                    this.installPackage(fPackage);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageEnabled: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkgName;
                    pkgName = data.readString();
                    boolean enabled;
                    // Any nonzero int is taken as true, which matches the proxy writing 1 or 0.
                    enabled = (0 != data.readInt());
                    int uid;
                    uid = data.readInt();
                    setPackageEnabled(uid, pkgName, enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_freezePackage: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String packageName;
                    packageName = data.readString();
                    freezePackage(packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // No arguments follow the token. The boolean reply uses the same 1 or 0
                    // encoding as the other boolean calls.
                    boolean _arg1 = isReady();
                    reply.writeNoException();
                    reply.writeInt(_arg1 ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPackageSuspended: {
                    data.enforceInterface("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    String pkg = data.readString();
                    boolean _result = isPackageSuspended(pkg);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            // Codes not matched above are handed to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Each method has its own offset from FIRST_CALL_TRANSACTION, from 0 through 37, with none
         * repeated; the listing order is not the offset order. Proxy and stub both read these
         * constants, so a peer holding different values would land in the wrong case.
         */
        static final int TRANSACTION_getActivityInfo = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getReceiverInfo = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getApplicationInfo = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getPackageFlags = (FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_getPackageSettings = (FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_getPackageUid = (FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_getPackageInfo = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getServiceInfo = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_isReady = (FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_systemReady = (FIRST_CALL_TRANSACTION + 22);
        /**
         * Offset 0 is the first call code, and the four resolve-style calls hold offsets 0 to 3.
         */
        static final int TRANSACTION_resolveIntent = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_findResolveInfo = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_queryContentProviders = (FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_resolveContentProvider = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getProviderInfo = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getInstalledPackageInfos = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_installPackage = (FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_installExistingPackage = (FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_resolveActivity = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getInstalledPackages = (FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_queryIntentActivities = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_queryIntentReceivers = (FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_queryIntentServices = (FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getInstalledApplications = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setApplicationHidden = (FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_setPackageEnabled = (FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_freezePackage = (FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_forceStopPackage = (FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_setPackageStopped = (FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getApplicationEnabledState = (FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_clearApplicationData = (FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_isPackageAvailable = (FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getPackagesForUid = (FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_isPackageSuspended = (FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_clearPackageCache = (FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_removeUser = (FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_installPackageAsUser = (FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_uninstallPackageAsUser = (FIRST_CALL_TRANSACTION + 37);

        /**
         * This is the client half of the contract. Each method obtains two pooled Parcels, writes
         * the token and arguments, makes a synchronous transact under the method's code, and
         * checks the reply's exception header. It then decodes the result and recycles both
         * parcels in finally, whether or not a step threw.
         */
        public static final class Proxy2 implements IFPackageManager {
            /**
             * Handle to the serving Binder. asBinder returns it unchanged.
             */
            public final IBinder remote;

            public Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * This method is not declared to throw, so the whole exchange sits inside a catch of
             * Throwable. Any failure, RemoteException included, is rethrown unchanged and
             * unchecked through rethrow.
             */
            @Override
            public ResolveInfo resolveIntent(Intent intent, int flags, String resolvedType, int userId) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    // Stays null unless the reply carries a nonzero marker, so a query with no
                    // match comes back as null.
                    ResolveInfo result = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // A null Intent is sent as marker 0 with no body. The stub reads that
                        // marker and passes null on.
                        if ((intent != null)) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeString(resolvedType);
                        data.writeInt(userId);

                        // Flag 0 makes this a blocking two-way call, so the reply parcel is filled
                        // before transact returns.
                        if (!this.remote.transact(TRANSACTION_resolveIntent, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        // readException throws on the caller's thread if the serving side recorded
                        // an exception in place of the success header. This happens before any
                        // payload is read.
                        _reply.readException();
                        if ((0 != _reply.readInt())) {
                            result = ResolveInfo.CREATOR.createFromParcel(_reply);
                        }
                    } finally {
                        // Both parcels go back to the pool here. The result was decoded before
                        // this block runs, so the reply is no longer needed.
                        _reply.recycle();
                        data.recycle();
                    }
                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            /**
             * A copy of resolveIntent's exchange that uses the findResolveInfo code.
             */
            @Override
            public ResolveInfo findResolveInfo(Intent intent, int flags, String resolvedType, int userId) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    ResolveInfo result = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        if ((intent != null)) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeString(resolvedType);
                        data.writeInt(userId);

                        if (!this.remote.transact(TRANSACTION_findResolveInfo, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        if ((0 != _reply.readInt())) {
                            result = ResolveInfo.CREATOR.createFromParcel(_reply);
                        }
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public ProviderInfo resolveContentProvider(int uid, int flags, String name) throws RemoteException {
                // Declared to throw RemoteException, so there is no wrapper and transport errors
                // propagate as they are.
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The write order name, uid, flags is the order the stub reads. Reordering
                    // here without changing the stub would hand the implementation swapped values.
                    data.writeString(name);
                    data.writeInt(uid);
                    data.writeInt(flags);

                    if (!this.remote.transact(TRANSACTION_resolveContentProvider, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        // Returning inside the try still runs finally: the ProviderInfo is decoded
                        // first, and then both parcels are recycled.
                        return ProviderInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        return null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // Marker 1 is written unconditionally and writeToParcel is called on intent
                    // directly, so intent must be non-null when calling through the proxy.
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                    // resolvedType goes before flags, mirroring the stub's read order for this
                    // code.
                    data.writeString(resolvedType);
                    data.writeInt(flags);
                    data.writeInt(userId);

                    if (!this.remote.transact(TRANSACTION_resolveActivity, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        return ResolveInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        return null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ApplicationInfo getApplicationInfo(final String packageName, final int flags, final int userId) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    ApplicationInfo _result = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // The string needs no marker: a null name is encoded by writeString
                        // itself.
                        data.writeString(packageName);
                        data.writeInt(flags);
                        data.writeInt(userId);

                        if (!this.remote.transact(TRANSACTION_getApplicationInfo, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        // A zero marker means the service found nothing, and null is returned.
                        if ((0 != _reply.readInt())) {
                            _result = ApplicationInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public PackageInfo getPackageInfo(final String packageName, final int flags, final int userId) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    PackageInfo _result = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        data.writeInt(userId);

                        if (!this.remote.transact(TRANSACTION_getPackageInfo, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        if ((0 != _reply.readInt())) {
                            _result = PackageInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public ActivityInfo getActivityInfo(final ComponentName className, final int flags0, final int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                ActivityInfo _result = null;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // className is written behind an unconditional marker 1, so it must be
                    // non-null.
                    data.writeInt(1);
                    className.writeToParcel(data, 0);
                    data.writeInt(flags0);
                    data.writeInt(userId);

                    // Uses the code for activities. getReceiverInfo below sends the identical
                    // layout under a different code.
                    if (!this.remote.transact(TRANSACTION_getActivityInfo, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = ActivityInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public ActivityInfo getReceiverInfo(final ComponentName className, final int flags0, final int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                ActivityInfo _result = null;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // Same precondition as getActivityInfo: className must be non-null.
                    data.writeInt(1);
                    className.writeToParcel(data, 0);
                    data.writeInt(flags0);
                    data.writeInt(userId);

                    if (!this.remote.transact(TRANSACTION_getReceiverInfo, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = ActivityInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public ServiceInfo getServiceInfo(final ComponentName className, final int flags0, final int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                ServiceInfo _result = null;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The ComponentName layout is shared with the activity, receiver and provider
                    // lookups.
                    data.writeInt(1);
                    className.writeToParcel(data, 0);
                    data.writeInt(flags0);
                    data.writeInt(userId);

                    if (!this.remote.transact(TRANSACTION_getServiceInfo, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = ServiceInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isReady() {
                try {
                    final android.os.Parcel data = android.os.Parcel.obtain();
                    final android.os.Parcel _reply = android.os.Parcel.obtain();
                    // Starts as false and is set only from the reply, after readException has
                    // confirmed success.
                    boolean _result = false;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        if (!remote.transact(TRANSACTION_isReady, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        // Any nonzero int reads as true; the stub writes 1 or 0.
                        _result = 0 != _reply.readInt();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void systemReady() {
                try {
                    final android.os.Parcel data = android.os.Parcel.obtain();
                    final android.os.Parcel _reply = android.os.Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // Only the token is sent. Waiting for the reply makes the call return
                        // after the service's systemReady has run.
                        if (!this.remote.transact(TRANSACTION_systemReady, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void clearApplicationData(int userId, String packageName) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The package name goes first and userId second, the reverse of the parameter
                    // order. The stub reads them in this wire order.
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_clearApplicationData, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPackageStopped(int userId, String packageName) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        data.writeString(packageName);
                        data.writeInt(userId);
                        // Wrapped with rethrow because the interface does not declare
                        // RemoteException for this method.
                        if (!this.remote.transact(TRANSACTION_setPackageStopped, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public FPackageSettings getPackageSettings(String packageName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // Only the package name is sent.
                    data.writeString(packageName);
                    if (!this.remote.transact(TRANSACTION_getPackageSettings, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        // Decoded inside the try so that it finishes before finally recycles the
                        // reply. A zero marker falls through to return null.
                        return FPackageSettings.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return null;
            }

            @Override
            public void setApplicationHidden(int uid, String pkgName) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // The name goes before the int, matching the stub's read order.
                        data.writeString(pkgName);
                        data.writeInt(uid);
                        if (!this.remote.transact(TRANSACTION_setApplicationHidden, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public int getPackageUid(int uid, String pkgName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The int parameter is named uid here, but it fills the interface's userId
                    // position. It is written after the name and read by the stub into userId.
                    data.writeString(pkgName);
                    data.writeInt(uid);
                    if (!this.remote.transact(TRANSACTION_getPackageUid, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    // The int is read before finally recycles the reply parcel.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPackageFlags(String packageName) {
                try {
                    final Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        data.writeString(packageName);
                        if (!this.remote.transact(TRANSACTION_getPackageFlags, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        // The return inside the inner try runs before finally, and any exception
                        // from readException is rethrown through the outer catch.
                        return _reply.readInt();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void installPackage(FPackage fPackage) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // A null package is sent as marker 0 with no body, and the stub hands null
                        // to the implementation.
                        if ((fPackage != null)) {
                            data.writeInt(1);
                            fPackage.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (!this.remote.transact(TRANSACTION_installPackage, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public InstallResult installExistingPackage(String pkgName, int userId, InstallOption option) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    data.writeString(pkgName);
                    // The option is optional on the wire: marker 0 alone stands for null, and
                    // userId comes after it either way.
                    if ((option != null)) {
                        data.writeInt(1);
                        option.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_installExistingPackage, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    // A nonzero marker yields an InstallResult. Otherwise control falls past
                    // finally to return null.
                    if ((0 != _reply.readInt())) {
                        return InstallResult.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return null;
            }

            @Override
            public void setPackageEnabled(int uid, String pkgName, boolean enabled) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        data.writeString(pkgName);
                        // The boolean becomes 1 or 0, and the stub treats any nonzero value as
                        // true.
                        data.writeInt(enabled ? 1 : 0);
                        data.writeInt(uid);
                        if (!this.remote.transact(TRANSACTION_setPackageEnabled, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public InstallResult installPackageAsUser(String apkPath, InstallOption option, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    data.writeString(apkPath);
                    // The option is written with no presence marker, because the stub rebuilds it
                    // directly with InstallOption.CREATOR. option must therefore be non-null.
                    option.writeToParcel(data, 0);
                    data.writeInt(userId);
                    this.remote.transact(TRANSACTION_installPackageAsUser, data, _reply, 0);
                    _reply.readException();
                    // Decoded without a marker because the stub writes the InstallResult directly
                    // after the success header.
                    return InstallResult.CREATOR.createFromParcel(_reply);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uninstallPackageAsUser(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The name goes first and userId second, which the stub reads inline as the
                    // method's arguments.
                    data.writeString(packageName);
                    data.writeInt(userId);
                    this.remote.transact(TRANSACTION_uninstallPackageAsUser, data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeUser(int userId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // userId is the only argument after the token.
                        data.writeInt(userId);
                        if (!this.remote.transact(TRANSACTION_removeUser, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void clearPackageCache(int userId, String packageName) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // The package name goes first, userId second, matching the stub's read
                        // order.
                        data.writeString(packageName);
                        data.writeInt(userId);
                        if (!this.remote.transact(TRANSACTION_clearPackageCache, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void forceStopPackage(String pkg) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // Only the package name is written. The method declares RemoteException, so
                    // there is no wrapper.
                    data.writeString(pkg);
                    if (!this.remote.transact(TRANSACTION_forceStopPackage, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getApplicationEnabledState(int userId, String pkg) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The name goes first, then userId. The reply is one plain int.
                    data.writeString(pkg);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_getApplicationEnabledState, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageSuspended(final String pkg) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result = false;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // Only the package name is sent. The result starts as false and is set only
                    // after readException succeeds.
                    data.writeString(pkg);
                    if (!remote.transact(TRANSACTION_isPackageSuspended, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void freezePackage(String packageName) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // Only the package name string is written. The call is wrapped with
                        // rethrow because it declares no checked exception.
                        data.writeString(packageName);
                        if (!this.remote.transact(TRANSACTION_freezePackage, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public ProviderInfo getProviderInfo(ComponentName className, int flags0, int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // As with the other ComponentName lookups, className must be non-null because
                    // marker 1 is written unconditionally.
                    data.writeInt(1);
                    className.writeToParcel(data, 0);
                    data.writeInt(flags0);
                    data.writeInt(userId);

                    if (!this.remote.transact(TRANSACTION_getProviderInfo, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        return ProviderInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        return null;
                    }
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ResolveInfo> queryIntentReceivers(Intent intent, int flags, String resolvedType, int userId) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // A null Intent is allowed here and goes out as marker 0.
                    if ((intent != null)) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(flags);
                    data.writeString(resolvedType);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_queryIntentReceivers, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    // createTypedArrayList reads the count written by writeTypedList and rebuilds
                    // each ResolveInfo. A count of -1 yields null rather than an empty list.
                    return _reply.createTypedArrayList(android.content.pm.ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<InstalledPackage> getInstalledPackages(int userId) {
                try {
                    final Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        data.writeInt(userId);
                        if (!this.remote.transact(TRANSACTION_getInstalledPackages, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        // Each element is rebuilt with InstalledPackage.CREATOR, and the list is
                        // returned before finally recycles the reply.
                        return _reply.createTypedArrayList(InstalledPackage.CREATOR);
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public List<PackageInfo> getInstalledPackageInfos(int uid, int flags) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // uid goes first and flags second, the order the stub reads into its userId
                    // and flags locals.
                    data.writeInt(uid);
                    data.writeInt(flags);
                    if (!this.remote.transact(TRANSACTION_getInstalledPackageInfos, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    return _reply.createTypedArrayList(android.content.pm.PackageInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List queryContentProviders(int uid, int flags, int userId, String process) throws RemoteException {
                final android.os.Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                List list = null;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The process string leads the payload although it is the last parameter, then
                    // uid, flags and userId follow.
                    data.writeString(process);
                    data.writeInt(uid);
                    data.writeInt(flags);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_queryContentProviders, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    // The elements are rebuilt as ProviderInfo, even though the signature exposes
                    // a raw List.
                    list = _reply.createTypedArrayList(android.content.pm.ProviderInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return list;
            }

            @Override
            public List queryIntentServices(int uid, int flags, Intent intent) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    List list = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        if ((intent != null)) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The Intent block comes first, then uid and flags. This differs from the
                        // other query calls, which send flags, resolvedType and userId after the
                        // Intent.
                        data.writeInt(uid);
                        data.writeInt(flags);
                        if (!this.remote.transact(TRANSACTION_queryIntentServices, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        list = _reply.createTypedArrayList(android.content.pm.ResolveInfo.CREATOR);
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return list;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public List<ResolveInfo> queryIntentActivities(Intent intent, int flags, String resolvedType, int userId) {
                try {
                    final android.os.Parcel data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    List<ResolveInfo> _result = null;
                    try {
                        data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                        // Same layout as queryIntentReceivers: an optional Intent, flags,
                        // resolvedType, userId.
                        if ((intent != null)) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeString(resolvedType);
                        data.writeInt(userId);
                        if (!this.remote.transact(TRANSACTION_queryIntentActivities, data, _reply, 0)) {
                            int ignored = Stub.NO_DEFAULT_IMPL;
                        }
                        _reply.readException();
                        _result = _reply.createTypedArrayList(android.content.pm.ResolveInfo.CREATOR);
                    } finally {
                        _reply.recycle();
                        data.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public List<ApplicationInfo> getInstalledApplications(int flags, int userId) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // flags goes first and userId second, the order the stub reads.
                    data.writeInt(flags);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_getInstalledApplications, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    return _reply.createTypedArrayList(android.content.pm.ApplicationInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageAvailable(int userId, String pkg) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result = false;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The name goes first, then userId. The reply int is read as true when it is
                    // nonzero.
                    data.writeString(pkg);
                    data.writeInt(userId);
                    if (!remote.transact(TRANSACTION_isPackageAvailable, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String[] getPackagesForUid(int uid, int userId) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                String[] string;
                try {
                    data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPackageManagerService");
                    // The uid and userId ints are written in parameter order.
                    data.writeInt(uid);
                    data.writeInt(userId);
                    if (!this.remote.transact(TRANSACTION_getPackagesForUid, data, _reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    _reply.readException();
                    // createStringArray returns null when the stub wrote a null array, and
                    // otherwise a fresh array of the names.
                    string = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return string;
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased at run time, so whatever Throwable arrives
                // is thrown as the same object. Callers write throw rethrow(e), so the returned
                // RuntimeException type only satisfies Java's rule that the catch block must end
                // in a throw. No value is ever actually returned.
                throw (T) thrown;
            }
        }
    }
}
