/*
 * Binds the application for the given package and process on FActivityThread, then opens initLock
 * to release a waiting thread. The context argument is unused.
 */
package unnamed

import android.content.Context
import android.os.ConditionVariable
import kotlin.jvm.functions.Function1

class UiThreadStopLambda(
    private val myTH: FActivityThread,
    private val packageName: String,
    private val processName: String,
    private val initLock: ConditionVariable
) :
    Function1<Context, Unit> {
    override fun invoke(it: Context) {
        myTH.bindApplicationInternal(packageName, processName)
        // Reached only if bindApplicationInternal returns normally.
        initLock.open()
    }
}
