/*
 * Holds one process-wide scheduled thread pool, created by the static initializer when the class
 * is first loaded. For example, 4 available processors give a pool of 8 threads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
    public static ScheduledExecutorService executor;
    public static ExecutorHolder instance;

    static {
        new ExecutorHolder();
    }

    public ExecutorHolder() {
        // Any later instance replaces both static fields, swapping in a new pool.
        instance = this;
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        Intrinsics.checkNotNullExpressionValue(newScheduledThreadPool, "Executors.newScheduledTh\u2026().availableProcessors())");
        executor = newScheduledThreadPool;
    }
}
