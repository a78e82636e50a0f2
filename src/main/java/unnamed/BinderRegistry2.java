/*
 * Holds four process-wide maps keyed by name: string aliases, and three kinds of binder. ArrayMap
 * is not thread-safe, so callers must synchronize access themselves.
 */
package unnamed;

import android.os.IBinder;
import android.util.ArrayMap;

public final class BinderRegistry2 {
    public static final ArrayMap<String, String> aliases = new ArrayMap<>();
    public static final ArrayMap<String, IBinder> services = new ArrayMap<>();
    public static final ArrayMap<String, IBinder> proxies = new ArrayMap<>();
    public static final ArrayMap<String, IBinder> cachedBinders = new ArrayMap<>();
}
