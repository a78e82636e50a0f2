/*
 * Runs an intercepted binder method on mCaller with the binder calling identity cleared, so the
 * call carries this process's identity instead of the remote caller's. invoke goes straight to
 * getResult, and the other two result hooks return null without using their arguments. If the
 * reflective call fails, the failure is logged and replaced by an InvalidReturnTypeException that
 * carries the method's return type.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.Method;

public final class ClientBinderInvocationHandler extends FInvocationHandler {
    @Override
    public final Object getClientResult(
            UserSpace userSpace,
            Method method,
            Object[] args
    ) {
        return null;
    }

    @Override
    public final Object getResultAndReplace(
            UserSpace userSpace,
            Method method,
            Object[] args
    ) {
        return null;
    }

    @Override
    public final Object getResult(
            UserSpace userSpace,
            Method method,
            Object[] args
    ) throws InvalidReturnTypeException {
        // The identity is restored on both exits: in the finally block before the exception
        // leaves, and after the try block on success.
        long identity = Binder.clearCallingIdentity();
        Object result;
        try {
            result = method.invoke(mCaller, args);
        } catch (Throwable e) {
            try {
                FLog.e("FClientBinderInvocation", "Client call exception");
                // Only the method's return type reaches the caller; the caught throwable itself is
                // not passed on.
                throw new InvalidReturnTypeException(method.getReturnType());
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        Binder.restoreCallingIdentity(identity);
        return result;
    }

    @Override
    public final Object invoke(
            UserSpace userSpace,
            Method method,
            Object[] args
    ) throws InvalidReturnTypeException {
        return getResult(userSpace, method, args);
    }
}
