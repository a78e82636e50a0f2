package unnamed;

import com.zenvolix.lib.FCore;

import java.io.File;
import java.util.Locale;

/**
 * The engine's file layout, under the host's files dir: system/ (users, settings), config/,
 * data/app/&lt;pkg&gt;/ (the box copy of an APK and its native libraries), data/user/&lt;user&gt;/&lt;pkg&gt;/ and
 * data/user_de/&lt;user&gt;/&lt;pkg&gt;/ (an app's private data per user), and storage/emulated/&lt;user&gt;/ (a user's
 * external storage).
 */
public final class AppPaths {
    private AppPaths() {
    }

    public static File rootDir() {
        return new File(FCore.Companion.getContext().getFilesDir(), "box");
    }

    public static File getSystemDir() {
        return dir(new File(rootDir(), "system"));
    }

    public static File configDir() {
        return dir(new File(rootDir(), "config"));
    }

    public static File getPackageDir(String packageName) {
        return new File(rootDir(), "data/app/" + packageName);
    }

    public static File getApkFile(String packageName) {
        return new File(getPackageDir(packageName), "base.apk");
    }

    public static File getLibDir(String packageName) {
        return new File(getPackageDir(packageName), "lib");
    }

    public static File getDataDir(int userId, String packageName) {
        return new File(rootDir(), String.format(Locale.ROOT, "data/user/%d/%s", userId, packageName));
    }

    public static File getDeDataDir(int userId, String packageName) {
        return new File(rootDir(), String.format(Locale.ROOT, "data/user_de/%d/%s", userId, packageName));
    }

    public static File getUserDir(int userId) {
        return new File(rootDir(), String.format(Locale.ROOT, "storage/emulated/%d", userId));
    }

    public static File getExternalPath(int userId, String packageName) {
        return new File(getUserDir(userId), "Android/data/" + packageName);
    }

    private static File dir(File dir) {
        CommonUtils.ensureDirectory(dir);
        return dir;
    }
}
