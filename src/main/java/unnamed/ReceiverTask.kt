/*
 * Runs work posted to a handler or executor. Kind 2 passes an install result to its callback. Any
 * other kind delivers a broadcast inside the virtual app. The receiver class is loaded by name
 * through the bound application's class loader. It is handed the broadcast's PendingResult, runs
 * onReceive, and has its result finished unless it kept it. The activity manager is then told that
 * the receiver is done.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import com.zenvolix.lib.InstallPackageNameAsync
import com.zenvolix.lib.abs.InstallPackageCallback
import com.zenvolix.lib.common.am.ReceiverData
import com.zenvolix.lib.common.pm.InstallResult
import com.zenvolix.mirror.android.content.BroadcastReceiverContext
import top.niunaijun.blackreflection.BlackReflection

// Runs one of several posted tasks; [kind] selects which one and how the two arguments are read.
class ReceiverTask(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                InstallPackageNameAsync.postInstallResult(
                    firstArg as InstallPackageCallback,
                    secondArg as InstallResult
                )
            }
            else -> {
                val data = firstArg as ReceiverData
                val w = secondArg as FActivityThread

                // The PendingResult is built before the try block, so it exists even if loading
                // the receiver fails.
                var pendingResult: BroadcastReceiver.PendingResult? = data.data!!.build()

                var receiver: BroadcastReceiver? = null

                val intent = data.intent
                val info: ActivityInfo? = data.activityInfo
                try {
                    val app: ContextWrapper = w.boundApplication!!
                    val ctx = app.baseContext
                    val cl = ctx.classLoader
                    // Extras are unparcelled with the app's class loader, so Parcelable types
                    // defined by the app can be resolved.
                    intent!!.setExtrasClassLoader(cl)
                    // info.name is the receiver's class name, and it needs a public no-argument
                    // constructor.
                    receiver = cl.loadClass(info!!.name).newInstance() as BroadcastReceiver
                    // The result is injected before onReceive, so goAsync() inside the receiver
                    // can take it.
                    BlackReflection.create(BroadcastReceiverContext::class.java, receiver, false)
                        .setPendingResult(pendingResult)
                    receiver.onReceive(ctx, intent)
                    // The field is read again because goAsync() clears it; in that case it is null
                    // here, and the receiver must finish the result itself.
                    pendingResult =
                        BlackReflection.create(BroadcastReceiverContext::class.java, receiver, false).pendingResult
                    pendingResult?.finish()
                    // Reports completion to the manager with the same receiver data that built the
                    // result.
                    ActivityManagerHolder.get().finishReceiver(data.data)
                } catch (e: Throwable) {
                    // Any failure is logged and not rethrown, so later posted tasks still run.
                    e.printStackTrace()
                    FLog.e("FActivityThread", "Error receiving broadcast $intent in $receiver")
                }
            }
        }
    }
}
