/*
 * Holds a process-wide singleton that keeps the application context and creates androidx.startup
 * Initializer components on demand. Each component's dependencies are created first, recursively,
 * and each result is cached by class. A set passed down the recursion holds the classes on the
 * current creation path, which is how cycles are found. All of this work runs under the static
 * lock, and the recursive calls re-enter that lock because Java monitors are reentrant.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashMap mInitialized;
    public final HashSet mInitializing;
    public static final Object sLock = new Object();

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads. Only the context from the first call is used.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public AppInitializer(Context context) {
        // Storing the application context, not the caller's, avoids holding a possibly
        // shorter-lived context for the life of the singleton.
        this.mContext = context.getApplicationContext();
        this.mInitializing = new HashSet();
        this.mInitialized = new HashMap();
    }

    public final Object doInitialize(Class cls, HashSet hashSet) {
        synchronized (sLock) {
            boolean isEnabled = androidx.tracing.Trace.isEnabled();
            Object obj = null;
            try {
                if (isEnabled) {
                    Trace.beginSection(cls.getSimpleName());
                }
                // For example, if A depends on B and B depends on A, creating A adds A, then B is
                // created, and B asks for A again, which is still in the set, so this throws.
                if (hashSet.contains(cls)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
                }
                if (!this.mInitialized.containsKey(cls)) {
                    hashSet.add(cls);
                    try {
                        // The class needs an accessible no-argument constructor. Any failure from
                        // construction, dependencies or create is wrapped in StartupException, so
                        // errors from nested calls arrive wrapped once per level.
                        androidx.startup.Initializer initializer = (androidx.startup.Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class cls2 : (List<Class>) dependencies) {
                                if (!this.mInitialized.containsKey(cls2)) {
                                    doInitialize(cls2, hashSet);
                                }
                            }
                        }
                        obj = initializer.create(this.mContext);
                        hashSet.remove(cls);
                        this.mInitialized.put(cls, obj);
                    } catch (Throwable th) {
                        throw new StartupException(th);
                    }
                } else {
                    obj = this.mInitialized.get(cls);
                }
                return obj;
            } finally {
                Trace.endSection();
            }
        }
    }
}
