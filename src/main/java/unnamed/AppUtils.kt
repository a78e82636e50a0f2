package unnamed

import android.content.Context

/**
 * The app's context, and small app helpers.
 */
object AppUtils {
    lateinit var appContext: Context

    @JvmStatic
    fun getStringRes(id: Int): String = appContext.getString(id)

    @JvmStatic
    fun getStringRes(id: Int, vararg args: Any?): String = appContext.getString(id, *args)

    /** Pixels for the given dp on this device. */
    @JvmStatic
    fun dp(value: Int): Float = value * appContext.resources.displayMetrics.density

    /** Orders null first, then by natural order. */
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}
