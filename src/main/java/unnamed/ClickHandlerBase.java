/*
 * Declares a FastAdapter event hook whose subclasses must implement onTouch. Because onBind and
 * onBindMany are final and return null, no subclass can supply views to bind through those two
 * methods.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.EventHook;

/**
 * Subclasses supply touch handling. No item view, and no list of views.
 */
public abstract class ClickHandlerBase<Item extends IItem<? extends RecyclerView.ViewHolder>> implements EventHook<Item> {
    /**
     * Receives the touched view, the motion event, the item's adapter position, the adapter and
     * the item, and returns a boolean result.
     */
    public abstract boolean onTouch(View view, MotionEvent motionevent, int position, FastAdapter<Item> adapter, Item item);

    @Override
    public final View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final java.util.List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

}
