package unnamed;

/**
 * Carries the rejected return type; the constructor rejects a null type.
 */
public final class InvalidReturnTypeException extends Exception {
    public final Class<?> returnType;

    public InvalidReturnTypeException(Class<?> returnType) {
        super();
        NullChecks.checkParameterNotNull(returnType, "returnType");
        this.returnType = returnType;
    }
}
