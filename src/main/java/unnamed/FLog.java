/*
 * Forwards each log level to android.util.Log under one or more names that pass the tag, message
 * and throwable through unchanged. It also has a few helpers: one gets a ServiceManager mirror
 * through BlackReflection, two check stub jar names, and one lists a class's declared methods as
 * text.
 */
package unnamed;

import android.util.Log;

import com.zenvolix.mirror.android.os.ServiceManagerStatic;

import top.niunaijun.blackreflection.BlackReflection;

/**
 * Logging and small engine helpers.
 */
public final class FLog {
    private FLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** The system's ServiceManager. */
    public static ServiceManagerStatic getServiceManager() {
        // A null target suits ServiceManager's static methods, and this method caches nothing, so
        // every call asks BlackReflection for a proxy again.
        return BlackReflection.create(ServiceManagerStatic.class, null, false);
    }

    /** Whether the generated stubs must be built again: none were built yet. */
    public static boolean isUpdateNeeded(String jarName) {
        // Only null or empty counts as unbuilt: "" gives true, while any non-empty name gives
        // false whatever its contents.
        return jarName == null || jarName.isEmpty();
    }

    public static boolean isSameVersion(String jarName, String otherJarName) {
        // A null first name never matches, not even another null, and the match is case-sensitive,
        // so "A.jar" and "a.jar" differ.
        return jarName != null && jarName.equals(otherJarName);
    }

    /** A Java listing of the class's declared methods, for reference. */
    public static String formatClassRef(String className) throws ClassNotFoundException {
        // The class is resolved through FLog's own class loader, so a class visible only to
        // another loader throws ClassNotFoundException.
        Class<?> type = Class.forName(className);
        StringBuilder text = new StringBuilder("// ").append(type.getName()).append('\n');
        // getDeclaredMethods gives no fixed order and leaves out inherited methods and
        // constructors; each method becomes its generic signature and a semicolon on its own line.
        for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
            text.append(method.toGenericString()).append(";\n");
        }
        return text.toString();
    }
}
