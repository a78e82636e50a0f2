/*
 * Argument checker whose final validate rejects a null funName or funAlias through Kotlin's
 * parameter checks; subclasses supply onCallFailed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public abstract class ForbiddenCallHandler extends ArgumentChecker {
    public abstract void onCallFailed();

    @Override
    public final void validate(String funName, String funAlias, String reflectionName) {
        Intrinsics.checkParameterIsNotNull(funName, "funName");
        Intrinsics.checkParameterIsNotNull(funAlias, "funAlias");
        throw null;
    }
}
