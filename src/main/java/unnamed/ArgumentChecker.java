/*
 * Throws through Kotlin's parameter null checks when the function name or alias is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public class ArgumentChecker {
    public void validate(String funName, String funAlias, String func) {
        Intrinsics.checkParameterIsNotNull(funName, "funName");
        Intrinsics.checkParameterIsNotNull(funAlias, "funAlias");
    }
}
