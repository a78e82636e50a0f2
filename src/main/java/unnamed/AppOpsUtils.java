/*
 * Thin wrappers over AppOpsManager that fetch the service, read the context's op package name, and
 * check an operation without throwing.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsUtils {
    public static int checkOp(AppOpsManager appOps, String op, int uid, String packageName) {
        // With no manager the result is 1, which is the value of AppOpsManager.MODE_IGNORED.
        if (appOps == null) {
            return 1;
        }
        return appOps.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
