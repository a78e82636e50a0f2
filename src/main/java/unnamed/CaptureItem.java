/*
 * A FastAdapter list item that shows one box user. bindView formats the user id into the name
 * label. When CaptureUtil has a page file on disk for that id, bindView loads it through Coil into
 * the logo view with crop and corner transformations; otherwise it shows a fixed drawable.
 * getViewHolder wraps the inflated layout in a view-binding holder, and bindView reads its views
 * from that holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.transform.CircleCropTransformation;
import coil.transform.RoundedCornersTransformation;

import com.dual.sep.databinding.ItemUserCardBinding;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.zenberia.util.CaptureUtil;

import java.io.File;
import java.util.List;

/**
 * A box user's card: its name and the captured page it last showed.
 */
public final class CaptureItem extends AbstractItem<CaptureItem.ViewHolder> {
    /**
     * When this is null, bindView only updates the selected state, and the name and image keep
     * whatever an earlier bind left in the recycled views.
     */
    public BoxUserInfo item;

    @Override
    public int getType() {
        return 2131230805;
    }

    @Override
    public int getLayoutRes() {
        return 2131427409;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        ItemUserCardBinding binding = holder.binding;
        super.bindView(holder, payloads);
        // The selection state is copied onto the root view on every bind, before the null check on
        // item.
        binding.getRoot().setSelected(isSelected());
        BoxUserInfo boxUserInfo = this.item;
        if (boxUserInfo != null) {
            int i = boxUserInfo.userId;
            String name = CaptureFormatter.format(i);
            binding.tvName.setText(name);
            AppCompatImageView ivIcon = binding.vLogo;
            // FIT_XY is set before the request is queued so the loaded page fills the view, while
            // CENTER_INSIDE keeps the fallback drawable at its own size inside the view.
            if (CaptureUtil.pageFile(i).exists()) {
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                File pageFile = CaptureUtil.pageFile(i);
                ImageLoader imageLoader = Coil.imageLoader(ivIcon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(ivIcon.getContext());
                builder.data(pageFile);
                builder.target(new ImageViewTarget(ivIcon));
                // Coil applies the transformations in order: the circle crop runs first, then the
                // corner radii (6, 6, 12 and 12, each passed through AppUtils.dp) for top-left,
                // top-right, bottom-left and bottom-right.
                builder.transformations(new CircleCropTransformation(), new RoundedCornersTransformation(AppUtils.dp(6), AppUtils.dp(6), AppUtils.dp(12), AppUtils.dp(12)));
                imageLoader.enqueue(builder.build());
            } else {
                ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivIcon.setImageResource(2131165310);
            }
        }
    }

    @Override
    public ViewHolder getViewHolder(View inflate) {
        return new ViewHolder(ItemUserCardBinding.bind(inflate));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemUserCardBinding binding;

        public ViewHolder(ItemUserCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
