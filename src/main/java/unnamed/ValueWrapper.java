package unnamed;

import coil.size.Size;
import coil.size.SizeResolver;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
/**
 * Fetcher that holds one Size and hands it back each time it is asked.
 */
public final class ValueWrapper implements SizeResolver {

    public final Size key;

    /**
     * Create an instance of the wrapper with value.
     *
     * @param value the wrapped value
     */
    public ValueWrapper(Size value) {
        this.key = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueWrapper)) return false;
        ValueWrapper that = (ValueWrapper) o;
        // Intrinsics.areEqual treats two null keys as equal.
        return Intrinsics.areEqual(key, that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public Object size(Continuation<? super Size> continuation) {
        return key;
    }
}
