/*
 * Makes a linear RecyclerView layout scroll smoothly by starting a TargetScroller aimed at the
 * requested adapter position.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(int i) {
        super(i);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        TargetScroller scroller = new TargetScroller(recyclerView.getContext());
        // The target is set before startSmoothScroll, which starts the scroll toward it.
        scroller.targetPosition = position;
        startSmoothScroll(scroller);
    }
}
