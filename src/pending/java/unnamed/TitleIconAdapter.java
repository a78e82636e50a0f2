package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TitleIconAdapter extends BindingAdapter {

    public AppInfo item;

    @Override
    public void bindBinding(Binding binding_, List payloads) {
        TitleIconBinding binding = (TitleIconBinding) binding_;
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindBinding(binding, payloads);
        AppInfo info = this.item;
        if (info != null) {
            binding.title.setText(info.name);
            ImageView image = binding.icon;
            image.setImageDrawable(info.icon);
        }
    }

    @Override
    public Binding inflateBinding(LayoutInflater inflater, RecyclerView parent) {
        View view = inflater.inflate(R.layout.item_title_icon, parent, false);
        // Id of the view being looked up, reported if it is missing.
        int id = R.id.tv_title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (title != null) {
            id = R.id.iv_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
            if (icon != null) {
                return new TitleIconBinding((ConstraintLayout) view, title, icon);
            }
        }
        // Thrown when either required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public int getType() {
        // The title view id doubles as this adapter's view type.
        return R.id.tv_title;
    }

}
