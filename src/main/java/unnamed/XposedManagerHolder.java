package unnamed;

import android.os.Parcel;
import android.util.AtomicFile;

import com.zenvolix.lib.common.pm.InstalledModule;
import com.zenvolix.lib.common.pm.XposedConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The box's Xposed manager, served as IFXposedManagerService by ModuleManagerStub kind 1: the
 * global switch and each module's state, persisted to "xposed.conf" in the system dir as a
 * parcelled XposedConfig (read on first use), and a cache of the modules installed for the Xposed
 * user (-4).
 */
public final class XposedManagerHolder extends ModuleManagerStub {
    private static final String TAG = "XposedManagerHolder";

    public static final XposedManagerHolder INSTANCE = new XposedManagerHolder();

    /**
     * Guards changes and saves. Reads take no lock: code 4 holds it while asking the package
     * manager, whose installed lists call isHookedPackage under their own lock.
     */
    public final Object configLock = new Object();
    public final XposedConfig xposedConfig = loadConfig();
    public final HashMap<String, InstalledModule> modules = new HashMap<>();

    private XposedManagerHolder() {
        super(1);
    }

    private static File configFile() {
        return new File(AppPaths.getSystemDir(), "xposed.conf");
    }

    /**
     * A missing or unreadable file gives the default: Xposed off, no module enabled.
     */
    private static XposedConfig loadConfig() {
        Parcel parcel = Parcel.obtain();
        try {
            File file = configFile();
            if (!file.exists()) return new XposedConfig();
            byte[] data = new AtomicFile(file).readFully();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return XposedConfig.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            FLog.e(TAG, "load xposed.conf", e);
            return new XposedConfig();
        } finally {
            parcel.recycle();
        }
    }

    public final void saveConfig() {
        synchronized (configLock) {
            Parcel parcel = Parcel.obtain();
            AtomicFile file = new AtomicFile(configFile());
            FileOutputStream fos = null;
            try {
                xposedConfig.writeToParcel(parcel, 0);
                fos = file.startWrite();
                fos.write(parcel.marshall());
                file.finishWrite(fos);
            } catch (IOException e) {
                FLog.e(TAG, "save xposed.conf", e);
                file.failWrite(fos);
            } finally {
                parcel.recycle();
            }
        }
    }

    public final boolean isXposedEnabled() {
        return xposedConfig.isEnable();
    }

    public final boolean isModuleEnabled(String packageName) {
        Boolean enabled = packageName == null ? null : xposedConfig.getModuleState().get(packageName);
        return enabled != null && enabled;
    }

    /**
     * An enabled module is hooked into the apps of every user.
     */
    public final boolean isHookedPackage(String packageName) {
        return isModuleEnabled(packageName);
    }
}
