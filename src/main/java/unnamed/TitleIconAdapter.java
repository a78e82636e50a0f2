/*
 * Describes one FastAdapter list row that shows an app's name and icon. The adapter inflates
 * item_title_icon, and getViewHolder wraps that view in its generated binding. bindView then
 * copies the name and icon from item into the binding when item is set. getType returns the title
 * view's id as the row type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dual.sep.R;
import com.dual.sep.databinding.ItemTitleIconBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class TitleIconAdapter extends AbstractItem<TitleIconAdapter.ViewHolder> {

    public AppInfo item;

    @Override
    public void bindView(ViewHolder holder, List<? extends Object> payloads) {
        ItemTitleIconBinding binding = holder.binding;
        // Throws for a null binding or a null payload list before the superclass binding runs.
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        AppInfo info = this.item;
        // When item is unset, the title and icon keep what they last showed, including values left
        // over from a recycled row.
        if (info != null) {
            binding.tvTitle.setText(info.name);
            ImageView image = binding.ivIcon;
            image.setImageDrawable(info.icon);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_title_icon;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Throws when either required view is absent from the inflated layout.
        return new ViewHolder(ItemTitleIconBinding.bind(view));
    }

    @Override
    public int getType() {
        return R.id.tv_title;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTitleIconBinding binding;

        public ViewHolder(ItemTitleIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
