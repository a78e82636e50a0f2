package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.R$id;

public final class ItemTouchListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final AttachTarget attachTarget;

    public ItemTouchListener(RecyclerView.ViewHolder viewHolder, AttachTarget attachTarget) {
        this.viewHolder = viewHolder;
        this.attachTarget = attachTarget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AdapterItem adapterItem;
        Intrinsics.checkNotNullParameter(this.viewHolder, "$viewHolder");
        AttachTarget attachTarget = this.attachTarget;
        Intrinsics.checkNotNullParameter(attachTarget, "$this_attachToView");
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        int i = R$id.fastadapter_item_adapter;
        View view2 = viewHolder.itemView;
        Object tag = view2.getTag(i);
        Object obj = null;
        if (tag instanceof AdapterItem) {
            adapterItem = (AdapterItem) tag;
        } else {
            adapterItem = null;
        }
        if (adapterItem == null) {
            return false;
        }
        int adapterPosition = viewHolder.ԩ();
        if (adapterPosition == -1) {
            return false;
        }
        Object tag2 = view2.getTag(R$id.fastadapter_item);
        if (tag2 instanceof Item) {
            obj = tag2;
        }
        Item item = (Item) obj;
        if (item == null) {
            return false;
        }
        // attachTarget must be a ClickHandlerBase, or this cast throws on the first touch that
        // gets this far.
        ClickHandlerBase clickHandlerBase = (ClickHandlerBase) attachTarget;
        Intrinsics.checkNotNullExpressionValue(view, "v");
        Intrinsics.checkNotNullExpressionValue(motionEvent, "e");
        boolean onTouch = clickHandlerBase.onTouch(view, motionEvent, adapterPosition, adapterItem, item);
        return onTouch;
    }
}
