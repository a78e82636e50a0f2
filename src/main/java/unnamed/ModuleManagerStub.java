/*
 * Server-side Binder stub that serves two interfaces, chosen by kind. Kind 0 only answers the
 * descriptor query and passes every other code to Binder. Any other kind handles codes 1–5 of the
 * Xposed manager interface by casting itself to XposedManagerHolder. Those calls read and change
 * the shared xposedConfig under configLock, and the module cache under a lock on modules.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.pm.InstalledModule;
import com.zenvolix.lib.common.pm.XposedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder stub for the empty service (kind 0) and the Xposed manager service (kind 1).
 */
public abstract class ModuleManagerStub extends Binder implements IInterface {
	/**
	 * Fixed at construction. It picks both the attached descriptor and the transaction table that
	 * onTransact uses.
	 */
	public final int kind;

	public ModuleManagerStub(int kind) {
		super();
		this.kind = kind;
		if (kind != 1) {
			attachInterface(this, "com.zenvolix.lib.system.server.IEmpty");
			return;
		}
		attachInterface(this, "com.zenvolix.lib.system.server.pm.IFXposedManagerService");
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Only kind 0 leaves through this switch. Every other value breaks out and is treated as
		// the manager service below, which needs this object to be an XposedManagerHolder.
		switch (kind) {
			case 0:
				if (code != 1598968902) return super.onTransact(code, data, reply, flags);
				reply.writeString("com.zenvolix.lib.system.server.IEmpty");
				return true;
			default:
				break;
		}

		if (code == 1598968902) {
			reply.writeString("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
			return true;
		}
		// Code 1 returns the global enable flag as an int, 1 for enabled and 0 for disabled.
		if (code == 1) {
			data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
			int result;
			result = ((XposedManagerHolder) this).isXposedEnabled() ? 1 : 0;
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		if (code == 2) {
			// Code 2 reads one int, treats any nonzero value as true, and stores it in the config.
			// The change and the save run under the same lock, so they can't interleave with a
			// per-package update.
			boolean enabled;
			data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
			enabled = data.readInt() != 0;
			XposedManagerHolder service = (XposedManagerHolder) this;
			synchronized (service.configLock) {
				XposedConfig xposedConfig = service.xposedConfig;
				xposedConfig.setEnable(enabled);
				service.saveConfig();
			}
			reply.writeNoException();
			return true;
		}
		if (code != 3) {
			// Code 4 reads the package name before the flag, so callers must write them in that
			// order. If the package is not available, nothing is stored, but the reply still
			// reports success.
			if (code == 4) {
				boolean enabled;
				data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
				String packageName = data.readString();
				enabled = data.readInt() != 0;
				XposedManagerHolder service = (XposedManagerHolder) this;
				synchronized (service.configLock) {
					FPackageManagerService pms = FPackageManagerService.get();
					if (pms.isPackageAvailable(-4, packageName)) {
						XposedConfig xposedConfig = service.xposedConfig;
						xposedConfig.getModuleState().put(packageName, enabled);
						service.saveConfig();
					}
				}
				reply.writeNoException();
				return true;
			} else if (code != 5) {
				return super.onTransact(code, data, reply, flags);
			} else {
				// Code 5 adds a module for each installed app that is not yet cached and for which
				// SdkUtils.toInstalledModule returns non-null. Entries are only added, never
				// removed here. It then copies the cached modules and refreshes each module's
				// enable flag before writing the list.
				data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
				XposedManagerHolder service = (XposedManagerHolder) this;
				FPackageManagerService pms = FPackageManagerService.get();
				// 128: meta-data flag; -4: the Xposed user
				List<ApplicationInfo> installedApplications = pms.getInstalledApplications(128, -4);
				ArrayList<InstalledModule> installedModules;
				synchronized (service.modules) {
					for (ApplicationInfo installedApplication : installedApplications) {
						if (service.modules.containsKey(installedApplication.packageName)) {
							continue;
						}
						InstalledModule module = SdkUtils.toInstalledModule(installedApplication);
						if (module != null) {
							service.modules.put(installedApplication.packageName, module);
						}
					}
					installedModules = new ArrayList<>(service.modules.values());
					for (InstalledModule module : installedModules) {
						module.setEnable(service.isModuleEnabled(module.getPackageName()));
					}
				}
				reply.writeNoException();
				reply.writeTypedList(installedModules);
				return true;
			}
		}

		// Reached only for code 3. It reads a package name and replies 1 if that module is
		// enabled, otherwise 0.
		data.enforceInterface("com.zenvolix.lib.system.server.pm.IFXposedManagerService");
		String packageName = data.readString();
		int result;
		result = ((XposedManagerHolder) this).isModuleEnabled(packageName) ? 1 : 0;
		reply.writeNoException();
		reply.writeInt(result);
		return true;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}
}
