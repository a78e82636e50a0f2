package unnamed;

import kotlin.coroutines.jvm.internal.SuspendFunction;

/**
 * A property that can be both read and written; getSetter exposes the write side.
 */
public abstract interface MutableAccessor<R, T> extends ReadableProperty<R, T>, WritableProperty<T> {
    @Override
    Object call(Object... args);

    abstract Setter<R, T> getSetter();

    public static interface Setter<R, T> extends WritableProperty.Setter, SuspendFunction<R, T, UnitValue> {
        @Override
        Object call(Object... args);
    }
}
