package unnamed;

import android.content.Intent;

import com.zenberia.app.ui.welcome.SplashActivity;
import com.zenberia.app.ui.welcome.WelcomeActivity;

public final class DelayedStartTask implements Runnable {

    public final SplashActivity activity;

    public DelayedStartTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Leaves the splash: opens the welcome screen and finishes the splash.
     */
    @Override
    public void run() {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
