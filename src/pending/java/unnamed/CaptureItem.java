package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.target.ImageViewTarget;

import com.zenberia.util.CaptureUtil;

import java.io.File;
import java.util.List;

public final class CaptureItem extends BindingAdapter {
    public BoxUserInfo item;

    @Override
    public int getType() {
        return 2131230805;
    }

    @Override // unnamed.BindingAdapter
    public void bindViewHolder(ItemBinding itemBinding, List payloads) {
        CaptureViewHolder binding = (CaptureViewHolder) itemBinding;
        super.bindViewHolder(binding, payloads);
        binding.root.setSelected(selected);
        BoxUserInfo boxUserInfo = this.item;
        if (boxUserInfo != null) {
            int i = boxUserInfo.userId;
            String name = CaptureFormatter.getDisplayName(i);
            binding.tvName.setText(name);
            AppCompatImageView ivIcon = binding.ivIcon;
            if (CaptureUtil.pageFile(i).exists()) {
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                File pageFile = CaptureUtil.pageFile(i);
                coil.u37f imageLoader = CommonUtils.getImageLoader(ivIcon.getContext());
                ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder(ivIcon.getContext());
                builder.data = pageFile;
                builder.target = new ImageViewTarget(ivIcon);
                builder.resolvedLifecycle = null;
                builder.resolvedSizeResolver = null;
                builder.resolvedScale = null;
                builder.transformations = CommonUtils.toUnmodifiableList(ArrayHelper.toList(new ImageTransform[]{new CircleTransform(), new RoundedTransform(AppUtils.dp(6), AppUtils.dp(6), AppUtils.dp(12), AppUtils.dp(12))}));
                imageLoader.Ԩ(builder.build());
            } else {
                ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivIcon.setImageResource(2131165310);
            }
        }
    }

    @Override // unnamed.BindingAdapter
    public ItemBinding inflateBinding(LayoutInflater layoutInflater, RecyclerView parent) {
        View inflate = layoutInflater.inflate(2131427409, parent, false);
        int i = R.id.iv_Icon;
        ImageView imageView = (ImageView) Logger3.findChildViewById(inflate, R.id.iv_Icon);
        if (imageView != null) {
            i = R.id.iv_selected;
            ImageView imageView2 = (ImageView) Logger3.findChildViewById(inflate, R.id.iv_selected);
            if (imageView2 != null) {
                i = R.id.tv_Name;
                TextView textView = (TextView) Logger3.findChildViewById(inflate, R.id.tv_Name);
                if (textView != null) {
                    i = R.id.v_Logo;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) Logger3.findChildViewById(inflate, R.id.v_Logo);
                    if (appCompatImageView != null) {
                        return new CaptureViewHolder((ConstraintLayout) inflate, textView, appCompatImageView);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
