package unnamed;

import androidx.transition.TransitionValues;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.VisibilityPropagation;

/**
 * Delays each view by its distance from the epicenter. Appearing views get positive delays and
 * disappearing views negative ones.
 */
public final class CircularPropagation extends VisibilityPropagation {

    @Override
    public final long getStartDelay(ViewGroup sceneRoot, Transition transition,
                              TransitionValues startValues, TransitionValues endValues) {
        // Make sure that we have values passed in, and not just runtime Transitions with the
        // appearing/disappearing targets.
        if (startValues == null && endValues == null) {
            return 0;
        }

        TransitionValues values;
        int directionMultiplier;
        // Stays GONE unless both values exist and start stored a visibility.
        int condensedVisibility = View.GONE;
        if (endValues != null && startValues != null) {
            Integer storedVisibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
            if (storedVisibility != null) {
                condensedVisibility = storedVisibility;
            }
        }
        // A disappearing view is measured at its start position, and an appearing one at its end.
        if (endValues == null || condensedVisibility == View.VISIBLE) {
            // disappear.
            values = startValues;
            directionMultiplier = -1;
        } else {
            // appear.
            values = endValues;
            directionMultiplier = 1;
        }
        int viewX = getViewX(values);
        int viewY = getViewY(values);

        // Find the epicenter and its center, or make a reasonable one up.
        Transition.EpicenterCallback epicenterCallback = transition.getEpicenterCallback();
        Rect epicenter = epicenterCallback == null ? null : epicenterCallback.onGetEpicenter(transition);
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Falls back to the scene root's on-screen centre, translation included. The integer
            // halving drops odd pixels.
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2)
                    + sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2)
                    + sceneRoot.getTranslationY());
        }

        // Calculate the ratio of the distance between the center of the participating view and
        // epicenter to the farthest possible distance.
        float deltaX = (float) epicenterX - viewX;
        float deltaY = (float) epicenterY - viewY;
        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // The farthest possible distance is the diagonal of the scene root.
        float width = sceneRoot.getWidth();
        float height = sceneRoot.getHeight();
        float maxDistance = (float) Math.sqrt(width * width + height * height);
        float distanceFraction = distance / maxDistance;

        // Lookup the duration of the transition for offset calculation purposes.
        long duration = transition.getDuration();
        // A negative duration means unset.
        if (duration < 0) {
            // If hasn't been set, we use the default value.
            duration = 300;
        }

        // For example, duration 300 and fraction 0.5 give round(300 / 3 * 0.5) = 50 ms when
        // appearing, or -50 when disappearing.
        return Math.round(directionMultiplier * duration / 3.0f * distanceFraction);
    }
}
