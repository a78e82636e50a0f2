/*
 * Looks up Binder's declared onTransact(int, Parcel, Parcel, int) method and makes it accessible,
 * so reflective calls can reach it. The lookup throws if the method is absent.
 */
package unnamed

import android.os.Binder
import android.os.Parcel
import java.lang.reflect.Method


object OnTransactLookup : () -> Method? {
    override fun invoke(): Method? {
        // parameter types of Binder.onTransact(int, Parcel, Parcel, int)
        val origTransactParam = arrayOf(
            Int::class.javaPrimitiveType!!,
            Parcel::class.java,
            Parcel::class.java,
            Int::class.javaPrimitiveType!!,
        )
        return Binder::class.java.getDeclaredMethod("onTransact", *origTransactParam)
            .apply { isAccessible = true }
    }
}
