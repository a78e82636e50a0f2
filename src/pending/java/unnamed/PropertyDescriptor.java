package unnamed;

/**
 * A property that can be called with vararg arguments, with flags for const and lateinit.
 */
public interface PropertyDescriptor<V> extends Callable2<V> {
    @Override
    Object call(Object... args);

    boolean isConst();

    boolean isLateinit();

    interface Getter<V> extends Invokable<V> {
        @Override
        Object call(Object... args);
    }
}
