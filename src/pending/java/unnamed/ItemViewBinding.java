package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a list item's title and icon; getContentView returns the root ConstraintLayout.
 */
public final class ItemViewBinding implements ContentViewHolder {
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView titleView;

    /**
     * Parameters come as root, text, image, in a different order from the field declarations.
     */
    public ItemViewBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.iconView = imageView;
    }

    @Override // unnamed.ContentViewHolder
    public final View getContentView() {
        return this.root;
    }
}
