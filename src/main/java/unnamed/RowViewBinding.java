/*
 * Gives typed access to a row layout: a ConstraintLayout root with a title text and an icon image.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowViewBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView title;
    public final ConstraintLayout root;

    public RowViewBinding(ConstraintLayout root, TextView title, ImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given to the constructor as the row's root.
        return this.root;
    }
}
