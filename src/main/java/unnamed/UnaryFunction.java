/*
 * A Kotlin Function whose invoke takes one argument and returns R.
 */
package unnamed;

import kotlin.Function;

public interface UnaryFunction<T, R> extends Function<R> {
    R invoke(T object);
}
