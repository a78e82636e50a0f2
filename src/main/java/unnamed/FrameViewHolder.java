/*
 * A RecyclerView holder that wraps a FrameLayout and has a view type constant of zero.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public static final int ITEM_TYPE = 0;

    public FrameViewHolder(FrameLayout view) {
        super(view);
    }
}
