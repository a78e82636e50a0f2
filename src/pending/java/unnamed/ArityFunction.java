package unnamed;

public interface ArityFunction<R> extends FunctionType<R> {
    /**
     * The number of parameters the function takes.
     */
    int getArity();
}
