/*
 * Keeps, per box app and globally, the fake location and cell data that apps are shown, and
 * persists all of it to one file. systemReady loads the file once, and each setter changes a
 * config under lock and then rewrites the whole file through saveConfig. The getters read an app's
 * pattern and return the global value, the app's own value or null. ServiceHolder hands callers an
 * instance: in the server process a direct object, elsewhere a wrapper around the
 * "location_manager" binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.util.AtomicFile;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;
import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;
import com.zenvolix.lib.common.location.FLocationConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fake location and cells of each app (user, package) and the global ones, persisted to
 * "location.conf" in the system dir as a parcel: the global FLocationConfig, the number of app
 * configs, then each as its "userId/package" key and FLocationConfig. A config's pattern picks what
 * the app sees: 0 nothing, 1 the global config, 2 its own.
 */
public final class LocationManagerService extends ILocationManagerService.LocationManagerStub implements ISystemService {
    private static final String TAG = "LocationManagerService";

    /**
     * Cached by ServiceHolder.getDefault and replaced there once its binder stops answering pings.
     */
    public static ILocationManagerService sInstance;
    /**
     * One monitor guards both globalConfig and configs; being reentrant, it lets setters call
     * getOrCreateConfig and saveConfig while they already hold it.
     */
    public final Object lock = new Object();
    public FLocationConfig globalConfig = new FLocationConfig();
    /**
     * Listener binders registered by code 18, dropped by code 19 or when their process dies.
     */
    public final Map<IBinder, ClientInfo> clients = new ConcurrentHashMap<>();
    /**
     * Keys are "userId/package", so user 0 and package p give "0/p". It is a plain HashMap, so
     * every access goes through lock.
     */
    private final HashMap<String, FLocationConfig> configs = new HashMap<>();

    @Override
    public final void systemReady() {
        synchronized (lock) {
            File file = new File(AppPaths.getSystemDir(), "location.conf");
            // With no file, the defaults stay: an empty global config and no app configs.
            if (!file.exists()) return;
            Parcel parcel = Parcel.obtain();
            try {
                byte[] data = new AtomicFile(file).readFully();
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the position at the end of the data, so it must be reset
                // before anything can be read.
                parcel.setDataPosition(0);
                // The read order matches saveConfig: the global config, then the count, then the
                // key and config pairs.
                globalConfig = FLocationConfig.CREATOR.createFromParcel(parcel);
                configs.clear();
                // A count of zero or below reads no entries.
                for (int count = parcel.readInt(); count > 0; count--) {
                    String key = parcel.readString();
                    configs.put(key, FLocationConfig.CREATOR.createFromParcel(parcel));
                }
            } catch (Exception e) {
                // A broken file leaves what was read so far; it is rewritten on the next change.
                FLog.e(TAG, "load location.conf", e);
            } finally {
                parcel.recycle();
            }
        }
    }

    @Override
    public final void systemStarted() {
    }

    /**
     * Unknown apps get an empty config (pattern 0); it is only written with the next change.
     */
    public final FLocationConfig getOrCreateConfig(int userId, String pkg) {
        synchronized (lock) {
            String key = userId + "/" + pkg;
            FLocationConfig config = configs.get(key);
            if (config == null) {
                config = new FLocationConfig();
                // The new config is stored, so later setters change this same object and
                // saveConfig writes it.
                configs.put(key, config);
            }
            return config;
        }
    }

    /**
     * Writes every config. Callers change a config and save under lock.
     */
    public final void saveConfig() {
        synchronized (lock) {
            Parcel parcel = Parcel.obtain();
            // AtomicFile keeps the previous file as a backup until finishWrite, so a write that
            // fails does not leave a half-written file for systemReady to read.
            AtomicFile file = new AtomicFile(new File(AppPaths.getSystemDir(), "location.conf"));
            FileOutputStream fos = null;
            try {
                globalConfig.writeToParcel(parcel, 0);
                // The count comes before the entries so systemReady knows how many pairs to read
                // back.
                parcel.writeInt(configs.size());
                for (Map.Entry<String, FLocationConfig> entry : configs.entrySet()) {
                    parcel.writeString(entry.getKey());
                    entry.getValue().writeToParcel(parcel, 0);
                }
                fos = file.startWrite();
                fos.write(parcel.marshall());
                file.finishWrite(fos);
            } catch (IOException e) {
                FLog.e(TAG, "save location.conf", e);
                file.failWrite(fos);
            } finally {
                parcel.recycle();
            }
        }
    }

