package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Static logging and stream helpers.
 */
public final class Logger3 {
    private Logger3() {
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** Closes each non-null stream, ignoring the IOException a close may throw. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
