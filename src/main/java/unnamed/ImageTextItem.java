/*
 * Shows a LocalAppBean as a RecyclerView row with an icon and a title, through FastAdapter.
 * getViewHolder(ViewGroup) inflates row_view into a RowViewBinding and wraps it in a ViewHolder.
 * bindView then copies the model's icon and name into that binding. Rows can be built only from a
 * parent ViewGroup, because the View-based factory throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dual.sep.R;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class ImageTextItem extends AbstractItem<ImageTextItem.ViewHolder> {
    /**
     * May be null, and bindView then leaves the row's icon and title as they were.
     */
    public LocalAppBean model;

    @Override
    public final void bindView(ViewHolder holder, List<? extends Object> list) {
        RowViewBinding binding2 = holder.binding;
        // The Kotlin intrinsic checks throw if the holder's binding or the payload list is null.
        Intrinsics.checkNotNullParameter(binding2, "binding");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The superclass bind runs before the model's values are written into the views.
        super.bindView(holder, list);
        LocalAppBean localAppBean = this.model;
        if (localAppBean != null) {
            binding2.icon.setImageDrawable(localAppBean.icon);
            binding2.title.setText(localAppBean.name);
        }
    }

    @Override
    public final ViewHolder getViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final ViewHolder getViewHolder(View v) {
        throw new UnsupportedOperationException("rows are made by getViewHolder(ViewGroup)");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_view;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the row itself. It then looks up
     * the title and the icon in that order. The variable i always holds the id being looked up, so
     * the exception names the view that was missing. For example, if the title is found but the
     * icon is not, i is R.id.icon.
     */
    public final RowViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        View inflate = layoutInflater.inflate(R.layout.row_view, parent, false);
        int i = R.id.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
        if (textView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
            if (imageView != null) {
                return new RowViewBinding((ConstraintLayout) inflate, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getType() {
        // FastAdapter uses this id as the row's view type, so other item classes in the same
        // adapter need different values.
        return R.id.icon;
    }

    @Override
    public final String toString() {
        // Prints the class followed by the model's own toString, or "null" when no model is set.
        return "type:" + ImageTextItem.class + '\n' + this.model;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final RowViewBinding binding;

        public ViewHolder(RowViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
