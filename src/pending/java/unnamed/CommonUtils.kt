package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.IServiceConnection
import android.content.Context
import android.content.ContextWrapper
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ConfigurationInfo
import android.content.pm.FeatureInfo
import android.content.pm.InstrumentationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageParser
import android.content.pm.PermissionInfo
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.zenberia.util.extension.TwoStepClickListener
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageUserState
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ContextImplContext
import com.zenvolix.mirror.android.app.LoadedApkContext
import com.zenvolix.mirror.android.content.pm.ApplicationInfoLContext
import com.zenvolix.mirror.android.content.pm.PackageParserSigningDetailsContext
import com.zenvolix.mirror.android.content.pm.SigningInfoStatic
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import top.niunaijun.blackreflection.BlackReflection
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUninterceptedCoroutine
import kotlin.coroutines.intrinsics.intercepted as interceptedContinuation

@SuppressLint("SdCardPath", "NewApi")
class CommonUtils : ClickListener2Supplier, ViewListener {

    override fun onView(view: View) {
    }

    override fun onEvent() {
    }

    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    companion object {
        @JvmField
        var lastToast: Toast? = null

        @JvmField
        var imageLoader: ImageLoader? = null

        @JvmField
        var lastSnackbar: Snackbar? = null

        @JvmField
        val LOCK = CommonUtils()

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val INSTANCE = CommonUtils()







        @JvmStatic
        fun getRootContentView(activity: Activity): View {
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalStateException("Activity has no content view")
            // Exactly one child is required; zero or several children make the root ambiguous, so
            // both throw.
            return when (contentView.childCount) {
                0 -> {
                    throw IllegalStateException("Content view has no children. Provide root view explicitly")
                }
                1 -> {
                    contentView.getChildAt(0)
                }
                else -> {
                    throw IllegalStateException("More than one child view found in Activity content view")
                }
            }
        }

        @JvmStatic
        fun loadFontFromAttr(
            thisFont: MaterialDialog,
            @AttrRes attrRes: Int?
        ): Typeface? {
            // A null attribute fails at once with IllegalArgumentException.
            requireNotNull(attrRes) {
                "font: You must specify a resource ID or literal value"
            }
            val context = thisFont.windowContext
            val a = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
            var font: Typeface? = null
            try {
                val fontResId = a.getResourceId(0, 0)
                if (fontResId != 0) {
                    try {
                        // Restricted contexts skip loading and return null. Load failures are
                        // printed and also give null; the typed array is recycled in every case.
                        if (!context.isRestricted) {
                            font = FontResources.loadFont(context, fontResId, TypedValue(), 0, null, false, false)
                        }
                    } catch (ignored: Throwable) {
                        ignored.printStackTrace()
                    }
                }
            } finally {
                a.recycle()
            }
            return font
        }

        @JvmStatic
        fun getActionButton(dialog: MaterialDialog, which: WhichButton): DialogActionButton {
            val actionButton =
                dialog.view.buttonsLayout?.actionButtons?.get(which.index)
            return actionButton ?: throw IllegalStateException(
                "The dialog does not have an attached buttons layout.")
        }

        @JvmStatic
        @Suppress("deprecation")
        fun getAllocationSize(bitmap: Bitmap): Int {
            // A recycled bitmap no longer has pixel memory to measure.
            if (bitmap.isRecycled) {
                throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
            }
            return try {
                bitmap.allocationByteCount
            } catch (unused: Exception) {
                // Fallback estimate of bytes per pixel times pixel count. For example, 100 x 50
                // RGB_565 is 100 * 50 * 2 = 10000 bytes; ARGB_8888 counts 4 and RGBA_F16 counts 8.
                bitmap.width * bitmap.height * when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    else -> if (Build.VERSION.SDK_INT >= 26 && bitmap.config == Bitmap.Config.RGBA_F16) 8 else 4
                }
            }
        }

        @JvmStatic
        fun getLastIndex(list: List<*>): Int {
            // Returns -1 for an empty list.
            return list.size - 1
        }

