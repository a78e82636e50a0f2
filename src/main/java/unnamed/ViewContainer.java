/*
 * Lets callers add a view into a given ViewGroup and set a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewContainer {
    void addView(ViewGroup viewGroup, View view);

    void setVisibility(int i);
}
