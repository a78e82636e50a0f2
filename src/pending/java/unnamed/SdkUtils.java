package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.zenvolix.lib.FCore;
import com.yl.lib.sentry.hook.PrivacySentry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import okio.SegmentedByteString;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Static helpers; the instance get() returns a new, empty ConcurrentHashMap on every call.
 */
public final class SdkUtils implements Supplier, ValueSupplier {

    public static Method cachedMethod;

    public static boolean initialized;

    public static boolean loaded;

    /**
     * These markers are compared by identity (runUndispatched tests against
     * completingWaitingChildren with !=), so each must stay one shared instance. The name strings
     * only help when printing.
     */
    public static final SentinelSymbol completingAlready;

    public static final SentinelSymbol completingWaitingChildren;

    public static final SentinelSymbol completingRetry;

    public static final SentinelSymbol tooLateToCancel;

    public static final SentinelSymbol sealed;

    /**
     * One shared box per boolean value, so callers need not allocate a new one.
     */
    public static final BooleanBox falseBox;

    public static final BooleanBox trueBox;

    static {
        completingAlready = new SentinelSymbol("COMPLETING_ALREADY");
        completingWaitingChildren = new SentinelSymbol("COMPLETING_WAITING_CHILDREN");
        completingRetry = new SentinelSymbol("COMPLETING_RETRY");
        tooLateToCancel = new SentinelSymbol("TOO_LATE_TO_CANCEL");
        sealed = new SentinelSymbol("SEALED");
        falseBox = new BooleanBox(false);
        trueBox = new BooleanBox(true);
    }

    public SdkUtils() {
    }

    public SdkUtils(FactoryToken token) {
    }

    /**
     * A scope needs a JobElement. If the context has none, a DefaultExceptionContext with a null
     * argument is added; otherwise the context is used unchanged.
     */
    public static final ContextScope newCoroutineScope(CoroutineContext context) {
        return new ContextScope(
                context.get(JobElement.Key.INSTANCE) == null ? context.plus(new DefaultExceptionContext(null)) : context
        );
    }

    /**
     * Returns true if any listed class loads, or if the launch activity cannot be loaded. Returns
     * false for a null loader, a missing launch intent, or a launch activity that loads. Failed
     * lookups go to createFailure and are otherwise ignored.
     */
    public static boolean isPackageShelled(ClassLoader classLoader, String packageName, int flags) {
        if (classLoader == null) {
            return false;
        }

        // entry classes of known packer shells
        for (String shellClass : (List<String>) CommonUtils.listOf(new String[]{"s.h.e.l.l.S", "com.shell.SuperApplication",
                "com.secshell.shellwrapper.SecAppWrapper", "com.tencent.StubShell.TxAppEntry", "com.stub.StubApp",
                "com.baidu.protect.StubApplication"})) {
            try {
                classLoader.loadClass(shellClass);
                return true;
            } catch (Throwable e) {
                Logger3.createFailure(e);
            }
        }

        Intent launchIntent = FCore.Companion.get().getLaunchIntentForPackage(packageName, flags);
        if (launchIntent == null) {
            return false;
        }

        try {
            ComponentName component = launchIntent.getComponent();
            if (component == null) {
                // A launch intent without a component ends here and is reported as shelled by the
                // catch below.
                throw new NullPointerException();
            }
            classLoader.loadClass(component.getClassName());
            return false;
        } catch (Throwable e) {
            // a launch activity that cannot be loaded also counts as shelled
            Logger3.createFailure(e);
            return true;
        }
    }


    /**
     * Returns null when there is no client. Otherwise the cached id is returned, and
     * reportResult(0, …) is called each time. The first query blocks for up to 2000 ms and may
     * still return a null id after a timeout.
     */
    public static String queryVmsId(Context context) {
        VmsClient client = VmsClient.getInstance(context);
        String id = null;
        if (client != null) {
            String cachedId = VmsClient.cachedId;
            if (cachedId != null) {
                VmsClient.reportResult(0, cachedId);
                id = VmsClient.cachedId;
            } else {
                Object lock = VmsClient.lock;
                synchronized (lock) {
                    VmsClient.requestId(0, null);
                    long startTime = SystemClock.uptimeMillis();
                    try {
                        lock.wait(2000L);
                    } catch (InterruptedException e) {
                        Log.e("VMS_SDK_Client", "queryId: lock error");
                    }
                    // The wait gives no sign of a timeout, so elapsed time is measured instead.
                    // The result is only logged.
                    if (SystemClock.uptimeMillis() - startTime >= 2000L) {
                        Log.d("VMS_SDK_Client", "query timeout");
                    }
                }
                // The observer is registered after the first query if none exists yet.
                if (VmsClient.idObserver == null) {
                    VmsClient.registerObserver(VmsClient.appContext);
                }
                VmsClient.reportResult(0, VmsClient.cachedId);
                id = VmsClient.cachedId;
            }
        }
        return id;
    }

