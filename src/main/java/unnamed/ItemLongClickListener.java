/*
 * Long-click listener tied to a single RecyclerView view holder. On a long click it reads the
 * adapter and the item from tags on the holder's item view, then passes the click, position,
 * adapter and item to the stored event hook. It reports the click as unhandled when any of these
 * are missing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.R;
import com.mikepenz.fastadapter.listeners.EventHook;
import com.mikepenz.fastadapter.listeners.LongClickEventHook;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final EventHook clickHandler;
    public final RecyclerView.ViewHolder viewHolder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        EventHook this_attachToView = this.clickHandler;
        int i = R.id.fastadapter_item_adapter;
        View view = viewHolder.itemView;
        Object tag = view.getTag(i);
        FastAdapter adapterItem = tag instanceof FastAdapter ? (FastAdapter) tag : null;
        if (adapterItem != null) {
            int index = viewHolder.getAdapterPosition();
            if (index != -1) {
                Object tag2 = view.getTag(R.id.fastadapter_item);
                IItem item = tag2 instanceof IItem ? (IItem) tag2 : null;
                if (item != null) {
                    // The hook is stored as a plain EventHook but cast here, so it must be a
                    // LongClickEventHook or this line throws ClassCastException. The hook's return
                    // value becomes the listener's result.
                    return ((LongClickEventHook) this_attachToView).onLongClick(v, index, adapterItem, item);
                }
            }
        }
        return false;
    }

    public ItemLongClickListener(RecyclerView.ViewHolder viewHolder, EventHook clickHandler) {
        this.viewHolder = viewHolder;
        this.clickHandler = clickHandler;
    }
}
