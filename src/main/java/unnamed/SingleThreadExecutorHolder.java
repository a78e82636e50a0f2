/*
 * Lazily creates a single-thread ExecutorService on the first getExecutor call and returns that
 * same executor on every later call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorHolder {
    public static SingleThreadExecutorHolder instance;
    public volatile ExecutorService executor;

    public final ExecutorService getExecutor() {
        if (this.executor == null) {
            // The volatile field allows the lock-free fast path, and the recheck under the lock
            // stops two racing threads from each creating an executor.
            synchronized (SingleThreadExecutorHolder.class) {
                if (this.executor == null) {
                    this.executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return this.executor;
    }
}
