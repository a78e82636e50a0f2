/*
 * Click listener that calls finish on the activity it holds each time the view it is attached to
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.zenberia.app.base.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    public FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

}
