/*
 * A disposable handle that exposes a result Job and decides, for each Throwable, whether to retry.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ResultSource extends DisposableHandle {
    Job getResult();

    boolean shouldRetry(Throwable th);
}
