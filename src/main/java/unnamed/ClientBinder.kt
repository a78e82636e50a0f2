/*
 * Wraps a remote IBinder so that its calls can be answered through a dynamic proxy of the stub
 * interface. The proxy's invocation handler is bound to the object asInterface returns, and the
 * proxy is injected into a locally created stub binder with setRealInterface. onTransact sends
 * each transaction through that local binder when setup succeeded, and otherwise straight to the
 * remote binder. Failures are written into the reply as a SecurityException, or as a default value
 * when the failure is an InvalidReturnTypeException. Construction forces the lazy chain:
 * realInterface pulls in callerHandler and localBinder.
 */
package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import top.niunaijun.blackreflection.BlackReflection
import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.lang.reflect.UndeclaredThrowableException

/**
 * Both stubClassName and descriptor default to the remote binder's interface descriptor. When
 * handler is null, each instance builds its own ClientBinderInvocationHandler.
 */
open class ClientBinder(private val iBinder: IBinder,
                   private val stubClassName: String? = iBinder.interfaceDescriptor,
                   private val descriptor: String? = iBinder.interfaceDescriptor,
                   private val handler: FInvocationHandler? = null) : HookBinder() {
    private val localBinder = lazy { createBinder(stubClassName) }
    /**
     * This is null when asInterface returns null. A supplied handler is rebound to this caller by
     * attachCaller, so sharing one handler across binders leaves it attached to the last one
     * built.
     */
    private val callerHandler = lazy {
        asInterface(descriptor, iBinder)?.run {
            val realHandler = if (handler == null) ClientBinderInvocationHandler().also {
                it.attachCaller(this)
            } else handler.also { it.attachCaller(this) }
            realHandler
        }
    }

    /**
     * This is null when stubClassName or descriptor is null, or when any step throws. A null
     * callerHandler also ends here, because Proxy.newProxyInstance rejects a null handler with a
     * NullPointerException.
     */
    private val realInterface = lazy {
        try {
            stubClassName ?: return@lazy null
            descriptor?.run {
                val stubClass = Class.forName(stubClassName)
                (Proxy.newProxyInstance(stubClass.classLoader,
                        arrayOf(stubClass), callerHandler.value) as IInterface).also {
                    // getDeclaredMethod searches only the runtime class, so a setRealInterface
                    // inherited from a superclass is not found and the interface becomes null.
                    localBinder.value::class.java.getDeclaredMethod("setRealInterface", stubClass)
                            .invoke(localBinder.value, it)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The init block runs after the lazy properties are set up, so this forces class loading and
     * proxy creation at construction time. attachInterface receives null when that setup failed.
     */
    init {
        attachInterface(realInterface.value, iBinder.interfaceDescriptor)
    }

    final override fun dump(fd: FileDescriptor, ss: Array<String>?) = iBinder.dump(fd, ss)

    final override fun dumpAsync(fd: FileDescriptor, ss: Array<String>?) = iBinder.dumpAsync(fd, ss)

    final override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) =
            iBinder.linkToDeath(recipient, flags)

    /**
     * Local dispatch needs both a proxy and a handler; otherwise the call passes through to the
     * remote binder unchanged.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        try {
            return if (realInterface.value == null || callerHandler.value == null) {
                iBinder.transact(code, data, reply, flags)
            } else {
                localBinder.value.transact(code, data, reply, flags)
            }
        } catch (e: Throwable) {
            FLog.e("FClientBinder", "Client onTransact Exception")

            FilteredCrashLogger.logUnlessIgnored(e)
            // A throwable with no cause is still answered as handled: the reply carries a
            // SecurityException whose cause is null.
            if (e.cause == null) {
                reply?.writeException(SecurityException(e.cause))
                return true
            }
            // Unwrap reflection wrappers to reach the real failure
            var printStack = e.cause as Throwable
            // For example, an InvocationTargetException that wraps an UndeclaredThrowableException
            // that wraps a RemoteException stops at the RemoteException. A wrapper with no cause
            // is kept as is.
            while (printStack is InvocationTargetException || printStack is UndeclaredThrowableException) {
                printStack = printStack.cause ?: break
            }
            // A wrong return type is answered with a default value instead of an exception
            if (printStack is InvalidReturnTypeException) {
                // The success status must come first so that the caller reads a normal reply
                // header before any value.
                reply?.writeNoException()

                // A void method writes nothing after the status.
                if (printStack.returnType == Void.TYPE) {
                    FLog.d("FClientBinder", "Auto handle void")

                } else {
                    // Object results follow the nullable AIDL layout: an int flag (0 for null, 1
                    // for present), then the value; primitives and their arrays are written bare.
                    val defaultReturnValue = defaultReturnValue(printStack.returnType!!)
                    if (defaultReturnValue == null) {
                        FLog.d("FClientBinder", "Auto handle null value")
                        reply?.writeInt(0)
                    } else {
                        FLog.d("FClientBinder", "Auto handle value $defaultReturnValue")

                        // The flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                        if (defaultReturnValue is Parcelable) {
                            reply?.writeInt(1)
                            defaultReturnValue.writeToParcel(reply, 1)
                        } else if (reply != null) {
                            writeBareValue(reply, defaultReturnValue)
                        }
                    }
                }
                return true
            }
            // Every other failure reaches the caller as a SecurityException that wraps the
            // unwrapped cause, and the transaction still reports true.
            reply?.writeException(SecurityException(printStack))
            return true

        }
    }

    final override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int) =
            iBinder.unlinkToDeath(recipient, flags)

    final override fun getInterfaceDescriptor(): String? = iBinder.interfaceDescriptor

    final override fun isBinderAlive(): Boolean = iBinder.isBinderAlive

    final override fun pingBinder(): Boolean = iBinder.pingBinder()

    /**
     * Returning null makes same-process callers treat this binder as remote and go through
     * transact.
     */
    final override fun queryLocalInterface(descriptor: String): IInterface? = null

    companion object {

        /**
         * Booleans are written as the int 1 or 0, and chars as their int code. A ShortArray is
         * written as its length followed by one int per element. Any other type goes through
         * writeValue, which adds its own type tag.
         */
        private fun writeBareValue(reply: Parcel, value: Any) {
            when (value) {
                is Int -> reply.writeInt(value)
                is Long -> reply.writeLong(value)
                is Float -> reply.writeFloat(value)
                is Double -> reply.writeDouble(value)
                is Boolean -> reply.writeInt(if (value) 1 else 0)
                is Char -> reply.writeInt(value.toInt())
                is IntArray -> reply.writeIntArray(value)
                is ByteArray -> reply.writeByteArray(value)
                is ShortArray -> {
                    reply.writeInt(value.size)
                    value.forEach { reply.writeInt(it.toInt()) }
                }
                is LongArray -> reply.writeLongArray(value)
                is FloatArray -> reply.writeFloatArray(value)
                is DoubleArray -> reply.writeDoubleArray(value)
                is BooleanArray -> reply.writeBooleanArray(value)
                is CharArray -> reply.writeCharArray(value)
                else -> reply.writeValue(value)
            }
        }

        /**
         * Byte and Short both return the Int 0, so writeBareValue writes them with writeInt. Float
         * and Double default to NaN, not zero. Array types get empty arrays, and unlisted types
         * get null, which the reply encodes as the int flag 0.
         */
        fun defaultReturnValue(type: Class<*>): Any? {
            when {
                type == Int::class.javaPrimitiveType -> {
                    return 0
                }
                type == Byte::class.javaPrimitiveType -> {
                    return 0
                }
                type == Short::class.javaPrimitiveType -> {
                    return 0
                }
                type == Long::class.javaPrimitiveType -> {
                    return 0L
                }
                type == Float::class.javaPrimitiveType -> {
                    return Float.NaN
                }
                type == Double::class.javaPrimitiveType -> {
                    return Double.NaN
                }
                type == Boolean::class.javaPrimitiveType -> {
                    return false
                }
                type == Char::class.javaPrimitiveType -> {
                    return 0.toChar()
                }
                type == IntArray::class.java -> {
                    return IntArray(0)
                }
                type == ByteArray::class.java -> {
                    return ByteArray(0)
                }
                type == ShortArray::class.java -> {
                    return ShortArray(0)
                }
                type == LongArray::class.java -> {
                    return LongArray(0)
                }
                type == FloatArray::class.java -> {
                    return FloatArray(0)
                }
                type == DoubleArray::class.java -> {
                    return DoubleArray(0)
                }
                type == BooleanArray::class.java -> {
                    return BooleanArray(0)
                }
                type == CharArray::class.java -> {
                    return CharArray(0)
                }
                // The type is matched by name rather than by class. The list constructor is tried
                // first. If it yields null, the no-arg constructor is used, the list's items are
                // appended (the list is empty, so there are none), and the slice is marked as the
                // last one.
                type.name == "android.content.pm.ParceledListSlice" -> {
                    val list: MutableList<Any?> = ArrayList<Any?>()
                    var parcel = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                            ._new(list)
                    if (parcel == null) {
                        parcel = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                                ._new()
                        list.forEach {
                            parcel!!.asSlice().append(it)
                        }
                        parcel!!.asSlice().setLastSlice(true)
                    }
                    return parcel!!
                }
                else -> {
                    return null
                }
            }
        }
    }
}
