package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * How a hook reaches the call it intercepts: the real service's result, that result with the box app's
 * package put back, or the result of the box app's own (client-side) service.
 */
public interface HookCallback {
    Object getResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args)
            throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException;

    Object getResultAndReplace(FInvocationHandler.UserSpace userSpace, Method method, Object[] args)
            throws RemoteException, IllegalAccessException, InvocationTargetException;

    Object getClientResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args)
            throws RemoteException, IllegalAccessException, InvocationTargetException;
}
