package unnamed;

/**
 * @param <T> the value type of the source
 * @param <R> the value type of the result
 */
public interface Transformer3<T, R> {

    /**
     * Maps one T to one R.
     */
    R call(T t);
}
