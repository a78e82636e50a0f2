package com.zenvolix.lib.hooks;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** A box app's job service in the tests: each job it is handed is done at once. */
public class SyncJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
