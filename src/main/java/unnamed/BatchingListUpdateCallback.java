/*
 * Coalesces list updates before passing them to the wrapped ListUpdateCallback. One remove, insert
 * or change is held pending in type, position, count and payload. A later event of the same type
 * that touches that range widens it instead of being sent. Any event that cannot merge, and every
 * move, first sends the pending one through dispatchLastEvent, which callers must also call after
 * their last update.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback wrapped;
    public Object payload = null;
    /**
     * 0 means nothing is pending, 1 a remove, 2 an insert and 3 a change.
     */
    public int type = 0;
    public int position = -1;
    public int count = -1;

    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        this.wrapped = callback;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onChanged(int i, int i2, Object obj) {
        int i3;
        int i4 = this.type;
        if (i4 == 3) {
            int i5 = this.position;
            int i6 = this.count;
            // Merges when the ranges overlap or touch and the payload is the same object by ==.
            // Pending 5 count 3 plus a change at 7 count 4 gives position 5 and count max(8, 11) -
            // 5 = 6.
            if (i <= i5 + i6 && (i3 = i + i2) >= i5 && this.payload == obj) {
                this.position = Math.min(i, i5);
                this.count = Math.max(i6 + i5, i3) - this.position;
                return;
            }
        }
        dispatchLastEvent();
        this.position = i;
        this.count = i2;
        this.payload = obj;
        this.type = 3;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onInserted(int i, int i2) {
        if (this.type == 2) {
            int i3 = this.position;
            // Merges when the insert starts within or right after the pending one: pending 3
            // count 2 plus insert at 4 count 2 gives position 3, count 4.
            if (i >= i3 && i <= i3 + this.count) {
                this.count += i2;
                this.position = Math.min(i, i3);
                return;
            }
        }
        dispatchLastEvent();
        this.position = i;
        this.count = i2;
        this.type = 2;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onMoved(int i, int i2) {
        // The pending event is flushed first so the wrapped callback sees updates in their
        // original order.
        dispatchLastEvent();
        this.wrapped.onMoved(i, i2);
    }

    @Override // unnamed.ListUpdateCallback
    public final void onRemoved(int i, int i2) {
        if (this.type == 1) {
            int i3 = this.position;
            // Merges when the pending start lies within the new removal: pending 5 count 2 plus a
            // remove at 3 count 2 gives position 3, count 4.
            if (i3 >= i) {
                int i4 = this.count;
                if (i3 <= i + i2) {
                    this.count = i4 + i2;
                    this.position = Math.min(i, i3);
                    return;
                }
            }
        }
        dispatchLastEvent();
        this.position = i;
        this.count = i2;
        this.type = 1;
    }

    public final void dispatchLastEvent() {
        int i = this.type;
        if (i == 0) {
            return;
        }
        if (i == 1) {
            this.wrapped.onRemoved(this.position, this.count);
        } else if (i == 2) {
            this.wrapped.onInserted(this.position, this.count);
        } else if (i == 3) {
            this.wrapped.onChanged(this.position, this.count, this.payload);
        }
        this.payload = null;
        this.type = 0;
    }
}
