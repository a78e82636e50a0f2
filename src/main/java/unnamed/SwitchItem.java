/*
 * Describes one FastAdapter list row that shows a switch and a title for a ComponentBean.
 * getViewHolder finds the two views in the inflated layout and wraps them in SwitchItemBinding.
 * bindView then fills them from the model, and leaves the row as it was when no model is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class SwitchItem extends AbstractItem<SwitchItem.SwitchItemBinding> {
    /**
     * Must be set before binding; while it is null, bindView changes nothing in the row.
     */
    public ComponentBean model;

    @Override
    public final void bindView(SwitchItemBinding binding, List payloads) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(binding, payloads);
        ComponentBean model = this.model;
        if (model == null) {
            return;
        }
        // The switch shows the inverse of status, so a model with status true appears unchecked.
        binding.switchView.setChecked(!model.status);
        binding.titleView.setText(model.name);
    }

    @Override
    public int getLayoutRes() {
        return 2131427400;
    }

    @Override
    public final SwitchItemBinding getViewHolder(View inflate) {
        // i tracks the id being looked up, so the exception names whichever view was missing: the
        // switch is checked first, then the title.
        int i = 2131230924;
        SwitchMaterial switchMaterial = (SwitchMaterial) inflate.findViewById(2131230924);
        if (switchMaterial != null) {
            i = 2131231308;
            TextView textView = (TextView) inflate.findViewById(2131231308);
            if (textView != null) {
                return new SwitchItemBinding(inflate, switchMaterial, textView);
            }
        }
        // Reached when either view is absent; if only the title is missing, the message carries
        // the title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getType() {
        // The view type reuses the switch's id, which separates this row type from other item
        // types in the same adapter.
        return 2131230924;
    }

    /** The row's views: the switch and the title. */
    public static final class SwitchItemBinding extends RecyclerView.ViewHolder {
        public final SwitchMaterial switchView;
        public final TextView titleView;

        public SwitchItemBinding(View root, SwitchMaterial switchView, TextView titleView) {
            super(root);
            this.switchView = switchView;
            this.titleView = titleView;
        }
    }
}
