/*
 * Static helpers shared across the code: thin wrappers over android.util.Log, checks for null or
 * empty text and collections, null-tolerant equality, quiet closing of streams, a lookup of an
 * argument by type and access to the framework's internal styleable indexes. The class only
 * bundles them and holds no state.
 */
package unnamed;

import android.util.Log;

import com.zenvolix.mirror.com.android.internal.RStyleableStatic;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

import top.niunaijun.blackreflection.BlackReflection;

/**
 * Static logging, stream and value helpers.
 */
public final class Logger3 {
    /**
     * Private, because every member is static and the class is never instantiated.
     */
    private Logger3() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Writes at debug level, just like log.
     */
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * Logs the throwable at error level, just like e.
     */
    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** Closes each non-null stream, ignoring the IOException a close may throw. */
    public static void closeQuietly(Closeable... closeables) {
        // A close that fails does not stop the rest: with (a, null, b), a and b are closed and the
        // null is skipped.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // Example: null and "" both give true, while " " gives false because the space counts as a
        // character.
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEqual(Object a, Object b) {
        // Null-tolerant: two nulls are equal, while a null and a value are not.
        return Objects.equals(a, b);
    }

    /** The index of the first argument of the type, or -1. */
    public static int indexOfType(Object[] args, Class<?> type) {
        // Delegates the search to AsyncScopeKt.indexOfType.
        return AsyncScopeKt.indexOfType(args, type);
    }

    /** The framework's internal styleable indexes. */
    public static RStyleableStatic styleable() {
        // BlackReflection builds a new accessor for the static styleable fields on each call.
        return BlackReflection.create(RStyleableStatic.class, null, false);
    }
}
