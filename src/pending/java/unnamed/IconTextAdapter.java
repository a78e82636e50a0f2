package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class IconTextAdapter extends BindingAdapter {
    public IconTextItem item;

    @Override
    public final void bindBinding(Binding binding, List payloads) {
        ItemIconTextBinding binding2 = (ItemIconTextBinding) binding;
        Intrinsics.checkNotNullParameter(binding2, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindBinding(binding2, payloads);
        IconTextItem iconTextItem = this.item;
        // With no item set, the views keep the text and icon from any earlier bind.
        if (iconTextItem != null) {
            binding2.title.setText(iconTextItem.title);
            binding2.subtitle.setText(iconTextItem.subtitle);
            binding2.icon.setImageResource(iconTextItem.iconRes);
        }
    }

    @Override
    public final Binding inflateBinding(LayoutInflater layoutInflater, RecyclerView parent) {
        View inflate = layoutInflater.inflate(R.layout.item_icon_text, parent, false);
        // i tracks the ID being looked up, so the exception names the first view that is missing.
        int i = R.id.icon;
        ImageView imageView = (ImageView) FLog.findViewById(inflate, R.id.icon);
        if (imageView != null) {
            i = R.id.title;
            TextView textView = (TextView) FLog.findViewById(inflate, R.id.title);
            if (textView != null) {
                i = R.id.subtitle;
                TextView textView2 = (TextView) FLog.findViewById(inflate, R.id.subtitle);
                if (textView2 != null) {
                    // The cast assumes the root of item_icon_text is a ConstraintLayout.
                    return new ItemIconTextBinding((ConstraintLayout) inflate, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getType() {
        // The subtitle view ID doubles as this adapter's view type.
        return R.id.subtitle;
    }
}
