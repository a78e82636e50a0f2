/* Stand-in for Umeng's analytics SDK (see UMConfigure): whether this is the app's main process. */
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public final class UMUtils {
    private UMUtils() {
    }

    public static boolean isMainProgress(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
