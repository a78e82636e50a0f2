package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.R$id;

public final class ItemClickListener implements View.OnClickListener {
    public final AttachTarget adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, AttachTarget attachTarget) {
        this.viewHolder = viewHolder;
        this.adapter = attachTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        AttachTarget attachTarget = this.adapter;
        Intrinsics.checkNotNullParameter(attachTarget, "$this_attachToView");
        View itemView = viewHolder.itemView;
        // Clicks are ignored unless both tags hold the expected types.
        Object adapterTag = itemView.getTag(R$id.fastadapter_item_adapter);
        AdapterItem adapter = adapterTag instanceof AdapterItem ? (AdapterItem) adapterTag : null;
        if (adapter != null) {
            int position = viewHolder.ԩ();
            // -1 means the holder currently has no position.
            if (position == -1) {
                return;
            }
            Object itemTag = itemView.getTag(R$id.fastadapter_item);
            Item item = itemTag instanceof Item ? (Item) itemTag : null;
            if (item != null) {
                // The attach target must implement ClickListener2, or this cast throws
                // ClassCastException.
                ClickListener2 clickListener = (ClickListener2) attachTarget;
                Intrinsics.checkNotNullExpressionValue(v, "v");
                clickListener.onClick(v, position, adapter, item);
            }
        }
    }
}
