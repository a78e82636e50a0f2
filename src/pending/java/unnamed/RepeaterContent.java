/*
 * Draws its content several times, once per copy, each copy under its own transform. On first use,
 * absorbContent moves every item before this one in the shape list into a ShapeGroup it owns.
 * createPath and draw then loop over the copy count. Each copy uses a transform matrix evaluated
 * at its index plus the offset, and draw also gives each copy its own alpha. Each change to the
 * copies, offset or transform animations triggers onValueChanged, which invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements Content, PathShape, ItemIteratorVisitor, KeyframeAnimation.UpdateListener, KeyPathElement {
    /**
     * Null until absorbContent runs; createPath, draw, resolveKeyPath, getBounds and setContents
     * all dereference it.
     */
    public ShapeGroup content;
    public final boolean hidden;
    public final Matrix matrix = new Matrix();
    public final FloatKeyframeAnimation copies;
    public final FloatKeyframeAnimation offset;
    public final Path path = new Path();
    public final BaseLayer layer;
    public final LottieDrawable drawable;
    public final String name;
    public final RepeaterTransform transform;

    public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, final RepeaterModel repeaterModel) {
        this.drawable = lottieDrawable;
        this.layer = baseLayer;
        this.name = repeaterModel.name;
        this.hidden = repeaterModel.hidden;
        final KeyframeAnimation<Float, Float> animation = repeaterModel.copies.createAnimation();
        this.copies = (FloatKeyframeAnimation) animation;
        // Each animation is added to the layer so it advances with layer progress, and gets this
        // as listener so changes trigger a redraw.
        baseLayer.addAnimation(animation);
        animation.addUpdateListener(this);
        final KeyframeAnimation<Float, Float> animation2 = repeaterModel.offset.createAnimation();
        this.offset = (FloatKeyframeAnimation) animation2;
        baseLayer.addAnimation(animation2);
        animation2.addUpdateListener(this);
        final TransformModel copy = repeaterModel.transform;
        (this.transform = new RepeaterTransform(copy)).addAnimationsToLayer(baseLayer);
        this.transform.addListener(this);
    }

    @Override
    public final void absorbContent(final ListIterator<ListItem2> listIterator) {
        // Runs only once; a later call leaves the group already built untouched.
        if (this.content != null) {
            return;
        }
        // Moves the iterator back until it passes this element, so the next loop sees only the
        // items before it.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        final ArrayList<ListItem2> list = new ArrayList<ListItem2>();
        while (listIterator.hasPrevious()) {
            list.add(listIterator.previous());
            // remove takes each absorbed item out of the list the iterator walks, so the items are
            // drawn only through this repeater.
            listIterator.remove();
        }
        // The items were collected walking backwards, so the list is reversed to restore their
        // original order.
        Collections.reverse(list);
        this.content = new ShapeGroup(this.drawable, this.layer, "Repeater", this.hidden, list, null);
    }

    @Override
    public final Path createPath() {
        final Path path = this.content.createPath();
        this.path.reset();
        final float floatValue = this.copies.getValue();
        final float floatValue2 = this.offset.getValue();
        // The copy count is truncated: 3.7 copies gives indices 2, 1, 0, three copies.
        for (int i = (int) floatValue - 1; i >= 0; --i) {
            final Matrix matrix = this.matrix;
            // Offset shifts every copy's transform: with offset 0.5 and 3 copies, the matrices
            // come from 2.5, 1.5 and 0.5.
            matrix.set(this.transform.getMatrixForRepeater(i + floatValue2));
            this.path.addPath(path, matrix);
        }
        return this.path;
    }

    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int n) {
        final float floatValue = this.copies.getValue();
        final float floatValue2 = this.offset.getValue();
        final RepeaterTransform transform = this.transform;
        // Both values are divided by 100, so 100 becomes a factor of 1.0; they are the alpha
        // factors at the first and last end of the range of copies.
        final float n2 = transform.copies.getValue() / 100.0f;
        final float n3 = transform.offset.getValue() / 100.0f;
        // Copies are drawn from the highest index down, so copy 0 is drawn last, over the others.
        for (int i = (int) floatValue - 1; i >= 0; --i) {
            final float n4 = i;
            final Matrix matrix2 = this.matrix;
            matrix2.set(matrix);
            matrix2.preConcat(transform.getMatrixForRepeater(n4 + floatValue2));
            final PointF point = MathUtils.tempPoint;
            // Alpha is the incoming alpha times a linear blend from n2 toward n3 by i / copies.
            // With alpha 255, n2 1.0, n3 0.0 and 4 copies, copy 2 gets (−1 × 0.5 + 1) × 255 =
            // 127.5, truncated to 127.
            this.content.draw(canvas, matrix2, (int) (((n3 - n2) * (n4 / floatValue) + n2) * n));
        }
    }

    @Override
    public final void resolveKeyPath(final KeyPath keyPath, int i, final ArrayList<KeyPathElement> list, final KeyPath keyPath2) {
        // Resolves the key path against this element first, then against each absorbed child that
        // supports key paths.
        MathUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
        for (int index = 0; index < this.content.contents.size(); ++index) {
            final ListItem2 listItem2 = this.content.contents.get(index);
            if (listItem2 instanceof KeyPathElement) {
                MathUtils.resolveKeyPath(keyPath, i, list, keyPath2, (KeyPathElement) listItem2);
            }
        }
    }

    @Override
    public final void addValueCallback(final ValueCallback2 valueCallback2, final Object o) {
        // The transform gets the first chance at the property; if it takes it, copies and offset
        // are left alone.
        if (this.transform.applyValueCallback(valueCallback2, o)) {
            return;
        }
        // Properties are matched by identity against the LottieProperty constants; any other
        // property is ignored.
        if (o == LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback(valueCallback2);
        } else {
            if (o == LottieProperty.REPEATER_OFFSET) {
                this.offset.setValueCallback(valueCallback2);
            }
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        this.content.getBounds(rectF, matrix, b);
    }

    @Override
    public final void onValueChanged() {
        // Any change to copies, offset or transform makes the drawable redraw.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(final List<ListItem2> list, final List<ListItem2> list2) {
        // Passes through to the absorbed group, which holds the real contents.
        this.content.setContents(list, list2);
    }
}
