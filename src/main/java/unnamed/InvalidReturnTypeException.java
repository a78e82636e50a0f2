/*
 * Checked exception that carries the Class of a rejected return type; a null argument fails the
 * Kotlin not-null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class InvalidReturnTypeException extends Exception {
    public final Class<?> returnType;

    public InvalidReturnTypeException(Class<?> returnType) {
        super();
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        this.returnType = returnType;
    }
}
