package unnamed;

/**
 * Transforms a value of type {@code E}.
 *
 * @param <E>
 */
public interface Transformer<E> {

    /**
     * Transforms the value.
     *
     * @param data the value
     * @return the transformed value
     */
    Object transform(E data);

}
