/*
 * Builds a test APK in steps: writes a manifest under dir/packageName, has aapt package it into a
 * bare APK, copies every entry of that into the final APK and appends each requested native
 * library entry, then signs the result with a keystore that it creates in dir on first use. Each
 * external tool goes through run, which turns a non-zero exit into an exception carrying the
 * tool's combined output.
 */
package com.dual.sep;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Test helper: a small APK made with aapt from a manifest, native libraries added when asked, signed (APK signature scheme v2) with apksigner. */
public final class Apks {
    /** The application element's launcher activity, .Main. */
    public static final String LAUNCHER = "<activity android:name=\".Main\"><intent-filter>"
            + "<action android:name=\"android.intent.action.MAIN\"/>"
            + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>";

    private Apks() {
    }

    /**
     * application is spliced raw into the application element, so a caller can close it and add
     * elements after it; file names come from packageName, e.g. org.example.app1 gives
     * org.example.app1.bare.apk and org.example.app1.apk in dir.
     */
    public static File build(File dir, String packageName, String application, String... nativeLibs) throws Exception {
        File manifest = new File(new File(dir, packageName), "AndroidManifest.xml");
        manifest.getParentFile().mkdirs();
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + packageName + "\" android:versionCode=\"3\" android:versionName=\"1.2\">"
                + "<application android:label=\"Notes\">" + application + "</application></manifest>")
                .getBytes(StandardCharsets.UTF_8));
        File bare = new File(dir, packageName + ".bare.apk");
        run("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", bare.getPath());
        File apk = new File(dir, packageName + ".apk");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(bare));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            // Each entry is re-created from its name alone, and transferTo copies the current
            // entry's bytes up to its end before the next getNextEntry.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                in.transferTo(out);
            }
            // Each library entry holds only the UTF-8 bytes of its own name.
            for (String lib : nativeLibs) {
                out.putNextEntry(new ZipEntry(lib));
                out.write(lib.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The keystore is made once per dir and then reused, so every APK built into the same dir
        // has the same signer.
        File keystore = new File(dir, "box.jks");
        if (!keystore.exists()) {
            run("keytool", "-genkeypair", "-keystore", keystore.getPath(), "-storepass", "boxtest", "-keypass", "boxtest",
                    "-alias", "box", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=box");
        }
        // Signing runs only after the try block has closed the zip, since apksigner signs the
        // finished file in place; v1 and v4 signatures are turned off.
        run("apksigner", "sign", "--ks", keystore.getPath(), "--ks-pass", "pass:boxtest", "--v1-signing-enabled", "false", "--v4-signing-enabled", "false",
                "--min-sdk-version", "24", apk.getPath());
        return apk;
    }

    private static void run(String... command) throws Exception {
        // stderr is merged into stdout and all of it is read before waitFor, so a single read
        // drains the process and the text is there for the failure message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException(command[0] + " failed: " + output);
        }
    }
}
