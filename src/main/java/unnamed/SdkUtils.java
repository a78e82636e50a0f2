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

/**
 * Static helpers.
 */
public final class SdkUtils {
    /**
     * Copies the libs for Build.CPU_ABI. It falls back to "armeabi" only when that pass returns
     * false, meaning the APK has lib/ entries but none for this ABI. IOException is rethrown
     * unchecked. The mkdirs result is not checked, and the timing is logged even when the copy
     * fails.
     */
    public static void copyNativeLibs(File source, File nativePath) {
        long start = System.currentTimeMillis();

        if (!nativePath.exists()) {
            nativePath.mkdirs();
        }

        try (ZipFile zipFile = new ZipFile(source.getAbsolutePath())) {
            String nativeApkAbi = Build.CPU_ABI;
            if (copyLibsForArch(zipFile, nativeApkAbi, nativePath)) {
                return;
            }
            copyLibsForArch(zipFile, "armeabi", nativePath);
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            Logger3.logDebug("NativeUtils", "Done! +" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * Returns true when at least one .so under lib/<abi>/ was found, or when the APK has no "lib/"
     * entries at all. False means lib/ entries exist but none match this ABI, which makes the
     * caller try its fallback.
     */
    public static boolean copyLibsForArch(ZipFile zipFile, String nativeApkAbi, File nativePath) {
        try {
            Logger3.logDebug("NativeUtils", "Try to copy plugin's cup arch: " + nativeApkAbi);
            String libPrefix = "lib/" + nativeApkAbi + "/";
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();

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
                        // The buffer doubles as the "first match" flag. It is allocated once and
                        // reused for all files.
                        buffer = new byte[8192];
                        archFound = true;
                    }

                    // Only the file name is kept, so a nested path such as "lib/x86/sub/a.so"
                    // lands directly in nativePath. Two libs with the same name write to the same
                    // file.
                    String soName = entryName.substring(entryName.lastIndexOf('/') + 1);
                    Logger3.logDebug("NativeUtils", "verify so " + soName);
                    File outputFile = new File(nativePath, soName);

                    // A file whose length equals the entry's uncompressed size counts as current,
                    // and its contents are not compared. If getSize() is -1 (unknown), the file is
                    // always copied.
                    if (!outputFile.exists() || outputFile.length() != entry.getSize()) {
                        OutputStream fos = new FileOutputStream(outputFile);
                        Logger3.logDebug("NativeUtils", "copy so " + entry.getName() + " of " + nativeApkAbi);

                        InputStream uis = zipFile.getInputStream(entry);
                        BufferedInputStream bis = new BufferedInputStream(uis);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);

                        while (true) {
                            int length = bis.read(buffer);
                            // read returns -1 at end of stream. A non-empty buffer never yields 0,
                            // so this check only stops at the end.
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
                    } else {
                        Logger3.logDebug("NativeUtils", soName + " skip copy");
                    }
                }

                libDirSeen = true;
            }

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
     * Any RuntimeException gives null. That includes a null metaData bundle, a failing label load
     * and a missing "assets/xposed_init" entry, which readXposedInit turns into a
     * RuntimeException. A returned module always starts disabled.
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
            // readXposedInit returns null on IOException, so main can be null even though the
            // module is still returned.
            installedModule.setMain(readXposedInit(sourceDir));
        } catch (RuntimeException e) {
            installedModule = null;
        }
        return installedModule;
    }

    /**
     * Each non-'#' line is appended with its own "\n", and an empty stream gives "". On a read
     * error the trace is printed and the text read so far is returned. The platform default
     * charset is used.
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
     * Returns the entry's uncommented text, trimmed at both ends; the "\n" between kept lines
     * stays. Any char <= ' ' counts as blank, so "  a.Main\n\n" becomes "a.Main", and text that is
     * all blank becomes "". A missing entry throws RuntimeException, and an IOException returns
     * null.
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
            while (startIndex <= endIndex) {
                // While startFound is false the left edge moves right. After the first non-blank
                // char is found, the right edge moves left instead.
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
        // The cast to T is erased, so a checked exception passes through unwrapped. Nothing is
        // ever returned; callers write "throw sneakyThrow(e)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
