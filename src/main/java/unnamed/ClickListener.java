/*
 * Handles a click in one of three ways chosen by kind. Kind 0 closes an AppInfoActivity as if Back
 * were pressed. Kind 1 starts LocalAppActivity from MainActivity for a result. Any other kind
 * passes the clicked view to target as a UnaryFunction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.zenberia.app.ui.info.AppInfoActivity;
import com.zenberia.app.ui.local.LocalAppActivity;
import com.zenberia.app.ui.main.MainActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind, since onClick casts it without checking.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AppInfoActivity activity = (AppInfoActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the local app list for the selected user, if any
                BoxUserInfo user = activity.getViewModel().selectedUser.getValue();
                Integer userId = user != null ? Integer.valueOf(user.userId) : null;
                Intent intent = new Intent(activity, LocalAppActivity.class);
                // The Integer goes in as a Serializable extra, so with no selected user the extra
                // holds null rather than failing on unboxing.
                intent.putExtra("userID", userId);
                // Request code 111 is the code MainActivity receives back when LocalAppActivity
                // returns a result.
                activity.startActivityForResult(intent, 111);
                return;
            }
            default:
                ((UnaryFunction) this.target).invoke(v);
        }
    }
}
