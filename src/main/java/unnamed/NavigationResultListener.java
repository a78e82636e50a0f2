package unnamed;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;

import com.zenberia.app.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 结果监听器：成功时启动 importLauncher，失败或被拒绝时显示提示
 */
public final class NavigationResultListener implements NavigationView.OnNavigationItemSelectedListener, RequestCallback {

    public final MainActivity activity;

    /**
     * 构造函数，接受一个MainActivity对象
     *
     * @param activity 主Activity对象
     */
    public NavigationResultListener(MainActivity activity) {
        this.activity = activity;
    }

    /** A drawer item does what the same toolbar menu item does. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.handleMenuItem(item);
        return true;
    }

    /**
     * 结果回调方法
     *
     * @param flag    是否成功
     * @param result  第一个列表
     * @param preResult 第二个列表
     */
    @Override
    public void onResult(boolean flag, List<String> result, List<String> preResult) {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity activity = this.activity;

        // Only the flag chooses the path; both lists are ignored.
        if (flag) {
            // A throwing launch does not escape the callback; it is reported by snackbar.
            try {
                ActivityResultLauncher<String[]> launcher = activity.importLauncher;
                launcher.launch(MainActivity.IMPORT_TYPES);
            } catch (Throwable th) {
                // 启动失败时显示提示
                activity.showSnackBar(activity.getString(2131755217));
            }
        } else {
            // A failure or refusal shows a different message than a failed launch.
            activity.showSnackBar(activity.getString(2131755238));
        }
    }
}
