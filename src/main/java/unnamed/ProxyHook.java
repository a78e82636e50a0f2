/*
 * Base for handlers of one method call. Subclasses implement hook, which receives the user-space
 * context, the reflected Method, its arguments and a HookCallback, and which may throw remote,
 * reflection or InvalidReturnTypeException failures.
 */
package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ProxyHook {
    private String methodName = "hello";

    public abstract Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] objArr, HookCallback hookCallback) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException;

    public final String getMethodName() {
        return null;
    }

    public final void setMethodName(String str) {
        this.methodName = str;
    }
}
