/*
 * Forwards touch events on a RecyclerView row to a FastAdapter touch hook, after recovering the
 * row's adapter and item from view tags. onTouch reads the FastAdapter and IItem stored as tags on
 * the holder's itemView. It also checks that the holder still has an adapter position. Only when
 * all three are present does it call the hook with the view, event, position, adapter and item.
 * Otherwise the touch is reported as not consumed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.listeners.EventHook;
import com.mikepenz.fastadapter.listeners.TouchEventHook;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.R;

public final class ItemTouchListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final EventHook attachTarget;

    public ItemTouchListener(RecyclerView.ViewHolder viewHolder, EventHook attachTarget) {
        this.viewHolder = viewHolder;
        this.attachTarget = attachTarget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FastAdapter adapterItem;
        Intrinsics.checkNotNullParameter(this.viewHolder, "$viewHolder");
        EventHook attachTarget = this.attachTarget;
        Intrinsics.checkNotNullParameter(attachTarget, "$this_attachToView");
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // A missing tag, or one of another type, leaves adapterItem null, and the touch is then
        // ignored.
        int i = R.id.fastadapter_item_adapter;
        View view2 = viewHolder.itemView;
        Object tag = view2.getTag(i);
        Object obj = null;
        if (tag instanceof FastAdapter) {
            adapterItem = (FastAdapter) tag;
        } else {
            adapterItem = null;
        }
        if (adapterItem == null) {
            return false;
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for example while the row is being removed, so there is
        // no position to report.
        if (adapterPosition == -1) {
            return false;
        }
        // The item comes from a second tag on the same view, and a wrong or absent value again
        // yields false.
        Object tag2 = view2.getTag(R.id.fastadapter_item);
        if (tag2 instanceof IItem) {
            obj = tag2;
        }
        IItem item = (IItem) obj;
        if (item == null) {
            return false;
        }
        // attachTarget must be a TouchEventHook, or this cast throws on the first touch that
        // gets this far.
        TouchEventHook clickHandlerBase = (TouchEventHook) attachTarget;
        Intrinsics.checkNotNullExpressionValue(view, "v");
        Intrinsics.checkNotNullExpressionValue(motionEvent, "e");
        // The hook's return value decides whether the touch is consumed, so the hook alone can
        // stop further touch handling.
        boolean onTouch = clickHandlerBase.onTouch(view, motionEvent, adapterPosition, adapterItem, item);
        return onTouch;
    }
}
