package unnamed;

import android.view.View;

import com.zenberia.app.ui.welcome.SplashActivity;

public final class AgreementButtonListener implements View.OnClickListener {

    public final SplashActivity activity;

    public AgreementButtonListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Agreeing in the second dialog closes it and then accepts exactly as the privacy dialog's agree does.
     */
    @Override
    public void onClick(View v) {
        if (activity.agreementDialog != null) {
            activity.agreementDialog.dismiss();
        }
        activity.agreeListener.onClick(v);
    }
}
