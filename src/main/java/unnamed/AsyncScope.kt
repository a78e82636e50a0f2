package unnamed

import android.util.Log
import com.zenvolix.mirror.android.content.pm.ParceledListSliceContext
import top.niunaijun.blackreflection.BlackReflection
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The receiver of a task run off the main thread: a weak reference to the object that started it.
 */
class AsyncScope<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "doAsync").apply { isDaemon = true } }

/** Runs the task on a background thread; what it throws is logged. */
fun <T> T.doAsync(task: (AsyncScope<T>) -> Unit): Future<*> {
    val scope = AsyncScope(WeakReference(this))
    return executor.submit {
        try {
            task(scope)
        } catch (t: Throwable) {
            Log.e("doAsync", "task failed", t)
        }
    }
}

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

/** The index of the first argument of the type, or -1. */
fun Array<out Any?>?.indexOfType(type: Class<*>): Int {
    this ?: return -1
    return indexOfFirst { type.isInstance(it) }
}

/** This ParceledListSlice through its mirror. */
fun Any?.asSlice(): ParceledListSliceContext =
    BlackReflection.create(ParceledListSliceContext::class.java, this, false)

/** Logs the message under this tag. */
@JvmName("logWithTag")
fun String.log(msg: String) = log(this, msg)