    @Override
    public final boolean isPackageEnabled(int userId, String pkg) {
        // Even this query adds an unknown app to the map with pattern 0, so it answers false; the
        // new entry is written only with the next save.
        return getOrCreateConfig(userId, pkg).pattern != 0;
    }

    @Override
    public final void setPattern(int userId, int pattern, String pkg) {
        synchronized (lock) {
            // Holding lock across the change and the save keeps another thread from saving or
            // reading the config halfway through the update.
            getOrCreateConfig(userId, pkg).pattern = pattern;
            saveConfig();
        }
    }

    public final void setCell(int userId, String pkg, FCell cell) {
        synchronized (lock) {
            getOrCreateConfig(userId, pkg).cell = cell;
            saveConfig();
        }
    }

    public final void setGlobalCell(FCell cell) {
        synchronized (lock) {
            globalConfig.cell = cell;
            saveConfig();
        }
    }

    public final void setGlobalCells(List<FCell> cells) {
        synchronized (lock) {
            globalConfig.allCell = cells;
            saveConfig();
        }
    }

    /**
     * Sets the global neighboring cells, which getGlobalCells returns.
     */
    public final void updateGlobalCells(List<FCell> cells) {
        synchronized (lock) {
            globalConfig.neighboringCellInfo = cells;
            saveConfig();
        }
    }

    public final List<FCell> getGlobalCells() {
        synchronized (lock) {
            // Returns the stored list itself, so the lock covers only the read of the field.
            return globalConfig.neighboringCellInfo;
        }
    }

    @Override
    public final FCell getCell(int userId, String pkg) {
        synchronized (lock) {
            FLocationConfig config = getOrCreateConfig(userId, pkg);
            // Example: pattern 1 returns the global cell even when the app has its own, pattern 2
            // returns the app's own cell, and 0 or any other value returns null.
            switch (config.pattern) {
                case 1:
                    return globalConfig.cell;
                case 2:
                    return config.cell;
                default:
                    return null;
            }
        }
    }

    @Override
    public final void updateLocation(int userId, String pkg, FLocation location) {
        synchronized (lock) {
            // The location is stored whatever the pattern, but getLocation returns it only while
            // the pattern is 2.
            getOrCreateConfig(userId, pkg).location = location;
            saveConfig();
        }
    }

    @Override
    public final FLocation getLocation(int userId, String pkg) {
        synchronized (lock) {
            FLocationConfig config = getOrCreateConfig(userId, pkg);
            switch (config.pattern) {
                case 1:
                    return globalConfig.location;
                case 2:
                    return config.location;
                default:
                    return null;
            }
        }
    }

    /**
     * Sets the global location.
     */
    @Override
    public final void setLocation(FLocation location) {
        synchronized (lock) {
            globalConfig.location = location;
            saveConfig();
        }
    }

    /**
     * Returns the global location.
     */
    @Override
    public final FLocation getLastLocation() {
        synchronized (lock) {
            return globalConfig.location;
        }
    }

    /**
     * Reuses the cached instance while its binder answers a ping. Otherwise it builds a local
     * service in the server process, or wraps the binder.
     */
    public static final class ServiceHolder {
        public static ILocationManagerService getDefault() {
            ILocationManagerService current = sInstance;
            // A binder whose process has died fails the ping, so the service is looked up again.
            if (current != null && current.asBinder().pingBinder()) {
                return current;
            }
            ILocationManagerService service;
            // In the server process the service object is used directly, with no binder hop.
            if (FCore.isServer()) {
                service = new LocationManagerService();
            } else {
                IBinder binder = FCore.get().getService("location_manager");
                if (binder == null) {
                    service = null;
                } else {
                    // A binder from the same process yields its local object; otherwise the proxy
                    // parcels every call.
                    IInterface local = binder.queryLocalInterface("com.zenvolix.lib.system.server.location.IFLocationManagerService");
                    service = local instanceof ILocationManagerService ? (ILocationManagerService) local
                            : new ILocationManagerService.LocationManagerStub.LocationManagerProxy(binder);
                }
            }
            // A null result is cached too; it fails the check above, so the next call tries again.
            sInstance = service;
            return service;
        }
    }
}