    /**
     * Throws unless initialized, and throws on the main thread. Returns "" when the service is not
     * connected or the remote call fails. Callers are serialized on helper's monitor, and a first
     * call can block for up to 3 s.
     */
    public static String getHeytapOpenId(Context context) {
        if (!initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        OpenIdHelper helper = OpenIdHelper.Holder.INSTANCE;
        Context appContext = context.getApplicationContext();
        String openId;
        synchronized (helper) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (helper.service == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE.
                if (appContext.bindService(intent, helper.connection, 1)) {
                    // wait for the service connection
                    synchronized (helper.lock) {
                        try {
                            // Returns on a notify of helper.lock or after 3 s. The service is
                            // checked again below either way.
                            helper.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (helper.service == null) {
                    openId = "";
                } else {
                    try {
                        openId = helper.getOpenId(appContext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        openId = "";
                    }
                }
            } else {
                try {
                    openId = helper.getOpenId(appContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    openId = "";
                }
            }
        }
        return openId;
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap<>();
    }

    public static final void requirePositiveParallelism(int parallelism) {
        // 1 and above pass; 0 and negatives throw.
        if (!(parallelism >= 1)) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * True only when a context exists and READ_PHONE_STATE is granted (0 is PERMISSION_GRANTED). A
     * context without a package name is checked as "".
     */
    public static boolean hasPhoneStatePermission() {
        PrivacySentry.Privacy privacy = PrivacySentry.Privacy.Ϳ_2;
        Context context = privacy.getContext();
        PackageManager packageManager = context == null ? null : context.getPackageManager();
        if (packageManager != null) {
            Context appContext = privacy.getContext();
            String packageName;
            if (appContext == null || (packageName = appContext.getPackageName()) == null) {
                packageName = "";
            }
            if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) == 0) {
                return true;
            }
        }
        return false;
    }

    public static final int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        // Unit 1 is COMPLEX_UNIT_DIP. For example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        float px = TypedValue.applyDimension(1, (float) dp, resources.getDisplayMetrics());
        if (Float.isNaN(px)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(px);
    }

    /**
     * Builds a thread label, a description and a call-stack string. The record is stored only when
     * Ϳ_4 is false, but listeners are always called.
     */
    public static void recordCall(String funName, String methodDocumentDesc, boolean hitCache, String argsValue) {
        Thread thread = Thread.currentThread();
        String methodProcessResult = funName + "-\n线程名: " + thread.getName();
        String valueMsg = new StringBuilder().append(hitCache ? "命中缓存--" : "").append(methodDocumentDesc)
                .append(argsValue != null && argsValue.length() > 0 ? "--参数: ".concat(argsValue) : "").toString();
        Thread currentThread = Thread.currentThread();

        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        StringBuilder sbf = new StringBuilder();

        for (StackTraceElement element : stackTrace) {
            if (!element.getMethodName().equals("getThreadStackTrace") && !element.getMethodName().equals("getStackTrace")) {
                String className = element.getClassName();
                // frames of the privacy proxies themselves are left out
                if (!kotlin.text.u528.ࢳ(className, "PrivacyProxy", false)) {
                    className = element.getClassName();
                    if (!kotlin.text.u528.ࢳ(className, "PrivacySensorProxy", false)) {
                        // The " <- " separator goes only between frames, so the first frame has
                        // none.
                        if (sbf.length() > 0) {
                            sbf.append(" <- ");
                            sbf.append(System.getProperty("line.separator"));
                        }

                        sbf.append(MessageFormat.format("{0}.{1}() {2}", element.getClassName(), element.getMethodName(), Integer.valueOf(element.getLineNumber())));
                    }
                }
            }
        }

        String stack = sbf.toString();
        if (!PrivacySentry.Privacy.Ϳ_4.get()) {
            CallRecord record = new CallRecord(methodProcessResult, valueMsg, stack);
            CallRecorderRegistry.records.add(record);
        }

        PrivacyConfig config = PrivacySentry.Privacy.Ϳ();
        if (config != null) {
            ArrayList<ArgumentChecker> listeners = config.listeners;
            if (listeners != null) {
                for (ArgumentChecker listener : listeners) {
                    listener.validate(methodProcessResult, valueMsg, stack);
                }
            }
        }
    }

    public static void recordCallWithDefaults(String funName, String methodDocumentDesc, String argsValue, boolean ignored, boolean hitCache, int defaultsMask) {
        // defaultsMask bits: 2 blanks the description, 4 blanks the args, 0x10 forces hitCache to
        // false. The "ignored" flag is unused.
        recordCall(funName, (defaultsMask & 2) != 0 ? "" : methodDocumentDesc, (defaultsMask & 0x10) != 0 ? false : hitCache, (defaultsMask & 4) != 0 ? "" : argsValue);
    }

    public static AnimatableKeyframeValue parseKeyframeValue(com.airbnb.lottie.parser.moshi.u37f reader, Composition composition) throws IOException {
        return new AnimatableKeyframeValue(0, KeyframeListParser.parse(reader, composition, 1.0F, PlainValueParser.INSTANCE, false));
    }

    public static AnimatableScaledValue parseScaledValue(JsonReader reader, Composition composition, boolean scaleToDp) throws IOException {
        return new AnimatableScaledValue(KeyframeListParser.parse(reader, composition, scaleToDp ? DpUtils.dpScale() : 1.0F, ScaledValueParser.INSTANCE, false));
    }

    public static AnimatableTypedValue parseTypedValue(com.airbnb.lottie.parser.moshi.u37f reader, Composition composition) throws IOException {
        return new AnimatableTypedValue(0, KeyframeListParser.parse(reader, composition, 1.0F, MiscUtils.valueParser, false));
    }

    public static AnimatableKeyframeValue parseDpKeyframeValue(com.airbnb.lottie.parser.moshi.u37f reader, Composition composition) throws IOException {
        // Unlike parseKeyframeValue, this scales by dpScale(), passes true to the parser and
        // passes 1 as the first argument.
        return new AnimatableKeyframeValue(1, KeyframeListParser.parse(reader, composition, DpUtils.dpScale(), DpValueParser.INSTANCE, true));
    }

    /**
     * Finds the segment holding byte pos by searching for pos+1 among the first segment-count
     * directory entries. With a directory starting [3, 7]: pos 2 matches 3 exactly and gives
     * segment 0, while pos 3 searches for 4, is not found and gives insertion point 1.
     */
    public static final int segmentIndex(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.getDirectory$okio();
        int key = pos + 1;
        int size = byteString.getSegments$okio().length;

        // binary search over the first `size` entries of the directory
        int low = 0;
        int high = size - 1;
        int index;
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            // The unsigned shift keeps low+high from turning negative.
            int mid = (low + high) >>> 1;
            int midValue = directory[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }

        // ~index turns the not-found value -(insertion)-1 back into the insertion point.
        return index < 0 ? ~index : index;
    }

    /**
     * If starting fails, completion gets the failure and the exception is also rethrown.
     */
    public static void startCoroutine(SuspendFunction block, Object receiver, ContinuationHandle completion) {
        try {
            MiscUtils.resumeCancellable(CommonUtils.intercepted(CommonUtils.createCoroutineUninterceptedWithReceiver(block, receiver, completion)), UnitValue.INSTANCE, null);
        } catch (Throwable e) {
            completion.resumeWith(Logger3.createFailure(e));
            throw e;
        }
    }

    /**
     * Runs block in the caller's thread. Returns COROUTINE_SUSPENDED when the block suspends or
     * when completion waits for children. An exceptional final state is thrown; any other state is
     * unwrapped.
     */
    public static final Object runUndispatched(CoroutineCore scope, CoroutineCore receiver, SuspendFunction block) {
        Object state;
        try {
            state = block.invoke(receiver, scope);
        } catch (Throwable e) {
            // A thrown exception becomes a completed state, so makeCompleting records it like any
            // other result.
            state = new CompletedState(e, false);
        }

        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (state != result) {
            Object finalState = scope.makeCompleting(state);
            if (finalState != completingWaitingChildren) {
                if (finalState instanceof CompletedState) {
                    throw sneakyThrow(((CompletedState) finalState).cause);
                }

                result = unwrapResult(finalState);
            }
        }

        return result;
    }

    public static void throwErrors(ArrayList errors) {
        // Null or empty does nothing. A single RuntimeException or Error is rethrown as is, and a
        // single checked one is wrapped. Two or more become one CompositeException.
        if (errors != null && !errors.isEmpty()) {
            if (errors.size() == 1) {
                Throwable exception = (Throwable) errors.get(0);
                if (exception instanceof RuntimeException) {
                    throw (RuntimeException) exception;
                }

                if (exception instanceof Error) {
                    throw (Error) exception;
                }

                throw new RuntimeException(exception);
            }

            throw new CompositeException(errors);
        }
    }

    public static void throwIfFatal(Throwable t) {
        // Only these types are rethrown; any other throwable returns normally for the caller to
        // handle.
        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        } else if (t instanceof OnErrorFailedException) {
            throw (OnErrorFailedException) t;
        } else if (t instanceof OnCompletedFailedException) {
            throw (OnCompletedFailedException) t;
        } else if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static final Object unwrapResult(Object value) {
        // A non-holder, or a holder with a null result, is returned unchanged.
        ResultHolder holder = value instanceof ResultHolder ? (ResultHolder) value : null;
        if (holder != null) {
            ResultValue inner = holder.result;
            if (inner != null) {
                value = inner;
            }
        }

        return value;
    }

}

