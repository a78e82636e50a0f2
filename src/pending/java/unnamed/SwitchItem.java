package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

/**
 * Binds one switch row: the title comes from the model's name and the switch shows the model's
 * status inverted.
 */
public final class SwitchItem extends BindingAdapter {
    public ComponentBean model;

    @Override
    public final void bindView(ItemHolder holder, List payloads) {
        SwitchItemBinding binding = (SwitchItemBinding) holder;
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(binding, payloads);
        ComponentBean model = this.model;
        // With no model set, only the base binding is applied, and the views keep whatever they
        // showed before.
        if (model == null) {
            return;
        }
        // The switch is checked when status is false, so a true status shows as off.
        binding.switchView.setChecked(!model.status);
        binding.titleView.setText(model.name);
    }

    @Override
    public final ItemHolder inflateBinding(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        View inflate = layoutInflater.inflate(2131427400, recyclerView, false);
        int i = 2131230924;
        SwitchMaterial switchMaterial = (SwitchMaterial) Logger3.findChildViewById(inflate, 2131230924);
        if (switchMaterial != null) {
            i = 2131231308;
            TextView textView = (TextView) Logger3.findChildViewById(inflate, 2131231308);
            if (textView != null) {
                return new SwitchItemBinding((ConstraintLayout) inflate, switchMaterial, textView);
            }
        }
        // Both child views are required. i holds the ID of the first one not found, so the message
        // names the view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getType() {
        return 2131230924;
    }
}
