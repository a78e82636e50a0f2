/*
 * Bundles unrelated helpers in one singleton: stream copying and file writing, sRGB and XYZ color
 * arithmetic, theme and resource lookups, MaterialDialog input handling, permission and app-op
 * checks, reflective method calls, coroutine Job access and privacy preference reads. Most methods
 * work only on their arguments, but the shared lateinit context must be assigned before dp or
 * getStringRes runs. Color work flows through srgbToLinear and linearToSrgb inside blendColors,
 * lstarToArgb scales by whitePoint, and isDarkTheme goes through resolveColor. readBytes delegates
 * to copy, invokeMethod to findRequestPermissionsMethod, and getPrivacyValue to
 * getPrivacyPreferences.
 */
package unnamed

import android.content.Context
import android.util.ArraySet
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Modifier
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Binder
import android.os.Build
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
import java.io.IOException
import java.lang.reflect.Method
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import com.google.android.material.resources.MaterialAttributes
import com.afollestad.materialdialogs.actions.setActionButtonEnabled

public object FileUtils {
    /**
     * Gathers service names from up to three sources into one ArraySet, so duplicates across
     * sources collapse. The list from FLog.getServiceManager().listServices() is returned alone
     * when it holds 30 or more names. A list of 12 names, for example, falls through to both
     * fallbacks below.
     */
    @JvmStatic
    public fun getServiceNames(): ArraySet<Any> {
        val arraySet = ArraySet<Any>()
        var listServices = FLog.getServiceManager().listServices()
        arraySet.addAll(listServices)
        FLog.logDebug("ServiceManagerCompat", "listServices size: " + arraySet.size)
        if (arraySet.size >= 30) {
            return arraySet
        }
        FLog.logDebug("ServiceManagerCompat", "listServices too little...")
        // Fall back to the service names declared as static String constants on Context
        runCatching {
            // Any exception from reflection, the cast or getService ends this scan silently and
            // keeps the names added so far. A field's value is added only when getService returns
            // non-null for it.
            var fields = Context::class.java.declaredFields
            for (field in fields) {
                if (Modifier.isStatic(field.modifiers)) {
                    if (field.type == String::class.java) {
                        field.isAccessible = true
                        var obj = field.get(null)
                        FLog.logDebug("ServiceManagerCompat", "getService: $obj")
                        if (FLog.getServiceManager().getService(obj as String) != null) {
                            arraySet.add(obj)
                        }
                    }
                }
            }
        }
        // Every name in this list is added on the fallback path without any lookup, so the result
        // can include services this device does not have.
        var split = "android.security.identity\nsuspend_control\nstatusbar\nsystem_update\nandroid.service.gatekeeper.IGateKeeperService\nstatsmanager\nwifiscanner\ndataloader_manager\nresources\ntransparency\nmedia.resource_observer\nwifinl80211\nemergency_affordance\ntranslation\nmedia.audio_policy\nfile_integrity\nvibrator_manager\nsmartspace\nappwidget\nmemtrack.proxy\nusagestats\nvpn_management\nbatterystats\nactivity\nuri_grants\npersistent_data_block\nclipboard\nmusic_recognition\napp_integrity\ndnsresolver\noem_lock\ninputflinger\ndevicestoragemonitor\npermissionmgr\ndevice_config\ntelecom\nethernet\nappops\nbackup\napp_binding\ntestharness\nscheduling_policy\nmedia.audio_flinger\nandroid.hardware.identity.IIdentityCredentialStore/default\ndbinfo\ndreams\nwebviewupdate\nsoundtrigger\nhardware_properties\ncarrier_config\ncontent_suggestions\nsec_key_att_app_id_provider\ntexttospeech\nandroid.hardware.power.IPower/default\naccount\nrestrictions\ndrm.drmManager\nlights\nlocale\nlogcat\noverlay\nnetd_listener\nexternal_vibrator_service\nprocstats\ndevice_policy\nnearby\nactivity_task\nlegacy_permission\npeople\npinner\ngraphicsstats\nmedia_communication\nqchook\nandroid.hardware.camera.provider.ICameraProvider/internal/0\nandroid.security.apc\nsearch\nserial\nmedia.aaudio\nlooper_stats\nconsumer_ir\nuimode\nmedia.camera\napp_hibernation\npackage\nrecovery\nwindow\napp_prediction\ncrossprofileapps\ntethering\ncloudsearch\nnetwork_score\nnetwork_stack\niphonesubinfo\nbluetooth_manager\ndevice_state\ncacheinfo\npermission\nandroid.os.UpdateEngineStableService\nandroid.security.metrics\nandroid.system.suspend.ISystemSuspend/default\necontroller\nandroid.security.maintenance\nmedia.player\nmedia_metrics\nmedia_resource_monitor\nsensorservice\nSurfaceFlingerAIDL\nattention\nshortcut\nresolver\nlocation_time_zone_manager\nbattery\nandroid.security.authorization\nandroid.hardware.drm.IDrmFactory/clearkey\nupdatelock\nrollback\nandroid.hardware.vibrator.IVibrator/default\nincidentcompanion\nmedia.extractor\naccessibility\nreboot_readiness\npackage_native\ngfxinfo\nandroid.hardware.input.processor.IInputProcessor/default\nlock_settings\nadb\ngpu\nnfc\nrcs\nuce\nusb\nauth\nface\nfont\ngame\nimms\nions\nisms\nisub\nmdns\nmidi\nnetd\nrole\ntare\nuser\nvold\nwifi\nattestation_verification\nmedia.metrics\nandroid.hardware.contexthub.IContextHub/default\nandroid.hardware.rebootescrow.IRebootEscrow/default\nblob_store\nincident\nalarm\naudio\ninput\nipsec\nmount\nphone\npower\nprint\nslice\nstats\ntrust\ndiskstats\nnetwork_watchlist\nandroid.security.compat\nsecure_element\nmedia_router\nprocessinfo\nbiometric\nsuspend_control_internal\neuicc_card_controller\nthermalservice\ndevice_identifiers\ncontexthub\nconnmetrics\ntelephony_ims\nSurfaceFlinger\nwallpaper_effects_generation\ntime_zone_detector\notadexopt\nbatteryproperties\npowerstats\ndynamic_system\nandroid.system.keystore2.IKeystoreService/default\ninstalld\nmedia_session\nnotification\nDockObserver\nsensor_privacy\ndeviceidle\npermission_checker\nmanager\nstatsbootstrap\nstoraged_pri\nstoragestats\nvirtualdevice\nmeminfo\ncontent\ninput_method\njobscheduler\ncontent_capture\ncpuinfo\nspeech_recognition\ntextservices\nincremental\ncompaniondevice\nmedia_projection\nandroid.hardware.wifi.supplicant.ISupplicant/default\nsdk_sandbox\ntime_detector\ncolor_display\nplatform_compat\nvoiceinteraction\napp_search\nsimphonebook\nbugreport\nnetstats\nwifip2p\nwifirtt\nwifiaware\nandroid.os.UpdateEngineService\nstatscompanion\nsettings\nautofill\nambient_context\npac_proxy\nwallpaper\nandroid.security.legacykeystore\nsystem_server_dumper\nsafety_center\nruntime\nmedia.resource_manager\nperformance_hint\nandroid.frameworks.stats.IStats/default\nlauncherapps\nservicediscovery\ndisplay\nnetwork_time_update_service\nstoraged\nsystem_config\nsoundtrigger_middleware\nsearch_ui\nandroid.hardware.drm.IDrmFactory/widevine\ncountry_detector\nplatform_compat_native\nnetpolicy\ntextclassification\nlocation\nandroid.hardware.usb.IUsb/default\nconnectivity\ndropbox\ntracing.proxy\ndomain_verification\nmedia.camera.proxy\nnetwork_management\nbinder_calls_stats\ntelephony.registry\nvcn_management"
        var strings = split.split("\n")
        for (element in strings) {
            arraySet.add(element)
        }
        return arraySet
    }

