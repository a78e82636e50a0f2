/*
 * Keeps users in memory keyed by id and mirrors them to user.conf in the system directory as a
 * marshalled Parcel of FUserInfo entries. systemReady loads the file into the map. getUserInfo
 * creates and saves an enabled entry for an unknown id. deleteUser has the package manager service
 * drop the user, then removes the entry and its data directories. The lock object guards compound
 * operations and the users map's own monitor guards the table; where both are taken, lock comes
 * first. ServiceHolder returns a local instance in the server process and a binder interface
 * elsewhere.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.AtomicFile;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;
import com.zenvolix.lib.common.user.FUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class UserManagerService extends IUserManager.Stub implements ISystemService {

    /**
     * Cached reference used by ServiceHolder; it is reused only while its binder still answers a
     * ping.
     */
    public static IUserManager sInstance;
    public final HashMap<Integer, FUserInfo> users = new HashMap<>();
    public final Object lock = new Object();

    @Override
    public final void systemStarted() {

    }

    @Override
    public final void systemReady() {
        // The whole load runs under lock, so getUserInfo and deleteUser cannot interleave with the
        // table being replaced.
        synchronized (lock) {
            Parcel parcel = Parcel.obtain();
            InputStream is = null;
            try {
                // A missing file leaves the table as it is; the finally block still recycles the
                // parcel and is given a null stream.
                if (new File(AppPaths.getSystemDir(), "user.conf").exists()) {
                    is = new FileInputStream(new File(AppPaths.getSystemDir(), "user.conf"));
                } else {
                    return;
                }
                ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
                byte[] buff = new byte[100];
                int rc = 0;
                // Reads 100-byte chunks until read returns 0 or -1. The whole file is buffered
                // because Parcel.unmarshall takes a byte array.
                while ((rc = is.read(buff, 0, 100)) > 0) {
                    swapStream.write(buff, 0, rc);
                }
                byte[] data = swapStream.toByteArray();
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the read position at the end of the data, so it is rewound to
                // 0 before the list is read back.
                parcel.setDataPosition(0);
                ArrayList<FUserInfo> list = parcel.createTypedArrayList(FUserInfo.CREATOR);
                if (list == null) return;
                synchronized (users) {
                    // Existing entries are dropped and replaced by the file's contents; if the
                    // file holds duplicate ids, the last one wins.
                    users.clear();
                    for (FUserInfo info : list) {
                        users.put(info.id, info);
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged; a parse failure before the clear leaves the previous
                // table in place.
                e.printStackTrace();
            } finally {
                parcel.recycle();
                CommonUtils.closeQuietly(is);
            }
        }
    }

    @Override
    public final FUserInfo getUserInfo(int userId) {
        synchronized (lock) {
            // hasUser answers true for -1 without a lookup, so for -1 this returns whatever the
            // map holds under that key, possibly null.
            if (hasUser(userId)) {
                FUserInfo fUserInfo;
                // Taking lock again is allowed because Java monitors are reentrant.
                synchronized (lock) {
                    fUserInfo = users.get(userId);
                }
                return fUserInfo;
            } else {
                // An unknown id is created on first request as an enabled user and written to
                // user.conf at once, so any lookup can grow the file.
                FUserInfo info = new FUserInfo();
                info.id = userId;
                info.status = UserStatus.ENABLE;
                // saveUserList reads the map without locking it, so both of its callers here hold
                // the users monitor while it runs.
                synchronized (users) {
                    users.put(userId, info);
                    saveUserList();
                }
                return info;
            }
        }
    }

    @Override
    public final boolean hasUser(int userId) {
        // -1 counts as present even with no map entry.
        if (userId == -1) return true;
        synchronized (users) {
            FUserInfo userInfo = users.get(userId);
            return userInfo != null;
        }
    }

    @Override
    public final ArrayList<FUserInfo> getUsers() {
        synchronized (users) {
            ArrayList<FUserInfo> list = new ArrayList<>();
            for (FUserInfo info : users.values()) {
                // Negative ids are skipped here but kept by getAllUsers; for example, with ids -1,
                // 0 and 10 stored, this returns 0 and 10.
                if (info.id >= 0) {
                    list.add(info);
                }
            }
            return list;
        }
    }

    @Override
    public final ArrayList<FUserInfo> getAllUsers() {
        synchronized (users) {
            // The list is a new copy, but its entries are the stored FUserInfo objects.
            return new ArrayList<FUserInfo>(users.values());
        }
    }

    @Override
    public final void deleteUser(int userId) {
        synchronized (lock) {
            synchronized (users) {
                // The package manager drops the user first; then the entry is removed and the file
                // saved, and only after that are the data directories deleted.
                FPackageManagerService.get().removeUser(userId);
                users.remove(userId);
                saveUserList();
                deleteRecursiveData(userId);
            }
        }
    }

    private void deleteRecursiveData(int userId) {
        // Removes both the data/user/<id> tree under the root directory and the separate per-user
        // directory; for example, id 10 gives data/user/10.
        String path = String.format(Locale.CHINA, "data/user/%d", userId);
        CommonUtils.deleteRecursive(new File(AppPaths.rootDir(), path));
        CommonUtils.deleteRecursive(AppPaths.getUserDir(userId));
    }

    public final void saveUserList() {
        final Parcel parcel = Parcel.obtain();
        File preFile = AppPaths.getSystemDir();
        File file = new File(preFile, "user.conf");
        // AtomicFile writes to a side file and replaces user.conf only on finishWrite; failWrite
        // discards the partial write, so the previous file stays readable.
        final AtomicFile userFile = new AtomicFile(file);
        try {
            // Entries are written in the map's iteration order; the loader keys them by id, so
            // order does not matter.
            ArrayList<FUserInfo> list = new ArrayList<>(users.values());
            parcel.writeTypedList(list);
            FileOutputStream fos = null;
            try {
                fos = userFile.startWrite();
                fos.write(parcel.marshall());
                userFile.finishWrite(fos);
            } catch (IOException e) {
                e.printStackTrace();
                userFile.failWrite(fos);
            } finally {
                CommonUtils.closeQuietly(fos);
            }
        } finally {
            parcel.recycle();
        }
    }


    public static final class ServiceHolder {
        public static IUserManager getDefault() {
            IInterface current = sInstance;
            // A dead remote binder fails the ping and triggers a fresh lookup instead of returning
            // the stale reference.
            if (current != null && current.asBinder().pingBinder()) {
                return sInstance;
            }
            FCore.Companion companion = FCore.Companion;
            IUserManager service;
            // In the server process the service object is built directly rather than looked up.
            if (companion.isServer()) {
                service = new UserManagerService();
            } else {
                IBinder binder = companion.get().getService("user_manager");
                if (binder == null) {
                    service = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process; otherwise calls go through a Proxy.
                    IInterface local = binder.queryLocalInterface("com.zenvolix.lib.system.server.user.IFUserManagerService");
                    service = local instanceof IUserManager ? (IUserManager) local : new IUserManager.Stub.Proxy(binder);
                }
            }
            // A null result is stored too, and since the cache check fails on null, the next call
            // retries the lookup.
            sInstance = service;
            return service;
        }
    }
}
