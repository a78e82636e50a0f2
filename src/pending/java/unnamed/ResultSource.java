package unnamed;

import kotlinx.coroutines.Job;

/**
 * getResult supplies a Job; shouldRetry decides, per thrown failure, whether to try again.
 */
public interface ResultSource extends RetryPolicy {
    Job getResult();

    boolean shouldRetry(Throwable th);
}
