/*
 * Forwards reflective calls on a hooked binder interface to one of three targets: a hook manager
 * for this binder pair, a shared rule set, or the local service. If the local call throws with a
 * SecurityException or IllegalArgumentException in its cause chain, it rewrites the package and
 * uid arguments and retries. Otherwise, or if the retry fails, it calls the client service. Calls
 * that no hook handles and that succeed locally on the first try are recorded once per method in
 * an MMKV store. A thread-local flag carries the failure signal from getResult back to invoke.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Pair;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class ServerBinderInvocationHandler extends FInvocationHandler {
    /**
     * Per-thread flag: invoke sets it false before calling getResult, getResult sets it true when
     * the local call throws, and invoke reads it to decide whether to record the call.
     */
    public static final ThreadLocal<Boolean> inServerCall = new ThreadLocal<>();
    /**
     * Fallback target when the local call fails and no retry applies, or the retry fails;
     * getClientResult always calls it.
     */
    public final IInterface clientService;
    public final String descriptor;
    /**
     * Receives calls first; its binder, paired with the client binder, selects the per-pair hook
     * manager.
     */
    public final IInterface localService;
    /**
     * Methods already recorded as handled locally, so each is written to the store at most once
     * per handler; guarded by its own monitor.
     */
    public final ArraySet reportedMethods = new ArraySet();

    public ServerBinderInvocationHandler(IInterface iInterface, IInterface iInterface2) {
        this.localService = iInterface;
        this.clientService = iInterface2;
        String interfaceDescriptor = null;
        try {
            interfaceDescriptor = iInterface.asBinder().getInterfaceDescriptor();
        } catch (RemoteException unused) {
            // descriptor stays null when it cannot be read
        }
        // Stays null when reading the descriptor throws RemoteException; invoke then skips both
        // store writes.
        this.descriptor = interfaceDescriptor;
    }

    /**
     * Warns with the method signature and a registerServerCall line keyed by declaring class, '#',
     * and method name, e.g. android.app.IActivityManager#getTasks.
     */
    public static void logMissingHook(Method method) {
        LinkedHashMap linkedHashMap = BinderMethodRules.rules;
        Intrinsics.checkNotNullParameter(method, "method");
        String format = String.format("hook is missing, please add the following code.\n    %s\n\n    registerServerCall(\"%s\")\n", method, method.getDeclaringClass().getName() + "#" + method.getName());
        FLog.w("FServerBinderInvocation", format);
    }

    /**
     * Rewrites the array in place: each EditorInfo and WindowManager.LayoutParams argument gets
     * the host package name; a null array and other types are left as they are.
     */
    public static void sanitizeArgs(Object[] objArr) {
        EditorInfo editorInfo;
        if (objArr != null) {
            for (int i = 0; i < objArr.length; i++) {
                Object obj = objArr[i];
                if (obj instanceof EditorInfo) {
                    editorInfo = (EditorInfo) obj;
                    editorInfo.packageName = FCore.getHostPkg();
                    // Without security keyboard permission, inputType becomes 0, which is
                    // InputType.TYPE_NULL.
                    if (!FCore.get().allowSecurityKeyboard()) {
                        editorInfo = (EditorInfo) objArr[i];
                        editorInfo.inputType = 0;
                    }
                } else if (obj instanceof WindowManager.LayoutParams) {
                    ((WindowManager.LayoutParams) obj).packageName = FCore.getHostPkg();
                }
            }
        }
    }

    /**
     * Sanitizes, then replaces package and uid arguments before calling the client service; any
     * exception from the call propagates.
     */
    @Override // com.zenvolix.lib.system.binder.FInvocationHandler
    public final Object getClientResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] objArr) throws RemoteException, IllegalAccessException, InvocationTargetException {
        sanitizeArgs(objArr);
        FInvocationHandler.replaceAppPkg(userSpace, objArr);
        FInvocationHandler.replaceUid(userSpace, objArr);
        return method.invoke(this.clientService, objArr);
    }

    @Override // com.zenvolix.lib.system.binder.FInvocationHandler
    public final Object getResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] objArr) throws RemoteException, IllegalAccessException, InvocationTargetException {
        Object obj;
        IInterface iInterface = this.localService;
        // On this path the first attempt uses the arguments as received.
        try {
            return method.invoke(iInterface, objArr);
        } catch (Throwable th) {
            // Marks the thread so invoke will not record this method as handled locally.
            inServerCall.set(Boolean.TRUE);
            FLog.d("FServerBinderInvocation", "Server call exception");
            FilteredCrashLogger.logUnlessIgnored(th);
            boolean z = false;
            // Checks only the causes, not th itself; Method.invoke wraps the service's own
            // exception in InvocationTargetException, so a SecurityException thrown by the service
            // is found at depth one.
            for (Throwable cause = th.getCause(); cause != null; cause = cause.getCause()) {
                if (cause instanceof SecurityException || cause instanceof IllegalArgumentException) {
                    z = true;
                    break;
                }
            }
            FLog.d("FServerBinderInvocation", "Auto Handle: " + z);
            IInterface iInterface2 = this.clientService;
            if (z) {
                // The same array is rewritten, so the client fallback below also sees the replaced
                // package and uid.
                FInvocationHandler.replaceAppPkg(userSpace, objArr);
                FInvocationHandler.replaceUid(userSpace, objArr);
                try {
                    Object invoke = method.invoke(iInterface, objArr);
                    // Succeeding only after the rewrite means this method needs an explicit hook,
                    // hence the warning.
                    logMissingHook(method);
                    return invoke;
                } catch (Throwable th2) {
                    FilteredCrashLogger.logUnlessIgnored(th2);
                    // If the client call also throws, that exception leaves this method.
                    obj = method.invoke(iInterface2, objArr);
                }
            } else {
                obj = method.invoke(iInterface2, objArr);
            }
            return obj;
        }
    }

    /**
     * Rewrites the arguments first, then uses getResult's fallback chain, where a retry rewrites
     * the same values a second time.
     */
    @Override // com.zenvolix.lib.system.binder.FInvocationHandler
    public final Object getResultAndReplace(FInvocationHandler.UserSpace userSpace, Method method, Object[] objArr) throws RemoteException, IllegalAccessException, InvocationTargetException {
        sanitizeArgs(objArr);
        FInvocationHandler.replaceAppPkg(userSpace, objArr);
        FInvocationHandler.replaceUid(userSpace, objArr);
        return getResult(userSpace, method, objArr);
    }

    /**
     * Tries handlers in order: the hook manager for this binder pair, then the shared rule set,
     * then getResult.
     */
    @Override // com.zenvolix.lib.system.binder.FInvocationHandler
    public final Object invoke(FInvocationHandler.UserSpace userSpace, Method method, Object[] objArr) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
        sanitizeArgs(objArr);
        // Transaction code of the current binder call on this thread; if it or the descriptor is
        // null, neither store write happens.
        Integer num = BinderProxy.transactionCode.get();
        String str = this.descriptor;
        if (num != null && str != null) {
            int intValue = num.intValue();
            String name = method.getName();
            MMKV mmkv = CacheManager.store;
            Intrinsics.checkNotNullParameter(str, "interfaceName");
            Intrinsics.checkNotNullParameter(name, "methodName");
            // Skipped while the cache is read-only. Example: descriptor
            // android.app.IActivityManager and code 5 store the method name under
            // _android.app.IActivityManager_5.
            if (!CacheManager.readOnly.get()) {
                CacheManager.store.putString("_" + str + "_" + intValue, name);
            }
        }
        IInterface iInterface = this.localService;
        IBinder asBinder = iInterface.asBinder();
        IInterface iInterface2 = this.clientService;
        IBinder asBinder2 = iInterface2.asBinder();
        ArrayMap arrayMap = HookManager.interfaceClasses;
        Intrinsics.checkNotNullParameter(asBinder, "realBinder");
        Intrinsics.checkNotNullParameter(asBinder2, "clientBinder");
        Pair create = Pair.create(asBinder, asBinder2);
        // The lookup key is the (local, client) binder pair, so handlers wrapping the same pair
        // share one hook manager.
        HookManager hookManager = (HookManager) HookManager.interfaceClasses.get(create);
        if (hookManager != null && hookManager.hasHook(method)) {
            FLog.d("FServerBinderInvocation", "FIManager handle: " + method);
            return hookManager.invokeHook(userSpace, method, objArr, this);
        }
        kotlin.Lazy<BinderMethodRules> valueHolder = HookManager.lazyInstance;
        if (valueHolder.getValue().hasHook(method)) {
            FLog.d("FServerBinderInvocation", "FastHook handle: " + method);
            return valueHolder.getValue().invokeHook(userSpace, method, objArr, this);
        }
        FLog.d("FServerBinderInvocation", "Not handle: " + method);
        // Set false before the call; only a throw from the local service turns it true.
        ThreadLocal<Boolean> threadLocal = inServerCall;
        threadLocal.set(Boolean.FALSE);
        Object result = getResult(userSpace, method, objArr);
        Boolean bool = threadLocal.get();
        // Records only calls that succeeded locally on the first attempt. For example, descriptor
        // android.app.IActivityManager with code 5 writes the value "1" under key
        // android.app.IActivityManager-5.
        if (bool != null && !bool.booleanValue() && num != null && str != null) {
            ArraySet arraySet = this.reportedMethods;
            synchronized (arraySet) {
                if (!arraySet.contains(method)) {
                    int intValue2 = num.intValue();
                    MMKV mmkv2 = CacheManager.store;
                    if (!CacheManager.readOnly.get()) {
                        CacheManager.store.putString(str + "-" + intValue2, "1");
                    }
                    arraySet.add(method);
                }
            }
        }
        // Not reached if getResult throws, so the flag stays set on that thread until the next
        // invoke overwrites it.
        threadLocal.remove();
        return result;
    }
}
