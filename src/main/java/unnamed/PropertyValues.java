/*
 * Holds either a keyframe list or a cache type in one untyped value, with kind saying which. The
 * first constructor takes kind from its caller, and the PrivacyCacheType constructor sets kind 2.
 * toString formats only kind 1, while getKeyframes and isStatic always treat value as a list.
 * Subclasses supply getFloat and setFloat to read and write a float on a target object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.yl.lib.sentry.hook.cache.PrivacyCacheType;

import java.util.Arrays;
import java.util.List;

public abstract class PropertyValues implements AnimatableValue {
    public final int kind;
    public Object value;

    public PropertyValues(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final String toString() {
        // For kind 1, a list of two keyframes a and b gives values=[a, b], and an empty list gives
        // an empty string.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                String string = sb.toString();
                return string;
            default:
                return super.toString();
        }
    }

    public abstract float getFloat(Object obj);

    @Override
    public final List getKeyframes() {
        return (List) this.value;
    }

    /**
     * getKeyframes and isStatic cast value to List, so on instances built this way they throw
     * ClassCastException.
     */
    public PropertyValues(PrivacyCacheType cacheType) {
        this.kind = 2;
        // A null cacheType throws here, before value is assigned.
        Intrinsics.checkNotNullParameter(cacheType, "cacheType");
        this.value = PrivacyCacheType.MEMORY;
        this.value = cacheType;
    }

    public abstract void setFloat(Object obj, float f);

    @Override
    public final boolean isStatic() {
        List list = (List) this.value;
        // The values count as static when there are no keyframes or exactly one that is itself
        // static; two or more are never static.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic());
    }
}
