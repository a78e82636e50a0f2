package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.SharedMemory
import android.util.Pair

import com.zenvolix.lib.FCore
import com.zenvolix.lib.utils.compat.BuildCompat

import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.lang.reflect.UndeclaredThrowableException

/**
 * 服务端 - 客户端
 *
 * 包装真实的 Binder：未创建代理时直接转发给 clientBinder，否则交给本地傀儡 Binder 处理
 */
internal class BinderProxy constructor(
    @JvmField val realBinder: IBinder,
    private val clientBinder: IBinder,
    private val interfaceName: String?,
    private val className: String?
) : HookBinder() {

    /**
     * 客户端视角，为傀儡 Binder
     */
    private val localBinder by lazy {
        createBinder(interfaceName)
    }

    /**
     * 创建运行时代理
     * 服务端操控
     */
    private val proxyPair by lazy {
        // If either side can't be turned into an interface, there is no handler and calls are
        // forwarded.
        val serverInterface = asInterface(interfaceName, realBinder) ?: return@lazy null
        val clientInterface = asInterface(interfaceName, clientBinder) ?: return@lazy null
        ServerBinderInvocationHandler(serverInterface, clientInterface)
    }


    /**
     * 创建代理
     */
    private val proxyInstance by lazy {
        // Both names are required. Otherwise there is no proxy and every call is forwarded.
        interfaceName ?: return@lazy null
        className ?: return@lazy null
        try {
            val targetCls = Class.forName(className)
            // 取 Class 对象自身的类，用于获取类加载器
            val clazz = targetCls.javaClass
            // 创建代理
            val fakeProxy = Proxy.newProxyInstance(
                clazz.classLoader,
                arrayOf(targetCls),
                proxyPair!!
            ) as IInterface

            // 将代理设置到本地 Binder
            localBinder.javaClass.getDeclaredMethod("setRealInterface", targetCls)
                .invoke(localBinder, fakeProxy)
            fakeProxy
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 动态扩展 + 干预
     */
    init {
        try {
            // 查找扩展映射代理
            HookManager.classesByName[interfaceName]?.let { cls ->
                // 通过 newInstance 创建实例，放到映射关系中
                HookManager.interfaceClasses[Pair.create(realBinder, clientBinder)] = cls.newInstance() as HookManager
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 未创建代理时直接转发给 clientBinder，否则由本地 Binder 处理；
     * 异常以 SecurityException 写回 reply
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val remoteDispatcher = className
        try {
            // 获取调用者的pid
            var callingPid = Binder.getCallingPid()
            // Falls back to super.callingPid when Binder reports pid 0.
            if (callingPid == 0) {
                callingPid = super.callingPid
            }
            // 不开启微操作
            if (proxyInstance == null || proxyPair == null) {
                // Without both the proxy and its handler, the call goes unchanged to clientBinder.
                return clientBinder.transact(code, data, reply, flags)
            }
            // 恢复调用者身份：高 32 位为 uid，低 32 位为 pid
            if (FCore.get().isVirtualUid()) {
                // Packs uid into the high 32 bits and pid into the low ones, e.g. uid 10001 and
                // pid 1234 give (10001 shl 32) or 1234.
                Binder.restoreCallingIdentity(
                    (UserSpaceProvider.getUserSpace(callingPid).uid.toLong()).shl(32)
                            or callingPid.toLong()
                )
            } else {
                Binder.restoreCallingIdentity(
                    (FCore.getHostUid1().toLong()).shl(32)
                            or callingPid.toLong()
                )
            }
            transactionCode.set(code)
            val cmd = "$remoteDispatcher-$code"
            // 处理disable操作
            if (remoteDispatcher == "disable" &&
                // 检测当前系统处于 android 8.0 及以上
                BuildCompat.isOreo() &&
                reply != null
            ) {
                // The key is className and code, e.g. "disable-7". Once a key is recorded, later
                // calls skip shared memory and go straight to localBinder.
                if (!synchronized(loggedTransactions) { loggedTransactions.contains(cmd) }) {
                    val tReply = Parcel.obtain()
                    var bReply = localBinder.transact(code, data, tReply, flags)
                    runCatching {
                        val replyNative = tReply.marshall()
                        if (replyNative != null && replyNative.isNotEmpty()) {
                            // Only replies under 500 bytes are recorded, so larger replies go
                            // through shared memory on every call.
                            if (replyNative.size < 500) {
                                synchronized(loggedTransactions) { loggedTransactions.add(cmd) }
                            }
                            // 创建共享内存
                            val s = SharedMemoryCreator.createSharedMemory(replyNative.size, remoteDispatcher)
                            val buffer = s.mapReadWrite()
                            buffer.put(replyNative, 0, replyNative.size)
                            // 将共享内存传出进程，标记值表示回复数据位于共享内存中
                            reply.writeInt(78901)
                            s.writeToParcel(reply, 0)
                            // Rewinds reply so the reader starts at the marker.
                            reply.setDataPosition(0)
                            SharedMemory.unmap(buffer)
                            s.close()
                        }
                        tReply.recycle()
                    }.onFailure {
                        // On any failure the command is recorded and the call is repeated, writing
                        // directly into reply.
                        synchronized(loggedTransactions) { loggedTransactions.add(cmd) }
                        tReply.recycle()
                        bReply = localBinder.transact(code, data, reply, flags)
                    }
                    return bReply
                }
            }
            return localBinder.transact(code, data, reply, flags)
        } catch (e: Throwable) {
            Logger3.w("FBinder", "Server onTransact exception")
            FilteredCrashLogger.logUnlessIgnored(e)
            // Always returns true, so the caller reads a SecurityException from reply instead of
            // seeing a failed transaction.
            if (e.cause == null) {
                reply?.writeException(SecurityException(e))
                return true
            }
            // 反射异常
            var cause: Throwable = e.cause ?: e
            //异常脱壳,只脱反射异常
            while (cause is InvocationTargetException || cause is UndeclaredThrowableException) {
                cause = cause.cause ?: break
            }
            reply?.writeException(SecurityException(cause))
            return true
        } finally {
            // Clears the code so the next transaction on this binder thread doesn't see it.
            transactionCode.remove()
        }
    }

    /**
     * Lifecycle and dump calls go to realBinder, not clientBinder.
     */
    override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
        realBinder.linkToDeath(recipient, flags)
    }

    override fun isBinderAlive(): Boolean {
        return realBinder.isBinderAlive
    }

    /**
     * Returning null keeps callers on transact instead of a local interface.
     */
    override fun queryLocalInterface(descriptor: String): IInterface? {
        return null
    }

    override fun getInterfaceDescriptor(): String? {
        return realBinder.interfaceDescriptor
    }

    override fun pingBinder(): Boolean {
        return realBinder.pingBinder()
    }

    override fun dump(fd: FileDescriptor, args: Array<out String>?) {
        realBinder.dump(fd, args)
    }

    override fun dumpAsync(fd: FileDescriptor, args: Array<out String>?) {
        realBinder.dumpAsync(fd, args)
    }

    override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
        return realBinder.unlinkToDeath(recipient, flags)
    }

    companion object {
        // 不再经共享内存返回、直接转发的事务
        private val loggedTransactions: HashSet<String> = HashSet<String>()
        @JvmField
        val transactionCode = ThreadLocal<Int>()
    }
}
