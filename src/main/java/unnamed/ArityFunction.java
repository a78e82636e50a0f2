package unnamed;

public interface ArityFunction<R> extends kotlin.Function<R> {
    /**
     * The number of parameters the function takes.
     */
    int getArity();
}
