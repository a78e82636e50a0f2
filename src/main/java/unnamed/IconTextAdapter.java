/*
 * A FastAdapter list item that shows one PermissionItem as a row with two texts: the part of its
 * name after the last dot as the title and the full name as the subtitle. FastAdapter inflates
 * getLayoutRes, wraps the view through getViewHolder and then calls bindView with the item held in
 * the public field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dual.sep.R;
import com.dual.sep.databinding.ItemIconTextBinding;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class IconTextAdapter extends AbstractItem<IconTextAdapter.Binding> {
    public PermissionItem item;

    @Override
    public final void bindView(Binding binding, List payloads) {
        ItemIconTextBinding binding2 = binding.binding;
        Intrinsics.checkNotNullParameter(binding2, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(binding, payloads);
        PermissionItem iconTextItem = this.item;
        // With no item assigned, the recycled views keep whatever text they already show.
        if (iconTextItem != null) {
            String name = iconTextItem.getName();
            // For the name a.b.C the title is C; a name without a dot gives lastIndexOf -1, so the
            // substring starts at 0 and the whole name is used.
            binding2.title.setText(name.substring(name.lastIndexOf('.') + 1));
            binding2.subtitle.setText(name);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_icon_text;
    }

    @Override
    public final Binding getViewHolder(View inflate) {
        return new Binding(ItemIconTextBinding.bind(inflate));
    }

    @Override
    public int getType() {
        // The subtitle view id also serves as the item type id that FastAdapter uses to tell view
        // types apart.
        return R.id.subtitle;
    }

    /** The row's views. */
    public static final class Binding extends RecyclerView.ViewHolder {
        public final ItemIconTextBinding binding;

        public Binding(ItemIconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
