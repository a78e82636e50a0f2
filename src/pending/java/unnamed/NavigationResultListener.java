package unnamed;

import com.zenberia.app.ui.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import kotlin.Result;

/**
 * 结果监听器：成功时启动 importLauncher，失败或被拒绝时显示提示
 */
public final class NavigationResultListener implements NavigationView.u528, ResultCallback {

    public final MainActivity activity;

    /**
     * 构造函数，接受一个MainActivity对象
     *
     * @param activity 主Activity对象
     */
    public NavigationResultListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 结果回调方法
     *
     * @param flag    是否成功
     * @param result  第一个列表
     * @param preResult 第二个列表
     */
    @Override
    public void onResult(boolean flag, ArrayList result, ArrayList preResult) {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity activity = this.activity;

        // Only the flag chooses the path; both lists are ignored.
        if (flag) {
            Object outcome;
            // A throwing launch is wrapped in a Result instead of escaping the callback, and is
            // then reported by snackbar.
            try {
                ResultLauncher launcher = activity.importLauncher;
                UnitValue unit = UnitValue.INSTANCE;
                launcher.launch(unit);
                outcome = Result.constructor_impl(unit);
            } catch (Throwable th) {
                outcome = Result.constructor_impl(Logger3.logAndWrap(th));
            }
            // 启动失败时显示提示
            if (Result.exceptionOrNull_impl(outcome) != null) {
                UiUtils.showActivitySnackbar(activity, activity.getString(2131755217));
            }
        } else {
            // A failure or refusal shows a different message than a failed launch.
            UiUtils.showActivitySnackbar(activity, activity.getString(2131755238));
        }
    }
}
