/*
 * Kotlin reflection-style callable for a property, with const and lateinit flags and a nested
 * getter function type.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;

public interface PropertyDescriptor<V> extends KCallable<V> {
    @Override
    V call(Object... args);

    boolean isConst();

    boolean isLateinit();

    interface Getter<V> extends KFunction<V> {
        @Override
        V call(Object... args);
    }
}
