/*
 * Animates one alpha value across all direct children of a ViewGroup. The last value is kept in a
 * view tag, so get returns what set last wrote.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object obj) {
        Float f = (Float) ((ViewGroup) obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group never set through this property reads as fully opaque, 1.0.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(((Float) obj2).floatValue()));
        int childCount = viewGroup.getChildCount();
        // Only the current direct children change; nested views keep their own alpha, and children
        // added later are not updated.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(((Float) obj2).floatValue());
        }
    }
}
