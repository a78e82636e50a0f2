/*
 * Binder object holding the state of one activity launch: component, intent, activity info, owning
 * PackageRecord and proxy data. It also captures the caller's pid when it is created. Getters for
 * the late-set fields throw Kotlin's uninitialized-property exception if they are read before
 * assignment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;

public final class LaunchRecord extends Binder
{
    public int launchFlags;
    public PackageRecord task;

    public IBinder proxyToken;
    public Intent proxyIntent;
    public boolean proxyFlag = false;
    public ComponentName proxyComponentName;

    public final int callingPid;

    public LaunchRecord()
    {
        // Taken at construction, so it reflects the process whose binder call the constructing
        // thread is serving, or this process when no call is in progress.
        callingPid = Binder.getCallingPid();
    }

    public ComponentName component;

    public final ComponentName getComponent()
    {
        ComponentName name = component;
        if (name == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            // Unreachable, since the call above always throws; it only gives the branch a
            // terminating statement.
            throw null;
        }
        return name;
    }


    public IBinder token;
    public Intent intent;

    public final Intent getIntent()
    {
        Intent value = intent;
        if (value == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("intent");
            throw null;
        }
        return value;
    }

    public ActivityInfo info;

    public final ActivityInfo getInfo()
    {
        ActivityInfo value = info;
        if (value == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("info");
            throw null;
        }
        return value;
    }

    public final PackageRecord getTask()
    {
        PackageRecord value = task;
        if (value == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        return value;
    }

    public final ComponentName getProxyComponentName()
    {
        ComponentName name = proxyComponentName;
        if (name == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("proxyComponentName");
            throw null;
        }
        return name;
    }
}
