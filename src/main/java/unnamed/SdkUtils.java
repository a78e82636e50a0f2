/*
 * Groups static helpers, most of them for reading APK archives and checking the Android runtime.
 * Native library extraction goes through copyNativeLibs, which tries copyLibsForArch with the
 * device's primary ABI and falls back to armeabi only when that attempt reports nothing found; I/O
 * failures on this path escape unchecked through sneakyThrow. Module description goes through
 * toInstalledModule, then readXposedInit, which strips comment lines with readNonCommentLines and
 * trims the result. The remaining helpers detect packer shells by loading classes, convert dp to
 * pixels, check a permission, locate okio segments and rethrow RxJava errors.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.pm.InstalledModule;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.yl.lib.sentry.hook.PrivacySentry;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import okio.SegmentedByteString;
import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Static helpers.
 */
public final class SdkUtils {
    /**
     * The target directory is created first so each .so can be opened for writing; the timing log
     * in finally runs whether the copy returns, falls back or throws.
     */
    public static void copyNativeLibs(File source, File nativePath) {
        long start = System.currentTimeMillis();

        if (!nativePath.exists()) {
            nativePath.mkdirs();
        }

        try (ZipFile zipFile = new ZipFile(source.getAbsolutePath())) {
            String nativeApkAbi = Build.CPU_ABI;
            // True means this ABI had at least one .so or the APK has no lib/ entries at all;
            // either way the armeabi fallback is skipped.
            if (copyLibsForArch(zipFile, nativeApkAbi, nativePath)) {
                return;
            }
            // The fallback's result is ignored, so if armeabi is missing too, nothing is copied
            // and no error is raised.
            copyLibsForArch(zipFile, "armeabi", nativePath);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            Logger3.logDebug("NativeUtils", "Done! +" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    public static boolean copyLibsForArch(ZipFile zipFile, String nativeApkAbi, File nativePath) {
        try {
            Logger3.logDebug("NativeUtils", "Try to copy plugin's cup arch: " + nativeApkAbi);
            String libPrefix = "lib/" + nativeApkAbi + "/";
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();

            // The buffer stays null until the first match, so it also marks the first match for
            // logging and archFound.
            byte[] buffer = null;
            boolean libDirSeen = false;
            boolean archFound = false;

            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                String entryName = entry.getName();
                // entries before the first "lib/" entry are skipped
                if (!libDirSeen && !entryName.startsWith("lib/")) {
                    continue;
                }

                if (entryName.endsWith(".so") && entryName.startsWith(libPrefix)) {
                    if (buffer == null) {
                        Logger3.logDebug("NativeUtils", "Found plugin's cup arch dir: " + nativeApkAbi);
                        buffer = new byte[8192];
                        archFound = true;
                    }

                    // Only the last path segment is kept: lib/arm64-v8a/sub/b.so is written as
                    // nativePath/b.so.
                    String soName = entryName.substring(entryName.lastIndexOf('/') + 1);
                    Logger3.logDebug("NativeUtils", "verify so " + soName);
                    File outputFile = new File(nativePath, soName);

                    // Length is the only freshness test, so an existing file of equal size but
                    // different content is kept.
                    if (!outputFile.exists() || outputFile.length() != entry.getSize()) {
                        try (OutputStream fos = new FileOutputStream(outputFile)) {
                            Logger3.logDebug("NativeUtils", "copy so " + entry.getName() + " of " + nativeApkAbi);

                            try (InputStream uis = zipFile.getInputStream(entry)) {
                                BufferedInputStream bis = new BufferedInputStream(uis);
                                BufferedOutputStream bos = new BufferedOutputStream(fos);

                                while (true) {
                                    int length = bis.read(buffer);
                                    if (length <= 0) {
                                        break;
                                    }

                                    bos.write(buffer, 0, length);
                                }

                                bos.flush();
                                bos.close();
                                fos.close();
                                bis.close();
                                uis.close();
                            }
                        }
                    } else {
                        Logger3.logDebug("NativeUtils", soName + " skip copy");
                    }
                }

                // Set by the first entry that passes the filter above; every later entry is then
                // examined, whatever its name.
                libDirSeen = true;
            }

            // No entry started with lib/, meaning the APK ships no native code; this counts as
            // success so no other ABI is tried.
            if (!libDirSeen) {
                Logger3.logDebug("NativeUtils", "Fast skip all!");
                return true;
            }

            return archFound;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Any RuntimeException yields null, including a missing metaData bundle and a missing
     * assets/xposed_init. An IOException inside readXposedInit instead yields null main on a
     * returned module. Modules always start disabled.
     */
    public static InstalledModule toInstalledModule(ApplicationInfo ai) {
        InstalledModule installedModule;
        try {
            PackageManager pm = FCore.Companion.get().getPackageManager();
            installedModule = new InstalledModule();
            installedModule.setPackageName(ai.packageName);
            installedModule.setEnable(false);
            installedModule.setDesc(ai.metaData.getString("xposeddescription"));
            CharSequence label = ai.loadLabel(pm);
            installedModule.setName(label.toString());
            String sourceDir = ai.sourceDir;
            installedModule.setMain(readXposedInit(sourceDir));
        } catch (RuntimeException e) {
            installedModule = null;
        }
        return installedModule;
    }

    /**
     * Keeps lines not starting with '#', each followed by '\n', so "a\n#x\nb" becomes "a\nb\n". On
     * a read error the text gathered so far is returned.
     */
    public static String readNonCommentLines(InputStream input) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // lines starting with '#' are comments
                if (!line.startsWith("#")) {
                    builder.append(line);
                    builder.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger3.closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * A missing assets/xposed_init throws unchecked, while an unreadable archive returns null;
     * callers face both outcomes.
     */
    public static String readXposedInit(String apkPath) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(apkPath));
            ZipEntry entry = zipFile.getEntry("assets/xposed_init");
            if (entry == null) {
                throw new RuntimeException();
            }
            InputStream inputStream = zipFile.getInputStream(entry);
            String content = readNonCommentLines(inputStream);

            // strip characters up to ' ' from both ends
            int startIndex = 0;
            int endIndex = content.length() - 1;
            boolean startFound = false;
            // Advances startIndex past leading characters <= ' ', then moves endIndex back over
            // trailing ones. Example: " com.a.Init\n" (indices 0..11) ends with startIndex 1 and
            // endIndex 10, giving "com.a.Init". Newlines between kept lines remain.
            while (startIndex <= endIndex) {
                boolean match = content.charAt(startFound ? endIndex : startIndex) <= ' ';
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else {
                    if (!match) {
                        break;
                    }
                    endIndex--;
                }
            }
            // Empty or all-blank content leaves startIndex = endIndex + 1, so an empty string is
            // returned.
            return content.subSequence(startIndex, endIndex + 1).toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            Logger3.closeQuietly(zipFile);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), so the
        // compiler sees the branch end; no value is ever returned.
        throw (T) thrown;
    }

    public static Method cachedMethod;

    public static boolean initialized;

    public static boolean loaded;

    public SdkUtils() {
    }

    /**
     * True when any listed class loads, or when the launch intent lacks a component or its
     * activity fails to load; false for a null loader, no launch intent, or a loadable launch
     * activity.
     */
    public static boolean isPackageShelled(ClassLoader classLoader, String packageName, int flags) {
        if (classLoader == null) {
            return false;
        }

        // entry classes of known packer shells
        for (String shellClass : (List<String>) CommonUtils.listOf(new String[]{"s.h.e.l.l.S", "com.shell.SuperApplication",
                "com.secshell.shellwrapper.SecAppWrapper", "com.tencent.StubShell.TxAppEntry", "com.stub.StubApp",
                "com.baidu.protect.StubApplication"})) {
            try {
                classLoader.loadClass(shellClass);
                return true;
            } catch (Throwable e) {
                // The failure is wrapped and discarded; the loop moves on to the next name.
                kotlin.ResultKt.createFailure(e);
            }
        }

        Intent launchIntent = FCore.Companion.get().getLaunchIntentForPackage(packageName, flags);
        if (launchIntent == null) {
            return false;
        }

        try {
            ComponentName component = launchIntent.getComponent();
            if (component == null) {
                // Sends a missing component into the catch below, treating it like an unloadable
                // activity.
                throw new NullPointerException();
            }
            classLoader.loadClass(component.getClassName());
            return false;
        } catch (Throwable e) {
            // a launch activity that cannot be loaded also counts as shelled
            kotlin.ResultKt.createFailure(e);
            return true;
        }
    }

    /**
     * Zero and negative values throw, e.g. 0 reports "but got 0".
     */
    public static final void requirePositiveParallelism(int parallelism) {
        if (!(parallelism >= 1)) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * False when the context or its PackageManager is null; a missing package name becomes an
     * empty string.
     */
    public static boolean hasPhoneStatePermission() {
        PrivacySentry.Privacy privacy = PrivacySentry.Privacy.INSTANCE;
        Context context = privacy.getContext();
        PackageManager packageManager = context == null ? null : context.getPackageManager();
        if (packageManager != null) {
            Context appContext = privacy.getContext();
            String packageName;
            if (appContext == null || (packageName = appContext.getPackageName()) == null) {
                packageName = "";
            }
            if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so px = dp × density, rounded half up: 3 dp at
     * density 1.5 gives 4.5, returned as 5.
     */
    public static final int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        float px = TypedValue.applyDimension(1, (float) dp, resources.getDisplayMetrics());
        // Math.round would silently map NaN to 0.
        if (Float.isNaN(px)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(px);
    }

    /**
     * Maps a byte position to its segment index. The directory's first entries hold cumulative
     * segment ends, so searching pos + 1 finds an exact end or the first larger one. Example:
     * sizes 3 and 4 give ends 3, 7; pos 2 matches index 0, pos 3 misses with low 1 and returns 1.
     */
    public static final int segmentIndex(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.getDirectory$okio();
        int key = pos + 1;
        int size = byteString.getSegments$okio().length;

        // binary search over the first `size` entries of the directory
        int low = 0;
        int high = size - 1;
        int index;
        while (true) {
            if (low > high) {
                // ~index below turns -low - 1 back into low.
                index = -low - 1;
                break;
            }
            int mid = (low + high) >>> 1;
            int midValue = directory[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }

        return index < 0 ? ~index : index;
    }

    /**
     * Null or empty lists do nothing. A single RuntimeException or Error is rethrown unchanged, a
     * single checked one is wrapped, and two or more become one CompositeException.
     */
    public static void throwErrors(ArrayList errors) {
        if (errors != null && !errors.isEmpty()) {
            if (errors.size() == 1) {
                Throwable exception = (Throwable) errors.get(0);
                if (exception instanceof RuntimeException) {
                    throw (RuntimeException) exception;
                }

                if (exception instanceof Error) {
                    throw (Error) exception;
                }

                throw new RuntimeException(exception);
            }

            throw new CompositeException(errors);
        }
    }

    /**
     * Only these RxJava callback failures and JVM errors are rethrown; other throwables return
     * normally so the caller can route them to an error handler.
     */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        } else if (t instanceof OnErrorFailedException) {
            throw (OnErrorFailedException) t;
        } else if (t instanceof OnCompletedFailedException) {
            throw (OnCompletedFailedException) t;
        } else if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
