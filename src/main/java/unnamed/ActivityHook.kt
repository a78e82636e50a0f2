/*
 * Hooks activity launches on the app's main thread by making this object the callback of the
 * main-thread handler, so it sees each message before that handler runs it. For transaction
 * messages it checks each callback item for an activity launch aimed at a proxy activity. It
 * builds a record from the intent, binds the box app that the record names, and puts the target
 * intent and its activity info in place of the proxy's. Every message then goes on to whichever
 * callback was installed before, so setup must run before a launch arrives for the swap to happen.
 */
package unnamed

import android.app.ActivityThread
import android.app.servertransaction.ClientTransaction
import android.os.Handler
import android.os.Message
import com.zenvolix.lib.abs.FHook
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord

/**
 * In a slot process: when the system launches one of the proxy activities, binds the box app and launches the
 * activity its intent carries in the proxy's place.
 */
object ActivityHook : FHook, Handler.Callback {
    /**
     * The message code that carries a ClientTransaction; messages with any other code are not
     * examined here.
     */
    private const val EXECUTE_TRANSACTION = 159
    private var previous: Handler.Callback? = null

    override fun setup() {
        val handler = Reflector.with(ActivityThread.currentActivityThread()).field("mH").get() as Handler
        val callback = Reflector.on(Handler::class.java).bind(handler).field("mCallback")
        val current = callback.get() as Handler.Callback?
        if (current === this) return
        previous = current
        callback.set(this)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == EXECUTE_TRANSACTION) {
            // A failure is logged and swallowed, so the message is still passed on and handled,
            // just without the rewrite.
            runCatching { (msg.obj as? ClientTransaction)?.callbacks?.forEach(::replaceLaunch) }
                .onFailure { FLog.e("ActivityHook", "can't rewrite the launch: $it") }
        }
        // Returning false lets the handler run its own handleMessage, which executes the
        // transaction with the rewritten items.
        return previous?.handleMessage(msg) ?: false
    }

    private fun replaceLaunch(item: Any) {
        if (item.javaClass.name != "android.app.servertransaction.LaunchActivityItem") return
        val intentField = Reflector.with(item).field("mIntent")
        val intent = intentField.get() as android.content.Intent
        // Intents with no component, and launches of non-proxy activities, leave the item
        // unchanged.
        if (!FManifest.isProxyActivity(intent.component?.className ?: return)) return
        val record = ProxyActivityRecord.create(intent)
        val info = record.mActivityInfo ?: return
        // Binding comes before the swap so the target's extras can be given the bound app's class
        // loader; a null process name falls back to the package name.
        FActivityThread.bindApplication(info.packageName, info.processName ?: info.packageName)
        FActivityThread.boundApplication?.let { record.mTarget?.setExtrasClassLoader(it.classLoader) }
        // With no target intent the method returns before either field changes, so the proxy
        // launch goes ahead as it was.
        intentField.set(record.mTarget ?: return)
        Reflector.with(item).field("mInfo").set(info)
    }
}
