/*
 * Builds and resolves binder objects for system-service interfaces by reflection, and reports
 * which process is making a binder call. createBinder instantiates a pre-generated stub class
 * found by interface name. asInterface wraps an IBinder through whichever static asInterface
 * method can be found. UserSpaceProvider turns a calling pid into a UserSpace: in a client process
 * it reads the local FActivityThread, otherwise it asks the process manager for the record of that
 * pid.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.AppConfig
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.system.binder.FInvocationHandler

open class HookBinder : Binder() {
    /**
     * Captured once, at construction time. This is the pid of the process whose transaction the
     * constructing thread is serving, or this process's own pid outside a transaction.
     */
    @JvmField
    val callingPid: Int = Binder.getCallingPid()

    init {
        // A new Lazy is created for each instance and read at once, so every construction repeats
        // the reflective onTransact lookup and discards the Method. A lookup failure propagates
        // out of the constructor.
        lazy(OnTransactLookup).value
    }

    companion object {
        /**
         * Class.forName on the interface name must succeed first. A missing interface or stub
         * class, or a failing no-arg newInstance, propagates to the caller.
         */
        fun createBinder(name: String?): Binder {
            val oriServiceClass = Class.forName(name)
            // The stub name is the interface name with dots turned into underscores. For example,
            // "android.app.IActivityManager" loads
            // "com.zenvolix.lib.generate.android_app_IActivityManager".
            var stubClass = ServiceStubGenerator.classLoader.value.loadClass(
                "com.zenvolix.lib.generate.${oriServiceClass.name.replace(".", "_")}",
            )
            val binder = stubClass.newInstance() as Binder
            // The descriptor rewrite is attempted only for the window manager interface, and only
            // if the extended class named here can be loaded. Any failure inside runCatching,
            // including the rethrown Exception, is swallowed, and the unmodified binder is still
            // returned.
            runCatching {
                if (oriServiceClass.name == "android.view.IWindowManager") {
                    Class.forName("com.lge.view.IWindowManagerEx")
                    Reflector.on(Binder::class.java)
                        .field("mDescriptor")
                        .set(binder, "com.lge.view.IWindowManagerEx")
                    try {
                        Reflector.on(
                            Class.forName(
                                "android.view.IWindowManager\$Stub",
                                true, Reflector::class.java.classLoader,
                            ),
                        )
                            .field("DESCRIPTOR")
                            .set(binder, "com.lge.view.IWindowManagerEx")
                    } catch (e: Throwable) {
                        throw Exception("Oops!", e)
                    }
                }
            }

            return binder
        }

        const val DEFAULT_FLAGS = 0

        /**
         * Tries three sources in order and returns the first that succeeds; a null name yields
         * null immediately.
         */
        fun asInterface(name: String?, iBinder: IBinder): IInterface? {
            name ?: return null
            // runCatching is inline, so this return leaves asInterface directly. A failure falls
            // through silently to the next attempt.
            runCatching {
                val stubClass = Class.forName("$name\$Stub")
                val asInterfaceMethod = stubClass.getDeclaredMethod(
                    "asInterface",
                    IBinder::class.java,
                )
                return asInterfaceMethod.invoke(null, iBinder) as IInterface
            }
            // Second attempt: a static asInterface(IBinder) declared on the named class itself.
            runCatching {
                val oriBinderClass = Class.forName(name)
                val asInterfaceMethod = oriBinderClass.getDeclaredMethod(
                    "asInterface",
                    IBinder::class.java,
                )
                return asInterfaceMethod.invoke(null, iBinder) as IInterface
            }
            // Last resort, for the activity manager only: the older ActivityManagerNative entry
            // point. This is the only attempt whose failure is printed; any other name ends with
            // null.
            if (name == "android.app.IActivityManager") {
                runCatching {
                    val contextClass = Class.forName("android.app.ActivityManagerNative")
                    val asInterfaceMethod =
                        contextClass.getDeclaredMethod("asInterface", IBinder::class.java)
                    return asInterfaceMethod.invoke(null, iBinder) as IInterface
                }.onFailure { e -> e.printStackTrace() }
            }
            return null
        }
    }

    object UserSpaceProvider {
        /**
         * 根据进程id获取当前进程的信息
         */
        @JvmStatic
        fun getUserSpace(callingPid: Int): FInvocationHandler.UserSpace {
            // Client branch: pid is not assigned. If appConfig is null, the UserSpace keeps all
            // its default values.
            return if (FCore.isClient()) {
                val thread = FActivityThread
                FInvocationHandler.UserSpace().apply {
                    if (thread.appConfig != null) {
                        packageName = FActivityThread.getPackageName()
                        processName = FActivityThread.getProcessName()
                        userId = FActivityThread.getUserId()
                        val config: AppConfig = thread.appConfig!!
                        fpid = config.fpid
                        uid = config.uid
                        fuid = thread.getVirtualUid()
                    }
                }
            } else {
                // Server branch: identity comes from the process manager's record for callingPid.
                val process: ProcessRecord? =
                    ProcessManagerService.ProcessManagerLocator.instance
                        .getProcessByPid(callingPid)
                (if (process != null) {
                    FInvocationHandler.UserSpace().apply {
                        packageName = process.packageName
                        processName = process.processName
                        userId = process.userId
                        fpid = process.fpid
                        uid = process.uid
                        fuid = process.fuid
                        binderInfo = process.fActivityThread
                    }
                } else {
                    // Unknown pid: userId -1 and the host uid mark the caller as outside any
                    // managed process.
                    FInvocationHandler.UserSpace().apply {
                        this.userId = -1
                        this.fuid = FCore.getHostUid1()
                    }
                }).apply {
                    // Applied to both server-side results, so the caller's pid is always recorded
                    // on that path.
                    pid = callingPid
                }
            }
        }
    }

}
