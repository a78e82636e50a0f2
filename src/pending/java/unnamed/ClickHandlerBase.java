package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses supply touch handling. No item view, and nothing to release on unbind.
 */
public abstract class ClickHandlerBase<Item extends ListItem<? extends RecyclerView.ViewHolder>> implements AttachTarget<Item> {
    public abstract boolean onTouch(View view, MotionEvent motionevent, int position, AdapterItem<Item> adapter, Item item);

    @Override
    public final View getItemView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final void onUnbindView(RecyclerView.ViewHolder viewHolder) {
    }

}