    /**
     * Pumps bytes until read returns a negative count and returns the total written. Neither
     * stream is closed or flushed; that stays with the caller. bufferSize only bounds each chunk,
     * so 20000 bytes with 8192 take three writes of 8192, 8192 and 3616.
     */
    @JvmStatic
    public fun copy(inputStream: InputStream, outputStream: OutputStream, bufferSize: Int): Long {
        var buffer = ByteArray(bufferSize)
        var readCount: Int
        var total = 0L
        while (true) {
            readCount = inputStream.read(buffer)
            if (readCount < 0) {
                break
            }
            outputStream.write(buffer, 0, readCount)
            total += readCount
        }
        return total
    }

    /**
     * Returns a lazy holder that creates the ViewModel through factoryProducer and keeps it in
     * storeProducer's store only on the first access to its value.
     */
    @JvmStatic
    public fun newFragmentFactory(fragment: Fragment, viewModelType: KClass<ViewModel>, storeProducer: Function0<ViewModelStore>, factoryProducer: Function0<ViewModelProvider.Factory>): ViewModelLazy<ViewModel> {
        return ViewModelLazy(viewModelType, storeProducer, factoryProducer)
    }

    /**
     * Reads the stream to its end into memory without closing it. available() is only an estimate,
     * used as the initial capacity with a floor of 8192; the buffer grows when more bytes arrive.
     */
    @JvmStatic
    public fun readBytes(inputStream: InputStream): ByteArray {
        var result = inputStream
        var max = Math.max(8192, result.available())
        var byteArrayOutputStream = ByteArrayOutputStream(max)
        copy(result, byteArrayOutputStream as OutputStream, 8192)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Encodes the whole text as UTF-8 and writes it in one call. FileOutputStream opened this way
     * truncates an existing file rather than appending to it.
     */
    @JvmStatic
    public fun writeText(file: File, text: String) {
        var charset = Charsets.UTF_8
        var bytes = text.toByteArray(charset)
        var fileOutputStream = FileOutputStream(file)
        var th: Throwable? = null
        try {
            fileOutputStream.write(bytes)
        } catch (e: Throwable) {
            th = e
            // The original exception propagates unchanged; close still runs in finally.
            throw e
        } finally {
            // The stream is closed on every path.
            fileOutputStream.close()
        }
    }

    /**
     * instance, defaultHelper, secondHelper and thirdHelper all reference this same singleton, so
     * calls through any of them share its state.
     */
    @JvmField
    public val instance: FileUtils = FileUtils

    @JvmField
    public val defaultHelper: FileUtils = FileUtils

    @JvmField
    public val rgbToXyzMatrix: Array<FloatArray> = arrayOf(floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f, 0.953127f))

