/*
 * Runs a Service's onConfigurationChanged with the stored Configuration, then opens initLock so a
 * thread waiting on it can continue. The context argument is ignored.
 */
package unnamed

import android.app.Service
import android.content.Context
import android.content.res.Configuration
import android.os.ConditionVariable
import kotlin.jvm.functions.Function1

class UiThreadConfigLambda(
    private val myTH: Service,
    private val config: Configuration,
    private val initLock: ConditionVariable
) :
    Function1<Context, Unit> {
    override fun invoke(it: Context) {
        myTH.onConfigurationChanged(config)
        // Opened only after the call returns. If onConfigurationChanged throws, the waiter is
        // never released.
        initLock.open()
    }
}
