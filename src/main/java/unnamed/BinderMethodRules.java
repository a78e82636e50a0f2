/*
 * Answers hooked binder calls from a table of rules, keyed by an interface name alone or by that
 * name plus "#" and a method name. The constructor fills the shared static map through
 * RuleBuilder, so the map stays empty until one instance is made. hasHook reports whether a rule
 * matches a method. invokeHook then prefers the exact-method rule over the interface rule and may
 * rewrite package and uid arguments. It then returns a fixed value, returns null, calls the
 * callback's clientService, or hands the call to the callback's getResult.
 */
package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;

import top.niunaijun.blackreflection.BlackReflection;

public final class BinderMethodRules extends HookManager {
    /**
     * Shared by every instance, with MethodRule values. Insertion order is kept, and a later put
     * with the same key replaces the earlier rule instead of adding a second one.
     */
    public static final LinkedHashMap rules;

    static {
        // Only creates a RuleBuilder instance; RuleBuilder has only static members, so this does
        // not touch rules, which is created on the next line.
        new RuleBuilder();
        rules = new LinkedHashMap<>();
    }

    /**
     * Each construction registers every rule again; since the keys repeat, the map keeps one entry
     * per key and only refreshes the values.
     */
    public BinderMethodRules() {
        // Rules from registerSimple forward every call on the interface to the callback's
        // clientService after the package and uid arguments are rewritten.
        RuleBuilder.registerSimple("android.hardware.ICameraService");
        RuleBuilder.registerSimple("android.location.ILocationManager");
        RuleBuilder.registerSimple("android.view.IGraphicsStats");
        RuleBuilder.registerSimple("com.android.internal.view.IInputMethodManager");
        RuleBuilder.registerSimple("android.media.IAudioService");
        RuleBuilder.registerSimple("android.media.session.ISessionManager");
        // Mask 10 sets bits 2 and 8, so arguments are rewritten, the given value 0 is kept as the
        // answer, and the null flag is cleared.
        RuleBuilder.register("android.os.IPowerManager#updateWakeLockWorkSource", 0, false, 10);
        RuleBuilder.register("android.os.IPowerManager#acquireWakeLock", 0, false, 10);
        // Mask 14 adds bit 4, so the value is dropped, and with isNullValue false invokeHook
        // passes the call to getResult. Any IPowerManager method without its own "#" rule, meaning
        // all but the two above, lands on this rule.
        RuleBuilder.register("android.os.IPowerManager", null, false, 14);
        RuleBuilder.register("android.net.INetworkStatsService", null, false, 14);
        RuleBuilder.register("com.android.internal.telephony.ITelephonyRegistry", null, false, 14);
        RuleBuilder.register("com.android.internal.telephony.IPhoneSubInfo", null, false, 14);
        RuleBuilder.register("com.android.internal.telephony.ISub#getActiveSubscriptionInfo", null, false, 14);
        RuleBuilder.register("android.net.wifi.IWifiManager#startScan", null, false, 14);
        RuleBuilder.register("android.app.IAlarmManager", null, false, 14);
        RuleBuilder.register("android.hardware.fingerprint.IFingerprintService#hasEnrolledFingerprints", null, false, 14);
        RuleBuilder.register("android.os.IDeviceIdentifiersPolicyService", null, false, 14);
        RuleBuilder.register("android.app.IUriGrantsManager#getUriPermissions", null, false, 14);
        RuleBuilder.register("com.android.internal.telephony.ITelephony", null, false, 14);
        RuleBuilder.register("android.app.usage.IUsageStatsManager#queryUsageStats", null, false, 14);
        RuleBuilder.register("android.os.IVibratorService", null, false, 14);
        RuleBuilder.register("android.hardware.location.IContextHubService#registerCallback", 0, false, 10);
        RuleBuilder.register("android.hardware.location.IContextHubService#getContextHubHandles", new int[0], false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#updateAppWidgetProvider", 0, false, 10);
        // Empty ParceledListSlice on N and above, empty int array before
        Object startListeningResult;
        if (BuildCompat.isN()) {
            List list = EmptyList.INSTANCE;
            // When the List constructor yields null, the no-arg constructor is used and the list
            // items are appended; the list is empty, so the loop adds nothing and only the
            // last-slice flag is set.
            startListeningResult = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new(list);
            if (startListeningResult == null) {
                startListeningResult = BlackReflection.create(ParceledListSliceStatic.class, null, false)._new();
                for (Object item : list) {
                    AsyncScopeKt.asSlice(startListeningResult).append(item);
                }
                AsyncScopeKt.asSlice(startListeningResult).setLastSlice(true);
            }
        } else {
            startListeningResult = new int[0];
        }
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#startListening", startListeningResult, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#stopListening", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#allocateAppWidgetId", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#deleteAppWidgetId", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#deleteHost", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#deleteAllHosts", 0, false, 10);
        // Mask 6 holds bits 2 and 4 but not 8, so the value is dropped while isNullValue true
        // survives; invokeHook then returns null at once without reaching the callback.
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getAppWidgetViews", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getAppWidgetIdsForHost", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#createAppWidgetConfigIntentSender", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#updateAppWidgetIds", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getAppWidgetOptions", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#partiallyUpdateAppWidgetIds", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#notifyAppWidgetViewDataChanged", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getInstalledProvidersForProfile", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getAppWidgetInfo", null, true, 6);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#hasBindAppWidgetPermission", Boolean.FALSE, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#setBindAppWidgetPermission", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#bindAppWidgetId", Boolean.FALSE, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#bindRemoteViewsService", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#unbindRemoteViewsService", 0, false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#getAppWidgetIds", new int[0], false, 10);
        RuleBuilder.register("com.android.internal.appwidget.IAppWidgetService#isBoundWidgetPackage", Boolean.FALSE, false, 10);
        RuleBuilder.register("miui.telephony.IMiuiTelephony", null, false, 14);
        RuleBuilder.register("android.app.IWallpaperManager", null, false, 14);
        RuleBuilder.register("android.content.IClipboard", null, false, 14);
        RuleBuilder.register("android.net.IConnectivityManager", null, false, 14);
        RuleBuilder.register("android.net.wifi.IWifiManager", null, false, 14);
        RuleBuilder.register("android.content.integrity.IAppIntegrityManager#getCurrentRuleSetProvider", "", false, 10);
        RuleBuilder.register("android.os.IUserManager#getApplicationRestrictions", null, false, 14);
        RuleBuilder.register("android.os.IUserManager#isUserUnlockingOrUnlocked", null, false, 14);
        RuleBuilder.register("android.os.INetworkManagementService", null, false, 14);
        RuleBuilder.register("android.hardware.fingerprint.IFingerprintService#hasEnrolledFingerprintsDeprecated", null, false, 14);
        RuleBuilder.register("android.media.IMediaRouterService#registerClientAsUser", null, false, 14);
        RuleBuilder.register("android.os.IVibratorManagerService", null, false, 14);
        RuleBuilder.register("android.app.IActivityManager#isBackgroundRestricted", null, false, 14);
        RuleBuilder.register("android.app.role.IRoleManager#isRoleHeld", null, false, 14);
        RuleBuilder.register("android.app.usage.IStorageStatsManager#queryStatsForPackage", null, false, 14);
        RuleBuilder.register("android.content.IRestrictionsManager#getApplicationRestrictions", null, false, 14);
        RuleBuilder.register("android.media.IMediaRouterService#registerRouter2", null, false, 14);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#write", -1, false, 10);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#read", new byte[0], false, 10);
        // Even with mask 10, a null value combined with a cleared null flag sends the call to
        // getResult instead of returning null.
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#wipe", null, false, 10);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#getDataBlockSize", 0, false, 10);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#getMaximumDataBlockSize", 0, false, 10);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#setOemUnlockEnabled", 0, false, 10);
        RuleBuilder.register("android.service.persistentdata.IPersistentDataBlockService#getOemUnlockEnabled", Boolean.FALSE, false, 10);
        RuleBuilder.register("android.app.slice.ISliceManager", null, false, 14);
        RuleBuilder.register("android.app.IUriGrantsManager#takePersistableUriPermission", 0, false, 10);
        RuleBuilder.register("android.cameracovered.IMiuiCameraCoveredManager", null, false, 14);
    }

    @Override
    public final boolean hasHook(final Method method) {
        // Overloads of one name share a key, since only the declaring class name and the method
        // name go into it.
        String methodKey = method.getDeclaringClass().getName() + "#" + method.getName();
        String className = method.getDeclaringClass().getName();
        Map map = rules;
        // invokeHook relies on this check having passed for the same method.
        return map.containsKey(methodKey) || map.containsKey(className);
    }

    @Override
    public final Object invokeHook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
        LinkedHashMap map = rules;
        // A rule for the exact method wins over a rule for the whole interface
        MethodRule methodRule = (MethodRule) map.get(method.getDeclaringClass().getName() + "#" + method.getName());
        // Falls back to the interface rule; if neither key exists, methodRule stays null and the
        // next line throws a NullPointerException, so callers must check hasHook first.
        if (methodRule == null) {
            Object value = map.get(method.getDeclaringClass().getName());
            methodRule = (MethodRule) value;
        }
        // Every rule registered in the constructor has replace set: registerSimple always sets it,
        // and masks 6, 10 and 14 all hold bit 2.
        if (methodRule.replace) {
            FInvocationHandler.replaceAppPkg(userSpace, args);
            FInvocationHandler.replaceUid(userSpace, args);
        }
        boolean clientCall = methodRule.clientCall;
        boolean isNullValue = methodRule.isNullValue;
        Object returnValue = methodRule.returnValue;
        // Only registerSimple rules have clientCall set, and they store null with isNullValue
        // false, so in practice this branch always reaches clientService.
        if (clientCall) {
            if (returnValue == null && !isNullValue) {
                ServerBinderInvocationHandler serverBinderInvocationHandler = (ServerBinderInvocationHandler) callBack;
                ServerBinderInvocationHandler.sanitizeArgs(args);
                FInvocationHandler.replaceAppPkg(userSpace, args);
                FInvocationHandler.replaceUid(userSpace, args);
                // Invokes the same Method on the callback's clientService with the rewritten
                // arguments; reflection failures surface as the declared IllegalAccessException or
                // InvocationTargetException.
                returnValue = method.invoke(serverBinderInvocationHandler.clientService, args);
            }
            return returnValue;
        }
        // There are three outcomes. A stored value is returned as is, null with isNullValue true
        // returns null, and null with isNullValue false asks the callback, which must then be a
        // ServerBinderInvocationHandler or the cast fails.
        return returnValue == null && !isNullValue ? ((ServerBinderInvocationHandler) callBack).getResult(userSpace, method, args) : returnValue;
    }

