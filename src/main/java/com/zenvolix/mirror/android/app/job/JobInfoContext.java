// Mirror of android.app.job.JobInfo (instance members).
package com.zenvolix.mirror.android.app.job;

import android.content.ComponentName;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.job.JobInfo")
public interface JobInfoContext {
    @BField
    int jobId();

    /**
     * Reads the component of the JobService the job runs.
     */
    @BField
    ComponentName service();

    /**
     * Writes jobId into an existing JobInfo; the public class offers getters only for it and for
     * service.
     */
    void _set_jobId(int value);

    void _set_service(ComponentName value);
}
