/*
 * Builds debug strings for coroutine continuations. A DispatchedContinuation uses its own
 * toString. Any other continuation gets its toString plus its identity hash in hex, or its class
 * name plus that hash if toString throws.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Result;

public class ObjectDescriber {
    public static final String describe(Continuation continuation) {
        Object result;
        String valueOf;
        if (continuation instanceof DispatchedContinuation) {
            valueOf = continuation.toString();
        } else {
            try {
                result = Result.constructor_impl(continuation + "@" + identityHash(continuation));
            } catch (Throwable th) {
                // The failure is kept inside a Result so the check below can detect it and switch
                // to the class-name form.
                result = Result.constructor_impl(FLog.stackTraceOf(th));
            }
            if (Result.exceptionOrNull_impl(result) != null) {
                result = continuation.getClass().getName() + "@" + identityHash(continuation);
            }
            valueOf = String.valueOf(result);
        }
        return valueOf;
    }

    public static final String identityHash(Object obj) {
        // Gives the identity hash in hex, for example 255 becomes ff, whatever hashCode override
        // the object has.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public void apply(float f, float f2, PathBuilder builder) {
        throw null;
    }
}
