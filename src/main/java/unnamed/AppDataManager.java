/*
 * Exports and imports one package's data for a user as a zip archive. fetchNamedEntry clears a
 * cache work directory, stops the package's processes, writes a parcelled FAppData (package name
 * plus that package's accounts) to app.data, and zips it with the private and external data
 * directories. fetchEntry reverses this: it reads app.data back, moves the current directories
 * aside, extracts the archive, restores the old directories if extraction fails, then appends the
 * accounts and saves them. InstanceHolder hands out one shared instance, either a local object or
 * a binder proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.zenvolix.lib.FCore;
import com.dual.sep.R;
import com.zenvolix.lib.common.FMessageResult;
import com.zenvolix.lib.system.server.accounts.FAccount;
import com.zenvolix.lib.system.server.data.FAppData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipFile;

public final class AppDataManager extends IFDataManagerService.DataManagerStub {
    /**
     * Shared cache behind InstanceHolder. It is rebuilt whenever it is null or its binder no
     * longer answers a ping.
     */
    public static IFDataManagerService instance;

    public static final class InstanceHolder {
        /**
         * In the server process this builds a local AppDataManager. Elsewhere it looks up the
         * "data_manager" service, preferring an in-process interface and falling back to a proxy.
         * If the service is absent, the cached value becomes null and null is returned.
         */
        public static IFDataManagerService getInstance() {
            // Reuse the cached service while its binder is still alive
            if (instance != null && instance.asBinder().pingBinder()) {
                return instance;
            }
            if (FCore.Companion.isServer()) {
                instance = new AppDataManager();
            } else {
                IFDataManagerService dataManager = null;
                IBinder service = FCore.Companion.get().getService("data_manager");
                if (service != null) {
                    IInterface localInterface = service.queryLocalInterface("com.zenvolix.lib.system.server.data.IFDataManagerService");
                    if (localInterface != null && (localInterface instanceof IFDataManagerService)) {
                        dataManager = (IFDataManagerService) localInterface;
                    }
                    // No local implementation of this interface, so calls go across the binder
                    // through a proxy.
                    if (dataManager == null) {
                        dataManager = new DataManagerProxy(service);
                    }
                }
                instance = dataManager;
            }
            return instance;
        }
    }

    @Override
    public final FMessageResult fetchNamedEntry(int userId, String packageName, String outFile) {
        FMessageResult result;
        File file = new File(FCore.Companion.getContext().getCacheDir(), userId + "-" + packageName);
        File configFile = new File(file, "app.data");
        Parcel parcel = Parcel.obtain();
        try {
            FLog.debug("FDataManagerService", "exportAppData userId: " + userId + ", packageName: " + packageName);
            if (!FPackageManagerService.get().isPackageAvailable(userId, packageName)) {
                // The package must be available for this user. Otherwise an error is returned
                // before any processes are stopped or files are written.
                result = FMessageResult.buildError(FCore.Companion.getContext().getString(R.string.not_install_app));
            } else {
                if (file.exists()) {
                    if (file.isDirectory()) {
                        // The parent is canonicalised first, so canonical and absolute paths
                        // differ only when the last name is itself a link. Any exception counts as
                        // not a link.
                        boolean isSymlink;
                        try {
                            File resolved = file;
                            if (file.getParent() != null) {
                                File parentFile = file.getParentFile();
                                resolved = new File(parentFile.getCanonicalFile(), file.getName());
                            }
                            isSymlink = !Objects.equals(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
                        } catch (Exception e) {
                            isSymlink = false;
                        }
                        // Children are only removed when the directory is not a symbolic link
                        if (!isSymlink) {
                            String[] entries = file.list();
                            if (entries != null) {
                                for (String entry : entries) {
                                    CommonUtils.deleteRecursive(new File(file, entry));
                                }
                            }
                        }
                    }
                    // Removes the entry itself, so ensureDirectory always starts from a fresh
                    // directory.
                    file.delete();
                }
                CommonUtils.ensureDirectory(file);
                // The package's processes are stopped before its directories are read into the
                // archive.
                ProcessManagerService.ProcessManagerLocator.getInstance().killPackageProcesses(userId, packageName);
                ArrayList arrayList = new ArrayList();
                AccountManagerService accountManager = AccountManagerService.INSTANCE;
                ArrayList packageAccounts = new ArrayList();
                // Only accounts whose packageName equals the exported package are stored.
                for (FAccount account : accountManager.getUserAccounts(userId).accounts) {
                    if (Objects.equals(account.packageName, packageName)) {
                        packageAccounts.add(account);
                    }
                }
                FAppData appData = new FAppData(0, packageName, packageAccounts);
                FLog.debug("FDataManagerService", "appData " + appData);
                appData.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                // app.data holds the raw marshalled parcel bytes. fetchEntry unmarshalls them back
                // into an FAppData.
                FileOutputStream fileOutputStream = new FileOutputStream(configFile);
                try {
                    fileOutputStream.write(parcel.marshall());
                } finally {
                    fileOutputStream.close();
                }
                // Archive layout: app.data at the root, the private directory under "private" and
                // the external directory under "external". fetchEntry looks for "app.data",
                // "private/" and "external/", so these names must stay in step.
                arrayList.add(new ZipUtils.ZipItem(configFile.getAbsolutePath()));
                arrayList.add(new ZipUtils.ZipItem(AppPaths.getDataDir(userId, packageName).getAbsolutePath(), "private"));
                arrayList.add(new ZipUtils.ZipItem(AppPaths.getExternalPath(userId, packageName).getAbsolutePath(), "external"));
                boolean compressZip = ZipUtils.compressZip(outFile, arrayList);
                result = new FMessageResult(compressZip, FCore.Companion.getContext().getString(R.string.compress_error));
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            FLog.error("FDataManagerService", "exportAppData", e);
            return FMessageResult.buildError(FCore.Companion.getContext().getString(R.string.export_data_error));
        } finally {
            parcel.recycle();
            if (file.isDirectory()) {
                boolean isSymlink;
                try {
                    File resolved = file;
                    if (file.getParent() != null) {
                        File parentFile = file.getParentFile();
                        resolved = new File(parentFile.getCanonicalFile(), file.getName());
                    }
                    isSymlink = !Objects.equals(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
                } catch (Exception e) {
                    isSymlink = false;
                }
                // Same link rule as before the export: only a real directory has its children
                // deleted.
                if (!isSymlink) {
                    String[] entries = file.list();
                    if (entries != null) {
                        for (String entry : entries) {
                            CommonUtils.deleteRecursive(new File(file, entry));
                        }
                    }
                }
            }
            file.delete();
        }
    }

    @Override
    public final FMessageResult fetchEntry(int userId, String inFile) {
        try {
            FLog.debug("FDataManagerService", "importAppData userId: " + userId + ", file: " + inFile);
            ZipFile zipFile = new ZipFile(inFile);
            byte[] readBytes;
            try {
                InputStream inputStream = zipFile.getInputStream(zipFile.getEntry("app.data"));
                // The bytes are read completely before the zip is closed, because the stream
                // depends on the open ZipFile.
                readBytes = FileUtils.readBytes(inputStream);
            } finally {
                zipFile.close();
            }
            Parcel parcel = Parcel.obtain();
            // Rebuilds the parcel from the stored bytes and rewinds it so FAppData reads from the
            // start.
            parcel.unmarshall(readBytes, 0, readBytes.length);
            parcel.setDataPosition(0);
            FAppData appData;
            try {
                appData = new FAppData(parcel);
            } finally {
                parcel.recycle();
            }
            FLog.debug("FDataManagerService", "appData " + appData);
            String packageName = appData.packageName;
            // Stops here, before anything on disk changes, if the archived package is not
            // available for this user.
            if (!FPackageManagerService.get().isPackageAvailable(userId, packageName)) {
                return FMessageResult.buildError(FCore.Companion.getContext().getString(R.string.not_install_app));
            }
            File privatePath = AppPaths.getDataDir(userId, packageName);
            File externalPath = AppPaths.getExternalPath(userId, packageName);
            ArrayList arrayList = new ArrayList();
            // Here each ZipItem takes the archive prefix first and the target directory second,
            // the reverse of the export order.
            arrayList.add(new ZipUtils.ZipItem("private/", privatePath.getAbsolutePath()));
            arrayList.add(new ZipUtils.ZipItem("external/", externalPath.getAbsolutePath()));
            // Processes are stopped before their directories are renamed.
            ProcessManagerService.ProcessManagerLocator.getInstance().killPackageProcesses(userId, packageName);
            // Keep the current data aside so it can be restored if extraction fails
            File privateBackup = new File(AppPaths.getDataDir(userId, packageName) + "_bak");
            File externalBackup = new File(AppPaths.getExternalPath(userId, packageName) + "_bak");
            // The backups get "_bak" appended to the path, so ".../pkg" becomes ".../pkg_bak". The
            // results of renameTo are not checked.
            privatePath.renameTo(privateBackup);
            externalPath.renameTo(externalBackup);
            boolean decompressZip = ZipUtils.decompressZip(inFile, arrayList);
            if (!decompressZip) {
                // On failure the backups are renamed back to their original paths and
                // decompression_error is returned.
                privateBackup.renameTo(privatePath);
                externalBackup.renameTo(externalPath);
                return FMessageResult.buildError(FCore.Companion.getContext().getString(R.string.decompression_error));
            }
            // Extraction succeeded, so the previous data is discarded.
            CommonUtils.deleteRecursive(privateBackup);
            CommonUtils.deleteRecursive(externalBackup);
            AccountManagerService accountManager = AccountManagerService.INSTANCE;
            List<FAccount> accounts = appData.accounts;
            ArrayList<FAccount> packageAccounts = new ArrayList<>();
            for (FAccount account : accounts) {
                // Null entries and accounts for other packages in the archive are dropped.
                if (account != null && Objects.equals(account.packageName, packageName)) {
                    packageAccounts.add(account);
                }
            }
            // Accounts are appended to the user's existing list with no duplicate check, then
            // persisted by saveAccounts.
            accountManager.getUserAccounts(userId).accounts.addAll(packageAccounts);
            accountManager.saveAccounts();
            FLog.debug("FDataManagerService", "decompression " + decompressZip);
        } catch (Throwable e) {
            e.printStackTrace();
            FLog.error("FDataManagerService", "importAppData", e);
            return FMessageResult.buildError(FCore.Companion.getContext().getString(R.string.parse_data_error));
        }
        return FMessageResult.buildSuccess();
    }
}