    public static final class RuleBuilder {
        public static void registerSimple(String rule) {
            // Sets replace and clientCall, stores no value and leaves the null flag false.
            BinderMethodRules.rules.put(rule, new MethodRule(rule, true, true, null, false));
        }

        // mask bit 2 turns on replacement, bit 4 drops the return value, bit 8 drops the null flag
        public static void register(String rule, Object returnValue, boolean isNullValue, int mask) {
            // For example, mask 14 is binary 1110, so bits 2, 4 and 8 are all set, while mask 6 is
            // 0110 and leaves bit 8 clear, so a true isNullValue passes through.
            boolean replace = (mask & 2) != 0;
            Object value = (mask & 4) != 0 ? null : returnValue;
            boolean nullValue = (mask & 8) != 0 ? false : isNullValue;
            // clientCall is always false here, so these rules never call clientService directly.
            BinderMethodRules.rules.put(rule, new MethodRule(rule, replace, false, value, nullValue));
        }
    }

    /**
     * Holds how one key is answered; the rule string is kept only for equality, hashing and
     * toString, as invokeHook looks rules up by map key.
     */
    public static final class MethodRule {
        public final String rule;
        public final boolean replace;
        public final boolean clientCall;
        /**
         * Null means no fixed value, and isNullValue then chooses between returning null and
         * delegating.
         */
        public final Object returnValue;
        public final boolean isNullValue;

        public MethodRule(String rule, boolean replace, boolean clientCall, Object returnValue, boolean isNullValue) {
            this.rule = rule;
            this.replace = replace;
            this.clientCall = clientCall;
            this.returnValue = returnValue;
            this.isNullValue = isNullValue;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MethodRule)) {
                return false;
            }
            MethodRule other = (MethodRule) o;
            if (!Objects.equals(rule, other.rule)) {
                return false;
            }
            if (replace != other.replace) {
                return false;
            }
            if (clientCall != other.clientCall) {
                return false;
            }
            if (!Objects.equals(returnValue, other.returnValue)) {
                return false;
            }
            return isNullValue == other.isNullValue;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in declaration order with factor 31; a boolean adds 1 when true and
            // a null returnValue adds 0.
            int result = rule.hashCode() * 31;
            result = (result + (replace ? 1 : 0)) * 31;
            result = (result + (clientCall ? 1 : 0)) * 31;
            result = (result + (returnValue == null ? 0 : returnValue.hashCode())) * 31;
            return result + (isNullValue ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "FastMethod(rule=" + rule + ", replace=" + replace + ", clientCall=" + clientCall + ", returnValue=" + returnValue
                    + ", isNullValue=" + isNullValue + ")";
        }
    }
}
