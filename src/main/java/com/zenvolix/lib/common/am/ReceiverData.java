package com.zenvolix.lib.common.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * A broadcast for one of a box app's receivers: the intent, the receiver and its pending result.
 */
public final class ReceiverData {
    public Intent intent;
    public ActivityInfo activityInfo;
    public PendingResultData data;
}
