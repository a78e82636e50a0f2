/*
 * Holds references to an item layout's views, so adapters can set the title text and icon without
 * looking them up again; the constructor only stores the three views it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a list item's title and icon; getRoot returns the root ConstraintLayout.
 */
public final class ItemViewBinding implements ViewBinding {
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView titleView;

    public ItemViewBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        this.root = constraintLayout;
        this.titleView = textView;
        this.iconView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
