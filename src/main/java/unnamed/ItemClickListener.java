/*
 * Forwards a click on a row to a ClickEventHook. Before doing so it recovers the FastAdapter and
 * the item that are stored as tags on the holder's itemView. The click is dropped if either tag is
 * missing or if the holder has no adapter position.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.EventHook;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.R;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Holds the event hook, not a FastAdapter; onClick casts it to ClickEventHook.
     */
    public final EventHook adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, EventHook attachTarget) {
        this.viewHolder = viewHolder;
        this.adapter = attachTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        EventHook attachTarget = this.adapter;
        Intrinsics.checkNotNullParameter(attachTarget, "$this_attachToView");
        View itemView = viewHolder.itemView;
        // The tags are read at click time rather than in the constructor, so they reflect the
        // holder's most recent binding.
        Object adapterTag = itemView.getTag(R.id.fastadapter_item_adapter);
        FastAdapter adapter = adapterTag instanceof FastAdapter ? (FastAdapter) adapterTag : null;
        if (adapter != null) {
            // A value of -1 is RecyclerView.NO_POSITION, which the holder reports while it is not
            // bound to a current adapter position.
            int position = viewHolder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            Object itemTag = itemView.getTag(R.id.fastadapter_item);
            IItem item = itemTag instanceof IItem ? (IItem) itemTag : null;
            if (item != null) {
                // The attach target must implement ClickEventHook, or this cast throws
                // ClassCastException.
                ClickEventHook clickListener = (ClickEventHook) attachTarget;
                Intrinsics.checkNotNullExpressionValue(v, "v");
                clickListener.onClick(v, position, adapter, item);
            }
        }
    }
}
