package unnamed;

import android.content.Intent;

import com.permissionx.guolindev.callback.RequestCallback;
import com.zenberia.app.ui.main.MainActivity;
import com.zenberia.app.ui.welcome.WelcomeActivity;

import java.util.List;

/**
 * Result of a permissionx request; kind selects how target handles it.
 */
public final class PermissionResultCallback implements RequestCallback {
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    /**
     * Kind 6: the welcome screen moves on to MainActivity whatever was granted, and closes.
     */
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        WelcomeActivity activity = (WelcomeActivity) this.target;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
