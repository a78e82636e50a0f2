package unnamed;

public interface Stringifier<T> {
    /**
     * Turns one value into its text form.
     */
    String format(T t);
}
