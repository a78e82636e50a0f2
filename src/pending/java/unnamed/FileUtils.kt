package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.util.ArraySet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.airbnb.lottie.parser.moshi.JsonReader
import com.yl.lib.sentry.hook.PrivacySentry
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.hypot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.hasCopyableElements
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

@SuppressLint("StaticFieldLeak")
public object FileUtils : ValueParser<Float>, Supplier, Parser<Any>, Provider {
    @JvmField
    public val instance: FileUtils = FileUtils
    @JvmField
    public val EMPTY: SentinelSymbol = SentinelSymbol("EMPTY")
    @JvmField
    public val offerSuccess: SentinelSymbol = SentinelSymbol("OFFER_SUCCESS")
    @JvmField
    public val offerFailed: SentinelSymbol = SentinelSymbol("OFFER_FAILED")
    @JvmField
    public val pollFailed: SentinelSymbol = SentinelSymbol("POLL_FAILED")
    @JvmField
    public val defaultHelper: FileUtils = FileUtils
    @JvmField
    public val rgbToXyzMatrix: Array<FloatArray> = arrayOf(floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
    @JvmField
    public val xyzToRgbMatrix: Array<FloatArray> = arrayOf(floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))
    @JvmField
    public val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
    @JvmField
    public val srgbToXyzMatrix: Array<FloatArray> = arrayOf(floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))
    @JvmField
    public val closed: SentinelSymbol = SentinelSymbol("CLOSED")
    @JvmField
    public val removedTask: SentinelSymbol = SentinelSymbol("REMOVED_TASK")
    @JvmField
    public val closedEmpty: SentinelSymbol = SentinelSymbol("CLOSED_EMPTY")
    @JvmField
    public val secondHelper: FileUtils = FileUtils
    @JvmField
    public val nullToken: SentinelSymbol = SentinelSymbol("NULL")
    @JvmField
    public val thirdHelper: FileUtils = FileUtils
    @JvmField
    public val hexDigits: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    @JvmField
    public var cachedList: ArrayList<Any>? = null
    public lateinit var context: Context


    @JvmStatic
    public fun addSuppressed(e: Throwable, exception: Throwable) {
        if (e !== exception) {
            ExceptionsH.implementations.addSuppressed(e, exception)
        }
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package can be found
     * for the uid, and -2 when the app op mode is anything but 0.
     */
    @JvmStatic
    public fun checkOpPermission(context: Context, permission: String): Int {
        var myPid = android.os.Process.myPid()
        var myUid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        // Permissions with no app op mapping count as granted after the runtime check alone.
        var permissionToOp = AppOpsManager.permissionToOp(permission) ?: return 0
        if (packageName == null) {
            var packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid == null || packagesForUid.isEmpty()) {
                return -1
            }
            packageName = packagesForUid[0]
        }
        var mode: Int
        // Own-package path: taken when packageName is still the context's own. When it came from
        // getPackagesForUid, the op is noted as a proxy op instead.
        if (android.os.Process.myUid() == myUid && Objects.equals(context.packageName, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                var appOpsManager = AppOpsHelper.getSystemService(context)
                // On API 29+ the calling uid is checked first. Only when that gives 0
                // (MODE_ALLOWED) is the own uid checked with the op package name, so both must
                // pass.
                mode = AppOpsHelper.checkOpNoThrow(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName)
                if (mode == 0) {
                    mode = AppOpsHelper.checkOpNoThrow(appOpsManager, permissionToOp, myUid, AppOpsHelper.getOpPackageName(context))
                }
            } else {
                // noteProxyOpNoThrow records the op as well as checking it, unlike checkOpNoThrow
                // above.
                mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(permissionToOp, packageName)
            }
        } else {
            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(permissionToOp, packageName)
        }
        if (mode != 0) {
            return -2
        }
        return 0
    }

    @JvmStatic
    public fun withAlpha(color: Int, alpha: Int): Int {
        // Alpha is scaled, not replaced: colour alpha 128 with alpha 128 gives 128 × 128 / 255 =
        // 64.
        return ColorUtils.withAlpha(color, (Color.alpha(color) * alpha) / 255)
    }


    @JvmStatic
    public fun newFragmentFactory(fragment: Fragment, viewModelType: ViewModelFactory, storeProducer: Function0<Any>, factoryProducer: Function0<Any>): ViewModelLazy<Any> {
        return ViewModelLazy(viewModelType, storeProducer, factoryProducer)
    }

    @JvmStatic
    public fun dimenPx(view: View, resId: Int): Int {
        return view.context.resources.getDimensionPixelSize(resId)
    }

    /**
     * Distance from the centre to the farthest corner of the rectangle from (0,0) to
     * (right,bottom). For centre (30,40), right 100, bottom 100, the corners give 50, 80.6, 92.2
     * and 67.1, so the result is 92.2.
     */
    @JvmStatic
    public fun maxCornerDistance(centerX: Float, centerY: Float, right: Float, bottom: Float): Float {
        var topLeft = hypot((0.0f - centerX).toDouble(), (0.0f - centerY).toDouble()).toFloat()
        var topRight = hypot((right - centerX).toDouble(), (0.0f - centerY).toDouble()).toFloat()
        var bottomRight = hypot((right - centerX).toDouble(), (bottom - centerY).toDouble()).toFloat()
        var bottomLeft = hypot((0.0f - centerX).toDouble(), (bottom - centerY).toDouble()).toFloat()
        return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) topLeft else if (topRight > bottomRight && topRight > bottomLeft) topRight else if (bottomRight > bottomLeft) bottomRight else bottomLeft
    }

    @JvmStatic
    public fun ensureActive(context: CoroutineContext) {
        // A context with no Job never throws here.
        var job = context[Job.Key] as Job?
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /**
     * RGB channels are blended in linear light and converted back to sRGB, while alpha is blended
     * directly. Equal colours return early so the round trip cannot shift them by a rounding step.
     */
    @JvmStatic
    public fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
        if (startColor == endColor) {
            return startColor
        }
        var startAlpha = ((startColor shr 24) and 255) / 255.0f
        var startRed = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
        var startGreen = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
        var startBlue = srgbToLinear((startColor and 255) / 255.0f)
        var endRed = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
        var endGreen = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
        var endBlue = srgbToLinear((endColor and 255) / 255.0f)
        var alpha = Interpolation.lerp(((endColor shr 24) and 255) / 255.0f, startAlpha, fraction, startAlpha)
        var red = Interpolation.lerp(endRed, startRed, fraction, startRed)
        var green = Interpolation.lerp(endGreen, startGreen, fraction, startGreen)
        var blue = Interpolation.lerp(endBlue, startBlue, fraction, startBlue)
        // Each channel is assumed to lie in 0..1 so it fits in 8 bits. Shifting alpha by 24 sets
        // the sign bit for alpha at or above 128, as ARGB ints expect.
        return (Math.round(alpha * 255.0f) shl 24) or (Math.round(linearToSrgb(red) * 255.0f) shl 16) or (Math.round(linearToSrgb(green) * 255.0f) shl 8) or Math.round(linearToSrgb(blue) * 255.0f)
    }

    @JvmStatic
    public fun resolveAttrData(context: Context, attr: Int, defaultValue: Int): Int {
        var resolveAttrData = ThemeResolver.resolveAttrData(context, attr)
        if (resolveAttrData != null) {
            return resolveAttrData.data
        }
        return defaultValue
    }

    @JvmStatic
    public fun resolveAttr(view: View, attr: Int): Int {
        return ThemeResolver.resolveAttr(view.context, attr, view.javaClass.canonicalName)
    }

    /**
     * The 0.5 offset rounds when the caller truncates to Int: value 10 at density 2.75 gives 27.5
     * + 0.5 = 28.0. The context must be assigned before the first call.
     */
    @JvmStatic
    public fun dp(value: Int): Float {
        return (value * context.resources.displayMetrics.density) + 0.5f
    }

    /**
     * getDeclaredMethod sees only the class's own methods, including non-public ones, so the
     * superclass chain is walked. Returns null when no class declares the method.
     */
    @JvmStatic
    public fun findRequestPermissionsMethod(clazz: Class<*>, parameterTypes: Array<Class<*>>): Method? {
        var current: Class<*>? = clazz
        while (true) {
            try {
                return current!!.getDeclaredMethod("requestPermissions", *parameterTypes)
            } catch (e: NoSuchMethodException) {
                val parent = current!!.superclass
                if (parent == null) {
                    return null
                }
                current = parent
            }
        }
    }

    /**
     * Plain continuations get a new core with mode 1. A dispatched one reuses its claimed
     * continuation only when resetStateReusable succeeds, and otherwise gets a new core with mode
     * 2.
     */
    @JvmStatic
    public fun <T> recoverResult(continuation: Continuation<T>): CoroutineCore<T> {
        if (continuation !is DispatchedCore<*>) {
            return CoroutineCore(1, continuation)
        }
        var claimed = (continuation as DispatchedCore<T>).claimReusableContinuation()?.takeIf { it.resetStateReusable() }
        return claimed ?: CoroutineCore(2, continuation)
    }

    /**
     * Extensions are cached per class. A cached null entry throws the NPE below. When no factory
     * is registered, extension!! throws.
     */
    @JvmStatic
    public fun getOrCreateExtension(fastAdapter: FastAdapterHolder): FastAdapterExtension {
        var extensionsCache = fastAdapter.extensionsCache
        var extension: AdapterExtension? = null
        if (extensionsCache.containsKey(FastAdapterExtension::class.java)) {
            extension = extensionsCache.getOrDefault(FastAdapterExtension::class.java, null) as AdapterExtension?
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type T of com.mikepenz.fastadapter.FastAdapter.getOrCreateExtension"
                )
        } else {
            var factory = ExtensionFactories.factories[FastAdapterExtension::class.java]
            var created = factory?.create(fastAdapter) as? AdapterExtension
            if (created != null) {
                extensionsCache.put(FastAdapterExtension::class.java, created)
                extension = created
            }
        }
        return extension!! as FastAdapterExtension
    }

    @JvmStatic
    public fun getStringRes(resId: Int, vararg args: Any): String {
        // With no args the plain getString is used, so format specifiers in the string stay
        // literal.
        if (args.isEmpty()) {
            return context.getString(resId)
        }
        return context.getString(resId, *args)
    }

    /**
     * The context's own handler takes the exception when present. If that handler throws something
     * else, its failure is wrapped, the original is attached as suppressed, and the wrapper goes
     * to the global handler. If it rethrows the same exception, that exception is reported as is.
     */
    @JvmStatic
    public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var reported = exception
        try {
            var handler = context[CoroutineExceptionHandler.Key] as CoroutineExceptionHandler?
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (e: Throwable) {
            if (exception !== e) {
                var wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                addSuppressed(wrapped, exception)
                reported = wrapped
            }
            handleCoroutineExceptionImpl(context, reported)
            return
        }
        handleCoroutineExceptionImpl(context, exception)
    }

    @JvmStatic
    public fun isDarkTheme(context: Context): Boolean {
        var resolveColor = secondHelper.resolveColor(context, attr = android.R.attr.textColorPrimary)
        // Weighted luma of the primary text colour uses weights 0.299, 0.587 and 0.114. Black text
        // gives 1 − 0 = 1, so true. White text gives 0, so false. An unresolved colour 0 gives
        // false.
        return resolveColor != 0 && (1 - ((Color.red(resolveColor) * 0.299) + (Color.green(resolveColor) * 0.587) + (Color.blue(resolveColor) * 0.114)) / 255) >= 0.5
    }

    @JvmStatic
    public fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, root: ViewGroup?): View {
        // attachToRoot is false, so root only supplies layout params and the caller adds the view.
        var inflate = LayoutInflater.from(parent.context).inflate(layoutRes, root, false)
        return inflate
    }

    @JvmStatic
    public fun invalidateInputMaxLength(dialog: MaterialDialog, lengthChecking: Boolean) {
        var length: Int
        var editText = dialog.getInputField()
        var contentLength = editText.text?.length
        if (contentLength != null) {
            length = contentLength
        } else {
            length = 0
        }
        // With empty text the button is left alone unless lengthChecking is set.
        if (lengthChecking || length > 0) {
            var textInputLayout = dialog.getInputLayout()
            var maxLength = textInputLayout.counterMaxLength
            // Without a counter maximum (0 or less) the positive button is never changed here.
            if (maxLength > 0) {
                DirectoryUtils.setVisibleIf(dialog, WhichButton.POSITIVE, length <= maxLength)
            }
        }
    }

    /**
     * A missing method is a no-op. Any reflection or invocation failure is printed and swallowed.
     */
    @JvmStatic
    public fun invokeMethod(obj: Any, parameterTypes: Array<Class<*>>, args: Array<Any>) {
        try {
            var findRequestPermissionsMethod = findRequestPermissionsMethod(obj.javaClass, parameterTypes)
            if (findRequestPermissionsMethod != null) {
                findRequestPermissionsMethod.isAccessible = true
                findRequestPermissionsMethod.invoke(obj, *args)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * True when relative luminance Y is above 50 of 100. White gives Y 100, so true. 0x808080
     * gives about 21.6, so false. Colour 0 always gives false.
     */
    @JvmStatic
    public fun isColorDark(color: Int): Boolean {
        if (color != 0) {
            var tempArray = ColorUtils.tempArray
            // The scratch array is created once and stored back for later calls.
            var outXyz = tempArray.get() as DoubleArray?
            if (outXyz == null) {
                outXyz = DoubleArray(3)
                tempArray.set(outXyz)
            }
            var red = Color.red(color)
            var green = Color.green(color)
            var blue = Color.blue(color)
            if (outXyz.size != 3) {
                throw IllegalArgumentException("outXyz must have a length of 3.")
            }
            var sr = red / 255.0
            sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
            var sg = green / 255.0
            sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
            var sb = blue / 255.0
            sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
            outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
            outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
            outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
            if (outXyz[1] / 100.0 > 0.5) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    public fun isRtl(view: View): Boolean {
        var configuration = view.resources.configuration
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        return configuration.layoutDirection == 1
    }

    @JvmStatic
    public fun isVisible(view: View): Boolean {
        // Visibility 0 is View.VISIBLE. Buttons also need non-blank text to count as visible.
        if (view is Button) {
            if (view.visibility != 0 || StringUtils.isBlank(view.text.trim())) {
                return false
            }
        } else if (view.visibility != 0) {
            return false
        }
        return true
    }

    @JvmStatic
    public fun wrapArray(array: Array<Any>): ArrayWrapper<Any> {
        return ArrayWrapper(array)
    }

    /**
     * Flag bit 1 drops the dispatcher from the added context. Flag bit 2 selects
     * CoroutineStart.DEFAULT and must be set, since start is null otherwise and start!! throws.
     */
    @JvmStatic
    public fun launchCoroutine(
        scope: CoroutineScopeHolder,
        dispatcher: CoroutineDispatcher,
        block: SuspendFunction,
        flags: Int
    ): CoroutineBase {
        var context: CoroutineContext = dispatcher
        if (flags and 1 != 0) {
            context = EmptyCoroutineContext
        }
        var start: CoroutineStart? = if (flags and 2 != 0) CoroutineStart.DEFAULT else null
        var newContext = foldCopies(scope.coroutineContext(), context, true)
        var defaultDispatcher = Dispatchers.defaultDispatcher
        // A context with no interceptor gets the Default dispatcher added, so the coroutine always
        // has one to run on.
        if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor.Key] == null) {
            newContext = newContext + defaultDispatcher
        }

        var coroutineBase: CoroutineBase
        if (start!!.isLazy) {
            coroutineBase = LazyCoroutine(newContext, block)
        } else {
            coroutineBase = CoroutineBase(newContext, true)
        }
        start.invoke(block, coroutineBase, coroutineBase)
        return coroutineBase
    }

    @JvmStatic
    public fun blendAlpha(fraction: Float, background: Int, foreground: Int): Int {
        return ColorUtils.blend(ColorUtils.withAlpha(foreground, Math.round(Color.alpha(foreground) * fraction)), background)
    }

    /**
     * The sentinel default tells a missing key from a stored value. The first element is true only
     * when the key exists, and then the stored value is returned instead of defValue.
     */
    @JvmStatic
    public fun getPrivacyValue(key: String, defValue: String?): Pair<Boolean, String?> {
        if (getPrivacyPreferences() == null) {
            return Pair(false, defValue)
        }
        var privacyPreferences = getPrivacyPreferences()
        var string = privacyPreferences?.getString(key, "|PrivacyEmpty|")
        var result = string
        return Pair("|PrivacyEmpty|" != result, if ("|PrivacyEmpty|" != result) result else defValue)
    }


    /**
     * An attribute takes precedence over baseId. A resolved colour of 0 (transparent) counts as
     * unset and falls back to defaultColor when one is given.
     */
    @JvmStatic
    public fun resolveColor(context: Context, @ColorRes baseId: Int? = null, @AttrRes attrId: Int? = null, defaultColor: (() -> Int)? = null): Int {
        return if (attrId != null) {
            var obtainStyledAttributes = context.theme.obtainStyledAttributes(intArrayOf(attrId))
            try {
                var color = obtainStyledAttributes.getColor(0, Color.TRANSPARENT)
                if (color != 0 || defaultColor == null) {
                    color
                } else {
                    defaultColor.invoke()
                }
            } finally {
                // The typed array is recycled even when getColor or defaultColor throws.
                obtainStyledAttributes.recycle()
            }
        } else {
            ContextHelper.Api23.getColor(context, baseId ?: 0)
        }
    }

    @JvmStatic
    public fun MaterialDialog.resolveColor(
        @AttrRes attrRes: Int? = null,
        defaultColor: (() -> Int)? = null
    ): Int {
        return resolveColor(windowContext, null, attrRes, defaultColor)
    }

    @JvmStatic
    public fun resolveDialogText(materialDialog: MaterialDialog, @StringRes res: Int? = null, @StringRes fallback: Int? = null): CharSequence? {
        var context = materialDialog.windowContext
        // res wins over fallback. Both null or 0 give null instead of a resource lookup.
        var resourceId = res ?: fallback ?: 0
        return if (resourceId != 0) context.resources.getText(resourceId) else null
    }

    /**
     * Failure state resumes with Result.failure. Otherwise the value is read from the same state
     * snapshot, so the result and the exception check always agree.
     */
    @JvmStatic
    public fun <T> resumeWithResult(task: ResultHolder<T>, continuation: Continuation<T>, undispatched: Boolean) {
        var state = task.getResult()
        var exception = task.getExceptionalResult(state)
        var result: Result<T>
        if (exception != null) {
            result = Result.failure(exception)
        } else {
            result = Result.success(task.valueOf(state) as T)
        }
        if (undispatched) {
            var dispatched = continuation as DispatchedCore<T>
            var delegate = dispatched.delegate
            var context = delegate.context
            // The undispatched path installs the delegate's thread context elements around
            // resumeWith, so the resumed code sees them on this thread.
            var oldValue = updateThreadContext(context, dispatched.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                delegate.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                dispatched.delegate.resumeWith(result)
            } finally {
                // The old context is restored unless an undispatched completion exists and reports
                // that it will restore it itself.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    @JvmStatic
    public fun findActivity(context: Context?): Activity? {
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    @JvmStatic
    public fun setPaddings(
        view: View?,
        left: Int = view?.paddingLeft ?: 0,
        top: Int = view?.paddingTop ?: 0,
        right: Int = view?.paddingRight ?: 0,
        bottom: Int = view?.paddingBottom ?: 0
    ) {
        // setPadding is called only when a value differs, so unchanged padding triggers no layout
        // request. Omitted sides keep their current padding.
        if (view != null && (left != view.paddingLeft || top != view.paddingTop || right != view.paddingRight || bottom != view.paddingBottom)) {
            view.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Three paths. An unchanged context runs the block in place. A new context with the same
     * interceptor runs undispatched with its thread context swapped in. Any other context is
     * dispatched, and its result can be the suspend marker.
     */
    @JvmStatic
    public fun withContextSafe(context: CoroutineContext, block: SuspendFunction, continuation: Continuation<Any?>): Any? {
        var result: Any?
        var oldContext = continuation.context
        var newCoroutineContext: CoroutineContext
        // Without copyable elements a plain plus gives the same result as folding copies.
        if (!context.hasCopyableElements()) {
            newCoroutineContext = oldContext.plus(context)
        } else {
            newCoroutineContext = foldCopies(oldContext, context, false)
        }
        // A cancelled Job in the merged context throws here, before the block starts.
        ensureActive(newCoroutineContext)
        if (newCoroutineContext === oldContext) {
            var scopedCoroutine = ScopedCoroutine(continuation, newCoroutineContext)
            result = CoroutineCoreKt.startUndispatched(scopedCoroutine, scopedCoroutine, block)
        } else if (newCoroutineContext[ContinuationInterceptor.Key] == oldContext[ContinuationInterceptor.Key]) {
            var undispatchedCoroutine = UndispatchedCoroutine(continuation, newCoroutineContext)
            var updateThreadContext = updateThreadContext(newCoroutineContext, null)
            try {
                result = CoroutineCoreKt.startUndispatched(undispatchedCoroutine, undispatchedCoroutine, block)
            } finally {
                // The thread context is restored even when the block throws.
                restoreThreadContext(newCoroutineContext, updateThreadContext)
            }
        } else {
            var dispatchingCoroutine = DispatchingCoroutine(continuation, newCoroutineContext)
            CoroutineCoreKt.startCoroutine(block, dispatchingCoroutine, dispatchingCoroutine)
            result = dispatchingCoroutine.getResult()
        }
        return result
    }


    /**
     * Y for L* 50: ((50 + 16) / 116)^3 × 100 = 0.569^3 × 100 ≈ 18.42.
     */
    @JvmStatic
    public fun defaultLuminance(): Float {
        return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
    }

    @JvmStatic
    public fun srgbToLinear(component: Float): Float {
        // Standard sRGB decoding on 0..1: 0.5 becomes about 0.214.
        return if (component <= 0.04045f) component / 12.92f else Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    @JvmStatic
    public fun linearToSrgb(component: Float): Float {
        // Inverse of srgbToLinear. The exponent is 1/2.4.
        return if (component <= 0.0031308f) component * 12.92f
        else (Math.pow(component.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    @JvmStatic
    public fun hexDigitValue(c: Char): Int {
        // Both letter cases are accepted. Any other character throws.
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    @JvmStatic
    public fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
        var job = context[Job.Key] as Job?
        job?.cancel(cause)
    }

    @JvmStatic
    public fun checkArgument(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    public fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    public fun ensureNotNull(value: Any?, message: String?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        // Identical references, including two nulls, return 0 without calling compareTo. Otherwise
        // null sorts first.
        if (a === b) {
            return 0
        }
        if (a == null) {
            return -1
        }
        if (b == null) {
            return 1
        }
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }

    @JvmStatic
    public fun getJob(context: CoroutineContext): Job {
        return context[Job.Key] as Job?
            ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    }

    @JvmStatic
    public fun getPrivacyPreferences(): SharedPreferences? {
        var privacyContext = PrivacySentry.Privacy.getContext()
        return privacyContext?.getSharedPreferences("sentry", 0)
    }

    /**
     * Clamps the ends: L* below 1 gives opaque black and above 99 gives opaque white. For L* 50,
     * fy = 66/116 = 0.569 and Y = 0.184 × 100 = 18.42.
     */
    @JvmStatic
    public fun lstarToArgb(lstar: Float): Int {
        if (lstar < 1.0f) {
            return -16777216
        }
        if (lstar > 99.0f) {
            return -1
        }
        var fy = (lstar + 16.0f) / 116.0f
        var yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
        var cube = fy * fy * fy
        // X and Z use the same cube as Y, so every result is a neutral grey once scaled by the
        // reference white in whitePoint.
        var xNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        var zNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        return ColorUtils.xyzToColor(
            (xNormalized * whitePoint[0]).toDouble(),
            (yNormalized * whitePoint[1]).toDouble(),
            (zNormalized * whitePoint[2]).toDouble()
        )
    }

    @JvmStatic
    public fun linearized(component: Int): Float {
        // Gives linear light on a 0..100 scale: 255 gives 100, and 128 gives about 21.6.
        var normalized = component / 255.0f
        return (if (normalized <= 0.04045f) normalized / 12.92f else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()) * 100.0f
    }

    public override fun onCreateViewHolder(fastAdapter: ViewHolderAdapter<*>, parent: RecyclerView, viewHolderFactory: ViewHolderFactory): RecyclerView.ViewHolder {
        return viewHolderFactory.create(parent)
    }

    public override fun onPostBindView(fastAdapter: ViewHolderAdapter<*>, viewHolder: RecyclerView.ViewHolder, viewHolderFactory: ViewHolderFactory): RecyclerView.ViewHolder {
        var cachedList = fastAdapter.asCached
        // The click listener list is created once and kept on the adapter for every later bind.
        if (cachedList == null) {
            cachedList = LinkedList()
            fastAdapter.asCached = cachedList
        }
        DirectoryUtils.bindClickListeners(viewHolder, cachedList)
        if (viewHolderFactory is ItemAdapterProvider) {
            var adapterList = viewHolderFactory.getAdapterList()
            if (adapterList != null) {
                DirectoryUtils.bindClickListeners(viewHolder, adapterList)
            }
        }
        return viewHolder
    }

    public override fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    public override fun createQueue(): ArrayDeque<Any> {
        return ArrayDeque()
    }

    @Throws(IOException::class)
    public override fun parse(reader: JsonReader, scale: Float): Float {
        return JsonValues.readFloat(reader) * scale
    }

    public fun applyTextColors(view: TextView?, context: Context, @AttrRes primaryTextColor: Int?, @AttrRes helperTextColor: Int?) {
        if (view != null) {
            if (primaryTextColor != null || helperTextColor != null) {
                if (primaryTextColor != null) {
                    resolveColor(context, attrId = primaryTextColor).takeIf { it != 0 }?.let { view.setTextColor(it) }
                }
                if (helperTextColor != null) {
                    resolveColor(context, attrId = helperTextColor).takeIf { it != 0 }?.let { view.setHintTextColor(it) }
                }
            }
        }
    }
}
