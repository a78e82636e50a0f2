package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ImageTextItem extends BindingAdapter {
    public LocalAppBean model;

    @Override // unnamed.BindingAdapter
    public final void bindBinding(Binding binding, List list) {
        RowViewBinding binding2 = (RowViewBinding) binding;
        Intrinsics.checkNotNullParameter(binding2, "binding");
        Intrinsics.checkNotNullParameter(list, "payloads");
        super.bindBinding(binding2, list);
        LocalAppBean localAppBean = this.model;
        // With a null model the views keep whatever they showed before.
        if (localAppBean != null) {
            binding2.icon.setImageDrawable(localAppBean.icon);
            binding2.title.setText(localAppBean.name);
        }
    }

    @Override // unnamed.BindingAdapter
    public final Binding inflateBinding(LayoutInflater layoutInflater, RecyclerView parent) {
        View inflate = layoutInflater.inflate(R.layout.row_view, parent, false);
        // i tracks the view being checked, so the exception names the first missing one, title
        // before icon.
        int i = R.id.title;
        TextView textView = (TextView) Logger3.findChildViewById(inflate, R.id.title);
        if (textView != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) Logger3.findChildViewById(inflate, R.id.icon);
            if (imageView != null) {
                return new RowViewBinding((ConstraintLayout) inflate, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getType() {
        // The icon id resource doubles as this item's view type.
        return R.id.icon;
    }

    @Override
    public final String toString() {
        return "type:" + ImageTextItem.class + '\n' + this.model;
    }
}
