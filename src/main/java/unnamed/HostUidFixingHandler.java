/*
 * Invocation handler that forwards each call to mCaller. Before forwarding, it rewrites any
 * AttributionSource-context argument so it carries the host uid from FCore.
 */
package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public final class HostUidFixingHandler extends FInvocationHandler {
    @Override // com.zenvolix.lib.system.binder.FInvocationHandler
    public final Object invoke(FInvocationHandler.UserSpace caller, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (args != null) {
            for (Object obj : args) {
                // The class comparison is exact, so subclasses are left unchanged; classReady
                // resolves the mirrored class first.
                if (obj != null && obj.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(obj, FCore.getHostUid1());
                }
            }
        }
        // An exception thrown by the target arrives wrapped in InvocationTargetException, which
        // the signature passes on.
        return method.invoke(this.mCaller, args);
    }
}
