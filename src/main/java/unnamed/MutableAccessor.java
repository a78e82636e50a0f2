/*
 * Describes a one-receiver Kotlin property that can be both read and written; its setter can also
 * be called as a function that takes the receiver and the new value and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty1;

public abstract interface MutableAccessor<R, T> extends KProperty1<R, T>, KMutableProperty<T> {
    @Override
    T call(Object... args);

    abstract Setter<R, T> getSetter();

    public static interface Setter<R, T> extends KMutableProperty.Setter<T>, Function2<R, T, Unit> {
        @Override
        Unit call(Object... args);
    }
}
