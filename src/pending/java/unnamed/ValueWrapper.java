package unnamed;

import kotlin.jvm.internal.Intrinsics;
/**
 * Fetcher that holds one Pair2 and hands it back each time it is asked.
 */
public final class ValueWrapper implements Fetcher {

    public final Pair2 key;

    /**
     * Create an instance of the wrapper with value.
     *
     * @param value the wrapped value
     */
    public ValueWrapper(Pair2 value) {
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
    public Object emit(Continuation<? super Pair2> continuation) {
        return key;
    }
}