        @JvmStatic
        val LifecycleHost.coroutineScope: LifecycleCoroutineScopeImpl
            get() {
                val lifecycle: Lifecycle = getLifecycle()
                // Lock-free creation: when two threads race, only the compareAndSet winner
                // registers its scope; the loser discards its own and loops to read the winner's.
                while (true) {
                    val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
                    if (existing != null) {
                        return existing
                    }
                    // A supervisor job, so one failing child does not cancel the whole scope.
                    val job = RootSupervisorJob(null)
                    val newScope = LifecycleCoroutineScopeImpl(
                        lifecycle,
                        MainDispatcherHolder.dispatcher.getImmediate() + job
                    )
                    if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
                        newScope.register()
                        return newScope
                    }
                }
            }

        @JvmStatic
        val ViewModel.viewModelScope: CoroutineScope
            get() {
                val tags = bagOfTags
                val scope: CoroutineScope? = if (tags == null) {
                    null
                } else {
                    synchronized(tags) {
                        bagOfTags["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
                    } as CoroutineScope?
                }
                if (scope != null) {
                    return scope
                }
                val job = RootSupervisorJob(null)
                // If another thread stored a scope first, setTagIfAbsent returns that one, so
                // every caller ends up with the same scope.
                return setTagIfAbsent(
                    CloseableCoroutineScope(MainDispatcherHolder.dispatcher.getImmediate() + job),
                    "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
                ) as CoroutineScope
            }

        @JvmStatic
        fun getImageLoader(context: Context): ImageLoader {
            // Double-checked locking on LOCK: the field is read again inside the monitor, so at
            // most one loader is ever assigned. An application context that implements
            // ImageLoaderFactory supplies its own loader.
            return imageLoader ?: synchronized(LOCK) {
                imageLoader ?: let {
                    val appContext = context.applicationContext
                    (appContext as? ImageLoaderFactory)?.newImageLoader()
                        ?: ImageLoader.Builder(context).build()
                }.also { imageLoader = it }
            }
        }

        @JvmStatic
        fun <T> Continuation<T>.intercepted(): Continuation<T> {
            return interceptedContinuation()
        }

        @JvmStatic
        fun isLgeOrSamsung(): Boolean {
            val manufacturer = Build.MANUFACTURER
            // Compared in lowercase English locale, so case in Build.MANUFACTURER does not matter
            // and the locale cannot affect the comparison.
            return manufacturer.lowercase(Locale.ENGLISH) == "lge" ||
                manufacturer.lowercase(Locale.ENGLISH) == "samsung"
        }

        @JvmStatic
        fun Item?.isNestedCancelled(): Boolean {
            return (this as? CancellableItem)?.isCancelled() ?: false
        }

        @JvmStatic
        fun LoadState?.isEmptyState(): Boolean {
            return this == LoadState.Empty
        }

        @JvmStatic
        fun View.setVisibleIf(b: Boolean?) {
            // A null flag counts as false and gives GONE, not INVISIBLE.
            if (b == true) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> = if (elements.isNotEmpty()) elements.asList() else emptyList()

        @JvmStatic
        fun Int.calculateHashCapacity(): Int {
            return when {
                this < 0 -> this  // Handle negative values
                this < 3 -> this + 1
                // Sizes a hash table so n entries stay under a 0.75 load factor without rehashing.
                // For example, 12 gives 12 / 0.75 + 1 = 17; values below 3 just add 1, and values
                // of 2^30 or more give Int.MAX_VALUE.
                this < 1073741824 -> ((this / 0.75F) + 1F).toInt()
                else -> Int.MAX_VALUE
            }
        }

        @JvmStatic
        fun setHintFromParent(view: View, info: EditorInfo, ic: InputConnection?) {
            // Acts only when an input connection exists and no hint is set; the nearest
            // HintProvider ancestor supplies the hint.
            if (ic != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is HintProvider) {
                        info.hintText = parent.hint()
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun <T> List<T>.sanitizeList(): List<T> = when (size) {
            0 -> emptyList()
            // A single element is copied into an immutable singleton; larger lists are returned as
            // is, not copied.
            1 -> singletonListOf(this[0])
            else -> this
        }

        @JvmStatic
        fun AnimatorSet.playAllAnimators(delete: ArrayList<Animator>) {
            // The longest duration plus start delay becomes the length of a no-op animator, so the
            // set runs at least that long. For example, animators of 200 ms with 100 ms delay and
            // of 250 ms give 300 ms.
            var deleteItemDuration = 0L
            for (animator in delete) {
                deleteItemDuration = Math.max(deleteItemDuration, animator.duration + animator.startDelay)
            }
            val dummy = ValueAnimator.ofInt(0, 0).apply { duration = deleteItemDuration }
            // Inserts into the caller's list, so the list grows by one.
            delete.add(0, dummy)
            playTogether(delete)
        }

        @JvmStatic
        fun MaterialDialog.setDialogText(
            view: TextView,
            resId: Int?,
            text: CharSequence?,
            fallback: Int,
            font: Typeface?,
            textColor: Int?,
            mask: Int
        ) {
            var textResId = resId
            var textValue = text
            var fallbackRes = fallback
            var color = textColor
            // Bits of mask select the default for the matching argument
            if (mask and 2 != 0) {
                textResId = null
            }
            if (mask and 4 != 0) {
                textValue = null
            }
            if (mask and 8 != 0) {
                fallbackRes = 0
            }
            if (mask and 0x20 != 0) {
                color = null
            }
            // Literal text wins over the resource; when neither resolves, only the view is hidden
            // and its parent is left as it was.
            val textRes = textValue ?: AppUtils.resolveString(this, textResId, fallbackRes, 8)
            if (textRes != null) {
                (view.parent as View).visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.text = textRes
                if (font != null) {
                    view.typeface = font
                }
                AppUtils.INSTANCE.maybeSetTextColor(view, windowContext, color, null)
            } else {
                view.visibility = View.GONE
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> resultOf(obj: Any?): Result<T> {
            // A CompletedState becomes a failure carrying its exception; any other value is cast
            // unchecked to T.
            return if (obj is CompletedState) Result.failure(obj.exception) else Result.success(obj as T)
        }

        @JvmStatic
        fun Double.toIntClamped(): Int {
            // Infinities clamp to the Int bounds; NaN has no meaningful value and throws.
            // Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
            if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        @JvmStatic
        fun MaterialDialog.setActionButtonEnabled(which: WhichButton, enabled: Boolean) {
            getActionButton(this, which).isEnabled = enabled
        }

        @JvmStatic
        fun View.setBackgroundRadius(f: Float) {
            val drawable = this.background
            if (drawable is ShadowDrawable) {
                drawable.setRadius(f)
            }
        }

        @JvmStatic
        fun View.refreshBackgroundShadow() {
            val drawable = this.background
            if (drawable is ShadowDrawable) {
                this.updateShadowOffset(drawable)
            }
        }

        @JvmStatic
        fun View.updateShadowOffset(drawable: ShadowDrawable) {
            val shadowInfo = drawable.drawableState.shadowInfo
            if (shadowInfo == null || !shadowInfo.enabled) return

            // Sums the elevation of every ancestor, so the shadow offset reflects how deep the
            // view sits in the layout.
            var totalElevation = 0f
            var parent = this.parent

            while (parent is View) {
                totalElevation += ViewHelper.Api21.getElevation(parent)
                parent = parent.parent
            }

            val state = drawable.drawableState
            // The drawable is updated only when the total changes, to avoid needless redraws.
            if (state.elevationOffset != totalElevation) {
                state.elevationOffset = totalElevation
                drawable.updateElevation()
            }
        }

        @JvmStatic
        fun Button.setAppClickListener(max: Int, seconds: Int, bean: AppInfo, listener: ((AppInfo) -> Unit)?) {
            setOnClickListener(TwoStepClickListener(this, max, seconds, bean, listener))
        }

        @JvmStatic
        fun DialogActionButtonLayout?.hasVisibleContent() = if (this == null) {
            false
        } else {
            val hasVisibleButton = visibleButtons.isNotEmpty()
            val hasCheckPrompt = AppUtils.isVisible(checkBoxPrompt)
            hasVisibleButton || hasCheckPrompt
        }

        @JvmStatic
        fun View.showSnackbar(
            message: String?,
            actionText: String?,
            listener: ((View) -> Unit)?
        ) {
            if (message == null) return
            val textMessage = message.toString()
            // Null or blank messages are ignored, and the previous snackbar is left untouched.
            if (textMessage.isBlank()) return

            // 释放前一个
            lastSnackbar?.dismiss()
            // 找到合适的父容器
            var target: View? = this
            var parent: ViewGroup? = null
            // Walks up to the first CoordinatorLayout or the content FrameLayout. Any other
            // FrameLayout is remembered, and the highest one reached is used when neither is
            // found.
            while (target != null) {
                if (target is CoordinatorLayout) {
                    parent = target
                    break
                }
                if (target is FrameLayout) {
                    if (target.id == android.R.id.content) {
                        parent = target
                        break
                    }
                    parent = target
                }
                target = target.parent as? View
            }
            if (parent == null) {
                // Throws when no ancestor can host the snackbar.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }

            val context = parent.context

            val inflater = LayoutInflater.from(context)

            val a = context
                .obtainStyledAttributes(Snackbar.Ԩ)
            // The material layout is used only when both attributes resolve; if either is -1, the
            // design layout is used.
            val backgroundOverlayColorAlpha = a.getResourceId(0, -1)
            val animationMode = a.getResourceId(1, -1)
            a.recycle()

            val containerView =
                inflater.inflate(
                    if (backgroundOverlayColorAlpha == -1 || animationMode == -1)
                        MaterialR.layout.design_layout_snackbar_include
                    else
                        MaterialR.layout.mtrl_layout_snackbar_include,
                    parent,
                    false) as SnackbarContentLayout

            val snackbar = Snackbar(context, parent, containerView, containerView)

            val textView =
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
            textView.text = textMessage
            // Indefinite duration, so the bar stays until the next call dismisses it or its action
            // is used.
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE)

            lastSnackbar = snackbar

            // 设置操作按钮
            val actionTextNew: CharSequence? = actionText ?: AppUtils.getString(R.string.core_popup_dialog_got_it)
            val listenerNew: ClickListener? = if (listener == null) null else ClickListener(2, listener)
            val actionView =
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            if (TextUtils.isEmpty(actionTextNew) || listenerNew == null) {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
                snackbar.hasAction = false
            } else {
                snackbar.hasAction = true
                actionView.visibility = View.VISIBLE
                actionView.text = actionTextNew
                actionView.setOnClickListener(SnackbarActionClickListener(snackbar, listenerNew))
            }
            // The bottom margin is adjusted with the immersion bar helpers; any failure leaves the
            // default margin.
            runCatching {
                val marginLayoutParams = lastSnackbar?.view?.layoutParams as ViewGroup.MarginLayoutParams
                val barContext = this.context
                val gesture = com.gyf.immersionbar.u528.Ϳ(barContext)
                marginLayoutParams.bottomMargin =
                    if (gesture.Ϳ_2 && !gesture.Ԩ) 0 else com.gyf.immersionbar.u37f.Ԩ(barContext)
                lastSnackbar?.view?.layoutParams = marginLayoutParams
            }
            val shown = lastSnackbar ?: return
            shown.show()
        }

        @JvmStatic
        fun Fragment.showSnackbar(
            message: String?,
            actionText: String?,
            listener: ((View) -> Unit)?
        ) {
            // Skipped while the fragment is being removed or is detached, and also when it has no
            // view.
            if (!isRemoving && !isDetached && message != null) {
                view?.showSnackbar(message, actionText, listener)
            }
        }

        @JvmStatic
        fun AppCompatActivity.showSnackbar(message: String?) {
            findViewById<View>(android.R.id.content)?.showSnackbar(message, null, null)
        }

        @JvmStatic
        fun Any?.showToast() {
            // The receiver's toString() is shown, so a null receiver displays "null". Any earlier
            // toast is cancelled first.
            if (this.toString().isBlank()) return
            lastToast?.cancel()
            val applicationContext = AppUtils.context
            lastToast = Toast.makeText(applicationContext, this.toString(), Toast.LENGTH_SHORT)
            lastToast?.show()
        }

        @JvmStatic
        infix fun IntProgression.withStep(step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The step's sign follows the original progression; for example, (10 downTo 0)
            // withStep 3 steps by -3.
            val newStep = if (this.step > 0) step else -step
            return IntProgression.fromClosedRange(first, last, newStep)
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Follows Collection.toArray: it copes with a collection whose size changes during
         * iteration, by growing or trimming the result.
         */
        @JvmStatic
        fun toArrayCompat(col: Collection<*>): Array<Any?> {
            val size = col.size
            if (size == 0)
                return EMPTY_ARRAY

            val itr: Iterator<*> = col.iterator()
            if (!itr.hasNext())
                return EMPTY_ARRAY

            var r = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                r[i++] = itr.next()
                if (i >= r.size) {
                    if (!itr.hasNext()) return r
                    // Grow by about half when the collection had more elements than reported
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    r = r.copyOf(newSize)
                } else if (!itr.hasNext()) {
                    // Trimmed when the collection yielded fewer elements than its size reported.
                    return r.copyOf(i)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun toTypedArrayCompat(col: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = col.size
            if (size == 0) {
                // As Collection.toArray(T[]) specifies, a null is written right after the last
                // element when the caller's array is used.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            val itr: Iterator<*> = col.iterator()
            if (!itr.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }

            // The caller's array is reused when large enough; otherwise a new array of the same
            // component type is created.
            var r: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                r[i++] = itr.next()
                if (i >= r.size) {
                    if (!itr.hasNext()) return r
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    r = r.copyOf(newSize)
                } else if (!itr.hasNext()) {
                    // The caller's array is returned with a null terminator after the last
                    // element, not a trimmed copy.
                    if (r === array) {
                        array[i] = null
                        return array
                    }
                    return r.copyOf(i)
                }
            }
        }

        @JvmStatic
        fun toUnmodifiableList(l: List<*>): List<*> {
            return when (l.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(l.first())
                else -> Collections.unmodifiableList(ArrayList(l))
            }
        }

        @JvmStatic
        fun toUnmodifiableMap(m: Map<*, *>): Map<*, *> {
            return when (m.size) {
                0 -> emptyMap<Any?, Any?>()
                1 -> m.entries.first().let { Collections.singletonMap(it.key, it.value) }
                else -> Collections.unmodifiableMap(LinkedHashMap(m))
            }
        }

        @JvmStatic
        fun Map<*, *>.singleEntryMap(): Map<*, *> =
            entries.iterator().next().run { Collections.singletonMap(key, value) }

        @JvmStatic
        fun Int.intRangeUntil(until: Int): IntRange {
            // until - 1 would underflow at Int.MIN_VALUE, so that case returns an empty range. For
            // example, 0.intRangeUntil(3) is 0..2.
            return if (until <= Int.MIN_VALUE) IntRange.EMPTY else this..(until - 1)
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.isEmpty()) ArrayList() else ArrayList(ArrayCollection(elements, true))
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed, since it is exclusive.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun toSegment(value: Any?): Segment {
            if (value === AppUtils.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as Segment
        }

        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored under the key as a null String.
                    null -> putString(key, null) // Any nullable type will suffice.

                    // Scalars
                    is Boolean -> putBoolean(key, value)
                    is Byte -> putByte(key, value)
                    is Char -> putChar(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Short -> putShort(key, value)

                    // References
                    is Bundle -> putBundle(key, value)
                    is CharSequence -> putCharSequence(key, value)
                    is Parcelable -> putParcelable(key, value)

                    // Scalar arrays
                    is BooleanArray -> putBooleanArray(key, value)
                    is ByteArray -> putByteArray(key, value)
                    is CharArray -> putCharArray(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is FloatArray -> putFloatArray(key, value)
                    is IntArray -> putIntArray(key, value)
                    is LongArray -> putLongArray(key, value)
                    is ShortArray -> putShortArray(key, value)

                    // Reference arrays
                    is Array<*> -> {
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                putParcelableArray(key, value as Array<Parcelable>)
                            }
                            // String is tested before CharSequence, so a String array is stored as
                            // a string array rather than a CharSequence array.
                            String::class.java.isAssignableFrom(componentType) -> {
                                putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                putSerializable(key, value)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }

                    // Last resort. Also we must check this after Array<*> as all arrays are serializable.
                    is Serializable -> putSerializable(key, value)

                    is IBinder -> putBinder(key, value)
                    is Size -> putSize(key, value)
                    is SizeF -> putSizeF(key, value)
                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }


        @JvmStatic
        fun writeStreamToFile(file: File, stream: InputStream) {
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file)
                // Copies in 4 KiB chunks. Any failure stops the copy and can leave a partial file;
                // the caller's stream is closed as well.
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } catch (e: Throwable) {
                // Failures are ignored; both streams are still closed
            } finally {
                stream.closeQuietly()
                output.closeQuietly()
            }
        }


        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(
            sb: StringBuilder,
            element: Any?,
            transform: ((Any?) -> CharSequence)?
        ) {
            when {
                transform != null
                    -> sb.append(transform(element))
                // Also matches null, which StringBuilder appends as "null".
                element is CharSequence?
                    -> sb.append(element)
                element is Char
                    -> sb.append(element)
                else
                    -> sb.append(element.toString())
            }
        }

        @JvmStatic
        fun bindClickListener(view: View, holder: RecyclerView.ViewHolder?, attach: AttachTarget) {
            when (attach) {
                is ClickListener2 -> view.setOnClickListener(HolderClickListener(holder, attach))

                is ItemLongClickListener -> view.setOnLongClickListener(HolderLongClickListener(holder, attach))

                is ClickHandlerBase -> view.setOnTouchListener(HolderTouchListener(holder, attach))

                is ExpandableItem -> {
                    // Expandable items are toggled immediately instead of getting a listener.
                    attach.toggle()
                }
            }
        }

        @JvmStatic
        fun bindClickListeners(holder: RecyclerView.ViewHolder?, viewClicks: List<AttachTarget>) {
            for (attach in viewClicks) {
                val view = attach.getItemView(holder)
                if (view != null) {
                    bindClickListener(view, holder, attach)
                }
                // Called for every target, including those whose view was not found.
                attach.onUnbindView(holder)
            }
        }

        /**
         * Returns a message stating that the [from]..[until] range is empty.
         */
        @JvmStatic
        fun emptyRandomRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun appendObjectSummary(
            obj: Any?,
            builder: StringBuilder
        ) {
            if (obj == null) {
                builder.append("null")
                return
            }
            val simpleName = obj.javaClass.simpleName
            val name =
                simpleName.ifEmpty {
                    obj.javaClass.name.let {
                        val index = it.lastIndexOf('.')
                        if (index > 0) it.substring(index + 1) else it
                    }
                }
            builder.append(name)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }

        /**
         * Closes this [Closeable]; if [cause] is given, a failure while closing is added to it as suppressed.
         */
        @JvmStatic
        fun Closeable?.closeFinally(cause: Throwable?) = when {
            this == null -> {}
            cause == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
        }

        @JvmStatic
        fun createForType(type: Int): AppInfoHolder {
            return when (type) {
                // Unknown types fall back to ObjectDescriber.
                0 -> ObjectDescriber()
                1 -> SinePathMotion()
                else -> ObjectDescriber()
            }
        }

        @JvmStatic
        fun <T> (suspend () -> T).createCoroutineUnintercepted(
            completion: Continuation<T>
        ): Continuation<Unit> {
            return createUninterceptedCoroutine(completion)
        }

        @JvmStatic
        fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> = createUninterceptedCoroutine(receiver, completion)

        @JvmStatic
        fun FileTree.deleteRecursively(node: FileNode) {
            val list = try {
                this.list(node)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstException: IOException? = null
            // Deletion continues after a failure; only the first IOException is rethrown once all
            // children have been tried. Child directories are emptied before they are deleted.
            for (child in list) {
                try {
                    if (this.info(child).directory) {
                        deleteRecursively(child)
                    }
                    this.delete(child)
                } catch (ex: IOException) {
                    if (firstException == null) {
                        firstException = ex
                    }
                }
            }
            if (firstException != null) throw firstException
        }


        @JvmStatic
        fun <T> emptyListOf(): List<T> = emptyList()

        @JvmStatic
        fun require(value: Boolean) {
            if (!value) throw IllegalArgumentException()
        }
    }
}
