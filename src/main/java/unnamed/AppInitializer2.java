package unnamed;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts analytics once the user agreement is accepted (BoxApplication pre-initializes it before).
 */
public final class AppInitializer2 {
    private AppInitializer2() {
    }

    public static void initialize(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "baidu", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
