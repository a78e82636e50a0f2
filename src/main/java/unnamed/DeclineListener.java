package unnamed;

import android.view.View;

import com.zenberia.app.ui.welcome.SplashActivity;

public final class DeclineListener implements View.OnClickListener {

    public final SplashActivity activity;

    public DeclineListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Declining a second time quits: the splash closes without starting the app.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