    @JvmField
    public val xyzToRgbMatrix: Array<FloatArray> = arrayOf(floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))

    /**
     * Multiplied component-wise with the normalized X, Y and Z in lstarToArgb; Y is scaled by 100,
     * which puts results on the 0..100 Y scale that ColorUtils.XYZToColor takes.
     */
    @JvmField
    public val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

    @JvmField
    public val srgbToXyzMatrix: Array<FloatArray> = arrayOf(floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

    @JvmField
    public val secondHelper: FileUtils = FileUtils

    @JvmField
    public val thirdHelper: FileUtils = FileUtils

    /**
     * Lowercase digit characters indexed by their value 0..15; hexDigitValue does the reverse
     * mapping and also accepts uppercase.
     */
    @JvmField
    public val hexDigits: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @JvmField
    public var cachedList: ArrayList<Any>? = null

    /**
     * Must be assigned before dp or getStringRes is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var context: Context

    /**
     * The identity check is needed because Throwable.addSuppressed throws IllegalArgumentException
     * when a throwable is asked to suppress itself.
     */
    @JvmStatic
    public fun addSuppressed(e: Throwable, exception: Throwable) {
        if (e !== exception) {
            e.addSuppressed(exception)
        }
    }

    /**
     * Returns 0 when granted and -1 when the runtime permission is denied or no package belongs to
     * this uid. It returns -2 when the permission's app op is not in mode 0,
     * AppOpsManager.MODE_ALLOWED. A permission with no app op counts as granted once the runtime
     * check passes.
     */
    @JvmStatic
    public fun checkOpPermission(context: Context, permission: String): Int {
        var myPid = android.os.Process.myPid()
        var myUid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        // -1 is PackageManager.PERMISSION_DENIED, so a denied runtime permission returns before
        // any app-op query.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1
        }
        var permissionToOp = AppOpsManager.permissionToOp(permission) ?: return 0
        if (packageName == null) {
            // Without a package name, the first package registered for this uid is used. A null or
            // empty array leaves nothing to check the op against.
            var packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid == null || packagesForUid.isEmpty()) {
                return -1
            }
            packageName = packagesForUid[0]
        }
        var mode: Int
        if (android.os.Process.myUid() == myUid && Objects.equals(context.packageName, packageName)) {
            // From API 29 the op is checked first for Binder.getCallingUid(). Only if that check
            // is allowed is it checked again for this uid with the context's op package name, so
            // both must pass.
            if (Build.VERSION.SDK_INT >= 29) {
                var appOpsManager = AppOpsUtils.getAppOpsManager(context)
                mode = AppOpsUtils.checkOp(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName)
                if (mode == 0) {
                    mode = AppOpsUtils.checkOp(appOpsManager, permissionToOp, myUid, AppOpsUtils.getOpPackageName(context))
                }
            } else {
                // Below API 29 the op is noted as a proxy op; the NoThrow variant reports a
                // failing mode instead of throwing SecurityException.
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

    /**
     * Scales the existing alpha instead of replacing it. An opaque color with alpha 128 gets 128,
     * while a color already at alpha 128 gets 128*128/255 = 64 after integer division.
     */
    @JvmStatic
    public fun withAlpha(color: Int, alpha: Int): Int {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255)
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the view's display metrics.
     */
    @JvmStatic
    public fun dimenPx(view: View, resId: Int): Int {
        return view.context.resources.getDimensionPixelSize(resId)
    }

    /**
     * Returns the largest distance from the center to the four corners of the rectangle
     * (0,0)-(right,bottom). Strict comparisons let ties fall to later candidates. With center
     * (10,10), right 100 and bottom 50, the distances are 14.1, 90.6, 98.5 and 41.2, so the result
     * is 98.5.
     */
    @JvmStatic
    public fun maxCornerDistance(centerX: Float, centerY: Float, right: Float, bottom: Float): Float {
        var topLeft = hypot((0.0f - centerX).toDouble(), (0.0f - centerY).toDouble()).toFloat()
        var topRight = hypot((right - centerX).toDouble(), (0.0f - centerY).toDouble()).toFloat()
        var bottomRight = hypot((right - centerX).toDouble(), (bottom - centerY).toDouble()).toFloat()
        var bottomLeft = hypot((0.0f - centerX).toDouble(), (bottom - centerY).toDouble()).toFloat()
        return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) topLeft else if (topRight > bottomRight && topRight > bottomLeft) topRight else if (bottomRight > bottomLeft) bottomRight else bottomLeft
    }

    /**
     * Throws only when the context carries a Job that is no longer active; job.ensureActive then
     * raises its CancellationException. A context without a Job passes silently.
     */
    @JvmStatic
    public fun ensureActive(context: CoroutineContext) {
        var job = context[Job.Key] as Job?
        if (job != null && !job.isActive) {
            job.ensureActive()
        }
    }

    /**
     * Interpolates red, green and blue in linear light and alpha directly, then re-encodes to
     * sRGB. Blending opaque black to opaque white at 0.5 gives linear 0.5, which linearToSrgb
     * turns into about 0.735, so each channel becomes 188 rather than 128. Equal colors return
     * early and skip the round trip.
     */
    @JvmStatic
    public fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
        if (startColor == endColor) {
            return startColor
        }
        // Each channel is shifted down and masked with 255, so the sign bit of a high alpha does
        // not leak into the value.
        var startAlpha = ((startColor shr 24) and 255) / 255.0f
        var startRed = srgbToLinear(((startColor shr 16) and 255) / 255.0f)
        var startGreen = srgbToLinear(((startColor shr 8) and 255) / 255.0f)
        var startBlue = srgbToLinear((startColor and 255) / 255.0f)
        var endRed = srgbToLinear(((endColor shr 16) and 255) / 255.0f)
        var endGreen = srgbToLinear(((endColor shr 8) and 255) / 255.0f)
        var endBlue = srgbToLinear((endColor and 255) / 255.0f)
        var alpha = startAlpha + (((endColor shr 24) and 255) / 255.0f - startAlpha) * fraction
        var red = startRed + (endRed - startRed) * fraction
        var green = startGreen + (endGreen - startGreen) * fraction
        var blue = startBlue + (endBlue - startBlue) * fraction
        // A rounded alpha of 255 shifted by 24 gives a negative Int, which is the usual ARGB
        // encoding of opaque colors.
        return (Math.round(alpha * 255.0f) shl 24) or (Math.round(linearToSrgb(red) * 255.0f) shl 16) or (Math.round(linearToSrgb(green) * 255.0f) shl 8) or Math.round(linearToSrgb(blue) * 255.0f)
    }

    /**
     * Returns the raw data field of the resolved TypedValue, or defaultValue when the theme lacks
     * the attribute.
     */
    @JvmStatic
    public fun resolveAttrData(context: Context, attr: Int, defaultValue: Int): Int {
        var resolveAttrData = MaterialAttributes.resolve(context, attr)
        if (resolveAttrData != null) {
            return resolveAttrData.data
        }
        return defaultValue
    }

    /**
     * Throws when the view's theme lacks the attribute, and passes the view's canonical class name
     * for the error text.
     */
    @JvmStatic
    public fun resolveAttr(view: View, attr: Int): Int {
        return MaterialAttributes.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)
    }

    /**
     * Returns value times density plus 0.5 without truncating; 8 at density 2.0 gives 16.5.
     * Callers that need whole pixels must convert the result themselves.
     */
    @JvmStatic
    public fun dp(value: Int): Float {
        return (value * context.resources.displayMetrics.density) + 0.5f
    }

    /**
     * getDeclaredMethod sees only methods declared on one class, including non-public ones. The
     * loop therefore climbs superclasses until it finds a match, or returns null once superclass
     * is null. Parameter types must match exactly.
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
     * Without arguments the plain getString is used, so a '%' in the text is returned as is and
     * not treated as a format specifier.
     */
    @JvmStatic
    public fun getStringRes(resId: Int, vararg args: Any): String {
        if (args.isEmpty()) {
            return context.getString(resId)
        }
        return context.getString(resId, *args)
    }

    /**
     * Returns true only for a nonzero textColorPrimary whose weighted brightness
     * 0.299R+0.587G+0.114B is at most 127.5. Pure black text scores 1 - 0 = 1 and returns true;
     * pure white scores 0 and returns false.
     */
    @JvmStatic
    public fun isDarkTheme(context: Context): Boolean {
        var resolveColor = secondHelper.resolveColor(context, attrId = android.R.attr.textColorPrimary)
        return resolveColor != 0 && (1 - ((Color.red(resolveColor) * 0.299) + (Color.green(resolveColor) * 0.587) + (Color.blue(resolveColor) * 0.114)) / 255) >= 0.5
    }

    /**
     * Inflates without attaching: root only supplies layout params, and parent is read solely for
     * its context.
     */
    @JvmStatic
    public fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int, root: ViewGroup?): View {
        var inflate = LayoutInflater.from(parent.context).inflate(layoutRes, root, false)
        return inflate
    }

    /**
     * Enables the positive button only when the input length fits the counter limit; 12 characters
     * against a limit of 10 disable it. Empty input is skipped unless lengthChecking is set, and a
     * limit of 0 or below leaves the button unchanged.
     */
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
        if (lengthChecking || length > 0) {
            var textInputLayout = dialog.getInputLayout()
            var maxLength = textInputLayout.counterMaxLength
            if (maxLength > 0) {
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, length <= maxLength)
            }
        }
    }

    /**
     * Reflectively calls requestPermissions on obj, or on the nearest superclass declaring it with
     * the given signature. If no such method exists, nothing happens. Any failure, including an
     * exception thrown by the target, is printed and swallowed.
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
     * Converts the color to XYZ through sRGB linearization and returns true when Y exceeds 50 of
     * 100; color 0 returns false at once. Mid grey 128 linearizes to about 0.216, giving Y near
     * 21.6 and false, while white gives Y 100 and true.
     */
    @JvmStatic
    public fun isColorDark(color: Int): Boolean {
        if (color != 0) {
            var outXyz = DoubleArray(3)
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

    /**
     * 1 is View.LAYOUT_DIRECTION_RTL, read from the resources' configuration rather than from the
     * view's resolved direction.
     */
    @JvmStatic
    public fun isRtl(view: View): Boolean {
        var configuration = view.resources.configuration
        return configuration.layoutDirection == 1
    }

    /**
     * Visibility 0 is View.VISIBLE, so INVISIBLE and GONE both count as hidden. A Button also
     * needs text that is not blank after trimming.
     */
    @JvmStatic
    public fun isVisible(view: View): Boolean {
        if (view is Button) {
            if (view.visibility != 0 || view.text.trim().isBlank()) {
                return false
            }
        } else if (view.visibility != 0) {
            return false
        }
        return true
    }

    /**
     * Scales the foreground's own alpha by fraction before compositing it over the background;
     * fraction 0.5 on an opaque foreground uses alpha round(127.5) = 128.
     */
    @JvmStatic
    public fun blendAlpha(fraction: Float, background: Int, foreground: Int): Int {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * fraction)), background)
    }

    /**
     * Uses the sentinel |PrivacyEmpty| as the lookup default to tell a missing key from a stored
     * value. The Boolean is true only when a value other than the sentinel was found; otherwise
     * defValue is returned. Missing preferences give (false, defValue).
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
     * attrId takes precedence over baseId. The theme attribute is read, and a result of 0
     * (transparent or unresolved) is replaced by defaultColor when one is given. The TypedArray is
     * recycled in finally even if getColor or defaultColor throws. Without attrId, the color
     * resource baseId is loaded through ContextCompat.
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
                obtainStyledAttributes.recycle()
            }
        } else {
            ContextCompat.getColor(context, baseId ?: 0)
        }
    }

    /**
     * Resolves against the dialog's windowContext, so only a theme attribute applies and no color
     * resource id is passed.
     */
    @JvmStatic
    public fun MaterialDialog.resolveColor(
        @AttrRes attrRes: Int? = null,
        defaultColor: (() -> Int)? = null
    ): Int {
        return resolveColor(windowContext, null, attrRes, defaultColor)
    }

    /**
     * res is preferred and fallback is used only when res is null. A res of 0 therefore does not
     * fall through to fallback, and any resulting 0 yields null without a lookup.
     */
    @JvmStatic
    public fun resolveDialogText(materialDialog: MaterialDialog, @StringRes res: Int? = null, @StringRes fallback: Int? = null): CharSequence? {
        var context = materialDialog.windowContext
        var resourceId = res ?: fallback ?: 0
        return if (resourceId != 0) context.resources.getText(resourceId) else null
    }

    /**
     * Unwraps nested ContextWrapper layers recursively until an Activity appears. Null input, or a
     * chain ending in a context that is not a wrapper, returns null.
     */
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

    /**
     * The defaults read the view's current padding, so callers pass only the sides to change.
     * setPadding is skipped when every value already matches, and a null view makes the call a
     * no-op.
     */
    @JvmStatic
    public fun setPaddings(
        view: View?,
        left: Int = view?.paddingLeft ?: 0,
        top: Int = view?.paddingTop ?: 0,
        right: Int = view?.paddingRight ?: 0,
        bottom: Int = view?.paddingBottom ?: 0
    ) {
        if (view != null && (left != view.paddingLeft || top != view.paddingTop || right != view.paddingRight || bottom != view.paddingBottom)) {
            view.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Computes ((50 + 16) / 116)^3 * 100, about 18.42, the same formula lstarToArgb applies to L*
     * 50 to get Y.
     */
    @JvmStatic
    public fun defaultLuminance(): Float {
        return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
    }

    /**
     * Decodes one sRGB component in 0..1 to linear light. It uses a linear segment up to 0.04045
     * and a power-2.4 curve above it, so 0.5 becomes about 0.214.
     */
    @JvmStatic
    public fun srgbToLinear(component: Float): Float {
        return if (component <= 0.04045f) component / 12.92f else Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    /**
     * Inverse of srgbToLinear: values up to 0.0031308 are scaled by 12.92, and larger ones become
     * 1.055 * c^(1/2.4) - 0.055, so 0.214 returns to about 0.5.
     */
    @JvmStatic
    public fun linearToSrgb(component: Float): Float {
        return if (component <= 0.0031308f) component * 12.92f
        else (Math.pow(component.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    /**
     * 'b' gives 11 and 'F' gives 15; any other character, such as 'g', throws.
     */
    @JvmStatic
    public fun hexDigitValue(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    /**
     * Does nothing when the context holds no Job; a null cause cancels with a default
     * CancellationException.
     */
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

    /**
     * Zero passes; the thrown exception carries no message.
     */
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

    /**
     * Orders null before non-null and reports two nulls, or the same instance, as equal before
     * compareTo runs. The cast assumes a and b are comparable with each other, otherwise compareTo
     * throws ClassCastException.
     */
    @JvmStatic
    public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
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

    /**
     * Unlike cancelJob and ensureActive, this treats a context without a Job as an error.
     */
    @JvmStatic
    public fun getJob(context: CoroutineContext): Job {
        return context[Job.Key] as Job?
            ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    }

    /**
     * Returns null while PrivacySentry has no context; otherwise returns the private (mode 0)
     * preferences file named sentry.
     */
    @JvmStatic
    public fun getPrivacyPreferences(): SharedPreferences? {
        var privacyContext = PrivacySentry.Privacy.getContext()
        return privacyContext?.getSharedPreferences("sentry", 0)
    }

    /**
     * Converts a lightness in 0..100 to an ARGB color through XYZ; inputs below 1 return -16777216
     * and above 99 return -1 without computation. For L* 50, fy = 66/116 ≈ 0.569 and its cube ≈
     * 0.184 feeds all three axes, giving XYZ ≈ (17.5, 18.4, 20.1) before XYZToColor.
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
        // At or below 8, the linear branch lstar / 903.2963 replaces the cube; the X and Z
        // branches instead compare the cube against 0.008856452.
        var yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
        var cube = fy * fy * fy
        var xNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        var zNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        return ColorUtils.XYZToColor(
            (xNormalized * whitePoint[0]).toDouble(),
            (yNormalized * whitePoint[1]).toDouble(),
            (zNormalized * whitePoint[2]).toDouble()
        )
    }

    /**
     * Returns the linearized channel on a 0..100 scale: 255 gives 100, 0 gives 0 and 128 about
     * 21.6.
     */
    @JvmStatic
    public fun linearized(component: Int): Float {
        var normalized = component / 255.0f
        return (if (normalized <= 0.04045f) normalized / 12.92f else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()) * 100.0f
    }

    /**
     * Applies each given attribute as the text color or the hint color. An attribute that resolves
     * to 0 leaves the current color untouched, and a null view does nothing.
     */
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
