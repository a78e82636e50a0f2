/*
 * Reads the mPreloadHandler field from the current activity thread by reflection and installs
 * itself as that handler's Handler.Callback. After that, each message that reaches the callback
 * first triggers the static cache-clearing call on FActivityThread. handleMessage returns false,
 * so the handler's own handleMessage still runs afterwards. The hook does nothing until setup
 * runs, and setup can be repeated because it detects an earlier install.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Message;

import com.zenvolix.lib.abs.FHook;
import com.zenvolix.mirror.android.os.HandlerContext;

import top.niunaijun.blackreflection.BlackReflection;

public final class PreloadHandlerHook implements Handler.Callback, FHook {
    public static final PreloadHandlerHook INSTANCE = new PreloadHandlerHook();

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        FLog.i("PreloadThreadHandlerHook", "Hook in handleMessage. clearHuaWeiCache now!");
        FActivityThread.INSTANCE.getClass();
        FActivityThread.clearHuaweiCache();
        return false;
    }

    @Override // com.zenvolix.lib.abs.FHook
    public final void setup() {
        Object preloadHandler;
        Throwable error;
        try {
            Object value = FActivityThread.currentActivityThread.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-currentActivityThread>(...)");
            Reflector reflector = Reflector.wrap(value);
            reflector.field("mPreloadHandler");
            preloadHandler = reflector.get();
        } catch (Throwable th) {
            try {
                FLog.i("PreloadThreadHandlerHook", "ignore PreloadThreadHandlerHook.");
                return;
            } catch (Throwable th2) {
                error = th2;
                FLog.error("PreloadThreadHandlerHook", "Use PreloadThreadHandlerHook error.", error);
                error.printStackTrace();
                return;
            }
        }
        // Install this hook as the callback of the preload handler unless it already is
        try {
            HandlerContext handlerContext = BlackReflection.create(HandlerContext.class, preloadHandler, false);
            // A repeated setup call finds this instance already installed and stops without
            // writing the field again.
            if (handlerContext.mCallback() != null && handlerContext.mCallback() == this) {
                FLog.debug("PreloadThreadHandlerHook", "Hook PreloadThreadHandler is ready");
                return;
            }
            // The field is written through a fresh reflection wrapper; any existing callback is
            // replaced, not chained.
            BlackReflection.create(HandlerContext.class, preloadHandler, false)._set_mCallback(this);
            return;
        } catch (Throwable th3) {
            error = th3;
        }
        // Reached only when creating the wrapper or writing the field throws; the error is logged
        // and printed but not rethrown.
        FLog.error("PreloadThreadHandlerHook", "Use PreloadThreadHandlerHook error.", error);
        error.printStackTrace();
    }
}
