package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.R;

/**
 * Long-click handler that passes the clicked item to a ClickHandler.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final AttachTarget clickHandler;
    public final RecyclerView.ViewHolder viewHolder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        AttachTarget this_attachToView = this.clickHandler;
        // Both view tags must hold the expected types; otherwise the click is not consumed.
        int i = R.id.fastadapter_item_adapter;
        View view = viewHolder.itemView;
        Object tag = view.getTag(i);
        AdapterItem adapterItem = tag instanceof AdapterItem ? (AdapterItem) tag : null;
        if (adapterItem != null) {
            int index = viewHolder.getAdapterPosition();
            // -1 means the holder has no adapter position, so no item can be resolved.
            if (index != -1) {
                Object tag2 = view.getTag(R.id.fastadapter_item);
                ListItem item = tag2 instanceof ListItem ? (ListItem) tag2 : null;
                if (item != null) {
                    // clickHandler must be a ClickHandler here, or the cast throws.
                    return ((ClickHandler) this_attachToView).onClick(v, index, adapterItem, item);
                }
            }
        }
        return false;
    }

    public ItemLongClickListener(RecyclerView.ViewHolder viewHolder, AttachTarget clickHandler) {
        this.viewHolder = viewHolder;
        this.clickHandler = clickHandler;
    }
}
