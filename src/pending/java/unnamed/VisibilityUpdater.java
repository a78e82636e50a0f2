/*
 * Update listener that makes a Lottie layer visible only while its in/out animation value is
 * exactly 1. It invalidates the drawable only when the visibility actually flips.
 */
package unnamed;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class VisibilityUpdater implements KeyframeAnimation.UpdateListener {

    public final BaseLayer layer;


    public VisibilityUpdater(BaseLayer layer) {
        this.layer = layer;
    }


    @Override
    public void onValueChanged() {
        final BaseLayer layer = this.layer;
        boolean isVisible = layer.inOutAnimation.getFloatValue() == 1.0f;
        if (isVisible != layer.visible) {
            layer.visible = isVisible;
            layer.lottieDrawable.invalidateSelf();
        }
    }


}
