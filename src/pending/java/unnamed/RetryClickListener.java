/*
 * Forwards a click on any view to the retry listener currently registered on the held StateView,
 * and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.github.nukc.stateview.StateView;

/**
 * Keeps the StateView and View given at construction in final fields.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final StateView stateView;
    public final View view;

    @Override
    public final void onClick(View it) {
        int i = StateView.Ԭ;
        StateView stateView = this.stateView;
        // The listener is looked up on each click rather than at construction, so one set on the
        // StateView later still gets the click.
        StateView.OnRetryClickListener onRetryClickListener = stateView.getOnRetryClickListener();
        if (onRetryClickListener != null) {
            onRetryClickListener.onRetryClick();
        }
    }

    public RetryClickListener(StateView stateView2, View view2) {
        this.stateView = stateView2;
        this.view = view2;
    }
}
