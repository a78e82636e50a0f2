/*
 * Bridges a framework Animator to a ViewPropertyAnimatorListener: start, end and cancel events are
 * each relayed to the owner together with the stored view, so the listener learns which view
 * animated. Repeat, pause and resume keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Forwards animator callbacks to a view listener
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

    public final ViewPropertyAnimatorListener owner;
    public final View view;

    public AnimatorCallbackAdapter(ViewPropertyAnimatorListener owner, View view){
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The Animator argument is dropped; the listener only ever sees the view.
        owner.onAnimationStart(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.onAnimationEnd(view);
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        owner.onAnimationCancel(view);
    }
}
