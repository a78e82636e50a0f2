package com.zenvolix.lib.system.proxy

import android.Manifest
import android.app.ActivityManager
import android.app.IServiceConnection
import android.content.ComponentName
import android.content.IIntentReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord
import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.ContentProviderNativeStatic
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import com.zenvolix.mirror.android.content.pm.UserInfoStatic
import java.lang.reflect.Method
import java.util.UUID
import top.niunaijun.blackreflection.BlackReflection
import unnamed.BinderDeathRecipient
import unnamed.BinderRegistry
import unnamed.ClassMarker
import unnamed.DeathRecipientProxy
import unnamed.FActivityManagerService
import unnamed.FIActivityCommonHolder
import unnamed.FPackageManagerService
import unnamed.FPermissionManagerService
import unnamed.HookManager
import unnamed.HookCallback
import unnamed.ProviderBlackList
import unnamed.ProxyHook
import unnamed.ProxyTarget
import unnamed.Reflector
import unnamed.doAsync
import unnamed.indexOfType
import unnamed.log
import unnamed.asSlice

@ClassMarker("android.app.IActivityManager")
@ProxyTarget(FActivityCommon::class)
class FIActivityManager : HookManager() {

    @ProxyMethod("setRenderThread")
    class SetRenderThread : ProxyHook() {
        /**
         * Passes the call on unchanged through getClientResult.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return callBack.getClientResult(userSpace, method, os)
        }
    }

    @ProxyMethod("setServiceForeground")
    class SetServiceForeground : ProxyHook() {
        /**
         * Answers 0 without forwarding, so the guest's foreground request never reaches the
         * system.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("serviceDoneExecuting")
    class ServiceDoneExecuting : ProxyHook() {
        /**
         * Answers 0 without forwarding the call.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("checkPermissionWithToken")
    class CheckPermissionWithToken : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The permission name comes from the first argument; a null or non-String value there
            // throws.
            val perm = os!![0] as String
            // Permissions named here get PERMISSION_GRANTED at once. Any other name, for example
            // android.permission.CAMERA, is answered by FPermissionManagerService for the caller's
            // userId and packageName.
            val ignorePerm = when (perm) {
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_SECURE_SETTINGS,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCOUNT_MANAGER,
                "android.permission.INTERACT_ACROSS_USERS",
                "android.permission.INTERACT_ACROSS_USERS_FULL",
                Manifest.permission.SEND_SMS,
                "com.google.android.providers.settings.permission.WRITE_GSETTINGS" -> perm
                else -> null
            }

            if (ignorePerm != null) {
                return PackageManager.PERMISSION_GRANTED
            }

            // The result from the guest permission service is returned as-is, without asking the
            // system.
            val result = FPermissionManagerService.get().checkPermission(
                space.userId,
                space.packageName,
                perm
            )

            log("FIActivityManager", "checkPermissionWithToken: $perm => $result")
            return result
        }
    }

    /**
     * Uses the same grant list and lookup as checkPermissionWithToken, so both lists must be
     * edited together for the two methods to keep giving the same answers.
     */
    @ProxyMethod("checkPermission")
    class CheckPermission : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val perm = os!![0] as String
            val ignorePerm = when (perm) {
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_SECURE_SETTINGS,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCOUNT_MANAGER,
                "android.permission.INTERACT_ACROSS_USERS",
                "android.permission.INTERACT_ACROSS_USERS_FULL",
                Manifest.permission.SEND_SMS,
                "com.google.android.providers.settings.permission.WRITE_GSETTINGS" -> perm
                else -> null
            }

            if (ignorePerm != null) {
                return PackageManager.PERMISSION_GRANTED
            }

            val result = FPermissionManagerService.get().checkPermission(
                space.userId,
                space.packageName,
                perm
            )

            log("FIActivityManager", "checkPermission: $perm => $result")
            return result
        }
    }

    @ProxyMethod("grantUriPermission")
    class GrantUriPermission : ProxyHook() {
        /**
         * Answers 0 without forwarding, so no URI grant is made through the system.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("takePersistableUriPermission")
    class TakePersistableUriPermission : ProxyHook() {
        /**
         * Answers 0 without forwarding the call.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("getHistoricalProcessExitReasons")
    class GetHistoricalProcessExitReasons : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Builds an empty ParceledListSlice so the caller sees no exit reasons.
            val slice = mutableListOf<Any?>()
            var parceledListSlice =
                BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(slice)
            // If the list constructor yields null, an empty slice is built with the no-argument
            // constructor instead. The forEach then appends nothing, since the list is empty, and
            // the slice is marked as the last one.
            if (parceledListSlice == null) {
                parceledListSlice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                slice.forEach {
                    parceledListSlice.asSlice().append(it)
                }
                parceledListSlice.asSlice().setLastSlice(true)
            }

            return parceledListSlice
        }
    }

    @ProxyMethod("getCurrentUser")
    class GetCurrentUser : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Reports a user whose id is the guest's userId, with name "-" and the FLAG_PRIMARY
            // flag, in place of the device's current user.
            return BlackReflection.create(UserInfoStatic::class.java, null, false)._new(
                userSpace.userId,
                "-",
                BlackReflection.create(UserInfoStatic::class.java, null, false).FLAG_PRIMARY().toInt()
            )
        }
    }

    @ProxyMethod("checkUriPermission")
    class CheckUriPermission : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Answers every URI permission check with granted, without asking the system.
            return PackageManager.PERMISSION_GRANTED
        }
    }

    @ProxyMethod("broadcastIntent")
    open class BroadcastIntent : ProxyHook() {

        /**
         * Takes the first Intent argument, or falls back to position 1 when none is present. For
         * example, with args [thread, intent, type, ...] the result is 1.
         */
        private fun getIntentIndex(os: Array<Any?>): Int {
            return os.indexOfFirst { it is Intent }.let { if (it == -1) 1 else it }
        }

        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val intentIndex = getIntentIndex(os!!)
            // The resolved type is expected right after the Intent.
            val intent = os[intentIndex] as Intent
            val type = os[intentIndex + 1] as String?
            val isSystemUser = FCore.get()
                .allowSystemInteraction(space.userId, space.packageName, space.processName)

            // Callers that FCore allows to interact with the system send the broadcast unchanged.
            if (isSystemUser) {
                return uc.getResult(space, method, os)
            }

            // If FActivityManagerService cannot map the intent, the broadcast is dropped and 0 is
            // returned without a system call.
            val resolveIntent = FActivityManagerService.get()
                .resolveIntent(intent, type, space.userId) ?: return 0

            // The original intent is saved against its stub before the argument is replaced, so
            // the receiving side can get it back later.
            ProxyBroadcastRecord.saveStub(resolveIntent, intent, space.userId)
            //普通广播，替换stub发送
            os[intentIndex] = resolveIntent

            // Every array argument is set to null before the call goes on, so array values such as
            // permission lists are not sent.
            for (i in os.indices) {
                if (os[i] is Array<*>) {
                    os[i] = null
                }
            }
            return uc.getResult(space, method, os)
        }
    }

    @ProxyMethod("broadcastIntentWithFeature")
    class BroadcastIntentWithFeature : BroadcastIntent()

    @ProxyMethod("registerReceiver")
    open class RegisterReceiver : ProxyHook() {
        /**
         * Receiver argument position: 4 on S, 3 on R, 2 on older levels. The permission index
         * below is always two further on.
         */
        private fun getReceiverIndex(): Int = if (BuildCompat.isS()) {
            4
        } else if (BuildCompat.isR()) {
            3
        } else {
            2
        }

        private fun getPermissionIndex(): Int = if (BuildCompat.isS()) {
            6
        } else if (BuildCompat.isR()) {
            5
        } else {
            4
        }

        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val receiverIndex = getReceiverIndex()
            // A null receiver skips the wrapping and only has its permission cleared.
            val iIntentReceiver = os!![receiverIndex]

            if (iIntentReceiver != null) {
                val iInterface = iIntentReceiver as IIntentReceiver

                val binder = iInterface.asBinder()

                // One BinderRegistry wrapper is kept per receiver binder in the shared map. A
                // repeated registration of the same receiver reuses its wrapper, and
                // unregisterReceiver and finishReceiver look the wrapper up by the same binder.
                var dispatcher = BinderRegistry.map[binder]

                if (dispatcher == null) {
                    try {
                        // The death recipient is linked only on first registration. A
                        // RemoteException is printed and registration continues anyway.
                        binder.linkToDeath(
                            BinderDeathRecipient(binder),
                            0
                        )
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }

                    dispatcher = BinderRegistry(iInterface)

                    BinderRegistry.map[binder] = dispatcher
                }
                os[receiverIndex] = dispatcher
            }

            // The permission argument is cleared before the call is passed on.
            if (os[getPermissionIndex()] != null) {
                os[getPermissionIndex()] = null
            }

            return uc.getResultAndReplace(space, method, os)
        }
    }

    @ProxyMethod("registerReceiverWithFeature")
    class RegisterReceiverWithFeature : RegisterReceiver()

    @ProxyMethod("unregisterReceiver")
    class UnregisterReceiver : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // A null receiver is passed on unchanged through getClientResult.
            val args0 = os!![0] ?: return uc.getClientResult(space, method, os)
            val binder = (args0 as IInterface).asBinder()
            // Swaps in the registered wrapper. If the receiver was never registered, the map gives
            // null and null is passed on.
            os[0] = BinderRegistry.map[binder]
            return uc.getResult(space, method, os)
        }
    }

    @ProxyMethod("finishReceiver")
    class FinishReceiver : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val args0 = os!![0] ?: return uc.getClientResult(space, method, os)
            val token = args0 as IBinder

            // The token is swapped for its registered wrapper when one exists; otherwise the
            // original token stays.
            val value = BinderRegistry.map[token]
            os[0] = value ?: os[0]

            return uc.getResult(space, method, os)
        }
    }

    @ProxyMethod("bindService")
    open class BindService : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // Intent, resolved type and connection are read from positions 2, 3 and 4.
            val serviceIntent = os!![2] as Intent
            val resolvedType = os[3] as String?
            val connection = os[4] as IServiceConnection?

            val pluginIntent = FActivityManagerService.get()
                .bindServiceIntent(serviceIntent, connection, resolvedType, space.userId)
                ?: return 1

            if (connection != null) {
                log("FIActivityManager", "call System bindService: $pluginIntent")

                val sourceComp = serviceIntent.component
                // 用代理连接替换原 IServiceConnection
                val finalConn: IServiceConnection?
                if (sourceComp?.className == "com.heytap.openid.IdentifyService") {
                    finalConn = FIServiceConnection(connection, serviceIntent.component, null)
                } else {
                    var retComp = pluginIntent.component
                    val token = connection.asBinder()
                    // Delegates are cached per guest connection, so rebinding with the same
                    // connection reuses one wrapper, and unbindService can find it.
                    var delegateConn = FIServiceConnection.sServiceConnectDelegate[connection] as IServiceConnection?
                    if (delegateConn == null) {
                        try {
                            // The death link is set up only when a new delegate is created. A
                            // RemoteException is printed and the bind goes on.
                            token.linkToDeath(DeathRecipientProxy(connection, token), 0)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }

                        // If the plugin intent has no component, it is resolved through the host
                        // package manager. If nothing resolves, the delegate is built with a null
                        // component.
                        if (retComp == null) {
                            val service = FCore.get().packageManager.resolveService(pluginIntent, 0)
                            if (service != null) {
                                val info = service.serviceInfo
                                retComp = ComponentName(info.packageName, info.name)
                            }
                        }

                        delegateConn = FIServiceConnection(connection, retComp, null)

                        FIServiceConnection.sServiceConnectDelegate[connection] = delegateConn
                    }
                    finalConn = delegateConn
                }

                os[4] = finalConn
            }
            // The plugin intent replaces the original even when the connection is null.
            os[2] = pluginIntent
            return uc.getClientResult(space, method, os)
        }
    }

    @ProxyMethod("stopService")
    class StopService : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // Answered by queryIntentCount for the guest user, without a system call.
            val intent = os!![1] as Intent
            val resolvedType = os[2] as String?
            return FActivityManagerService.get()
                .queryIntentCount(intent, resolvedType, space.userId)
        }
    }

    @ProxyMethod("stopServiceToken")
    class StopServiceToken : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // A missing component or token returns true without doing anything.
            val componentName = os!![0] ?: return true
            val token = os[1] ?: return true
            // startId is the first Integer argument found by indexOfType.
            val startId = os[os.indexOfType(Int::class.javaObjectType)]

            FActivityManagerService.get().publishServiceConnection(
                componentName as ComponentName,
                token as IBinder,
                startId as Int,
                space.userId
            )

            return true
        }
    }

    @ProxyMethod("startService")
    class StartService : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val intent = os!![1] as Intent
            val type = os[2] as String?
            val resolvedIntent = FPackageManagerService.get().resolveService(intent, 0, type, space.userId)
            // Intents that the guest package service cannot resolve are forwarded to the system
            // unchanged.
            if (resolvedIntent == null) {
                return uc.getResult(space, method, os)
            }

            // Resolution runs in the background through doAsync, and null is returned at once, so
            // the caller receives no ComponentName.
            doAsync {
                FActivityManagerService.get().resolveComponent(intent, type, space.userId)
            }

            return null
        }

        /**
         * Position of the requireForeground argument: 3 from Oreo on, -1 before.
         */
        private fun getRequireForeground(): Int =
            if (BuildCompat.isOreo()) 3 else -1
    }

    @ProxyMethod("peekService")
    class PeekService : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The binder comes from FActivityManagerService for the guest user; the system is not
            // asked.
            val intent = os!![0] as Intent
            val resolvedType = os[1] as String?
            return FActivityManagerService.get()
                .peekServiceBinder(intent, resolvedType, space.userId)
        }
    }

    @ProxyMethod("bindIsolatedService")
    class BindIsolatedService : BindService() {
        /**
         * Reuses BindService as-is, so the intent, type and connection must sit at positions 2 to
         * 4 here too.
         */
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            return super.hook(space, method, os, uc)
        }
    }

    @ProxyMethod("bindServiceInstance")
    class BindServiceInstance : BindService() {
        /**
         * Same argument positions as BindService apply.
         */
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            return super.hook(space, method, os, uc)
        }
    }


    @ProxyMethod("updateServiceGroup")
    class UpdateServiceGroup : ProxyHook() {
        /**
         * Answers 0 without forwarding the call.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("unbindService")
    class UnbindService : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // A null connection is forwarded unchanged.
            val connection = os!![0] as IServiceConnection? ?: return uc.getResult(space, method, os)

            // The guest-side unbind always runs first.
            FActivityManagerService.get().unbindServiceConnection(connection, space.userId)

            // The system is asked to unbind only when a delegate exists, using that delegate. The
            // result is not used, and true is returned in every case.
            val delegate = FIServiceConnection.sServiceConnectDelegate[connection]
            if (delegate != null) {
                os[0] = delegate
                log("FIActivityManager", "unbindService: $delegate")
                uc.getResult(space, method, os)
            }

            return true
        }
    }

    @ProxyMethod("getRunningAppProcesses")
    class GetRunningAppProcesses : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The process list is built by FActivityManagerService for the caller's user and
            // package; the !! throws if that list is null.
            return FActivityManagerService.get()
                .getRunningAppProcesses(
                    space.userId,
                    space.packageName
                ).mAppProcessInfoList!!
        }
    }

    @ProxyMethod("getServices")
    class GetServices : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The running-service list comes from FActivityManagerService for the caller's user
            // and package, not from the system.
            val runningServiceInfo =
                FActivityManagerService.get()
                    .getRunningServiceInfo(
                        space.userId,
                        space.packageName
                    )
            return runningServiceInfo.mRunningServiceInfoList
        }
    }

    @ProxyMethod("unregisterUidObserver")
    class UnregisterUidObserver : ProxyHook() {
        /**
         * Answers 0 without forwarding, so no UID observer is removed through the system.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("updateConfiguration")
    class UpdateConfiguration : ProxyHook() {
        /**
         * Answers 0 without forwarding, so configuration changes from the guest are not sent on.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("registerUidObserver")
    class RegisterUidObserver : ProxyHook() {
        /**
         * Answers 0 without forwarding, so no UID observer is registered.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("getContentProvider")
    class GetContentProvider : ProxyHook() {
        /**
         * Asks ProviderBlackList by user, package, process and provider class.
         */
        private fun isBlack(userId: Int, info: ProviderInfo): Boolean {
            return ProviderBlackList.isBlocked(userId, info.packageName, info.processName, info.name)
        }

        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // Null arguments or a null authority give null.
            if (os == null) return null
            val auth = os[getAuthIndex()] ?: return null
            // From Q on, position 1 gets the host package and the authority moves to position 2.
            if (BuildCompat.isQ()) {
                os[1] = FCore.getHostPkg()
            }

            log("FIActivityManager", "getContentProvider: $auth")

            val core = FCore.get()
            val pm = core.packageManager
            val info = pm.resolveContentProvider(auth as String, 0)
            // An authority counts as system when it starts with "com.android", is in
            // FIActivityCommonHolder.systemProviders, or resolves through the host package manager
            // to a provider in the host package. For example, "com.android.contacts" takes this
            // path.
            val isSystemAuthority =
                (auth.startsWith("com.android") || FIActivityCommonHolder.systemProviders.contains(auth)) ||
                        (info != null && info.packageName == FCore.getHostPkg())

            if (isSystemAuthority) {
                val result = uc.getClientResult(space, method, os)
                log("FIActivityManager", "getContentProvider > getClientResult: $result")

                result ?: return null

                // The holder's "provider" and "info" fields are read by reflection; info is cast
                // without a null check.
                val iInterface = Reflector.on(result.javaClass).bind(result).field("provider").get() as IInterface?
                val aInfo = Reflector.on(result.javaClass).bind(result).field("info").get() as ProviderInfo

                val userId = space.userId
                // Blocked providers return null, even though the system call was already made.
                if (isBlack(userId, aInfo)) return null

                // 用代理 provider 替换系统返回的 provider
                val fakeProvider =
                    FIContentProvider.getProxy(iInterface!!.asBinder(), aInfo, true)
                Reflector.on(result.javaClass).bind(result).field("provider").set(
                    BlackReflection.create(
                        ContentProviderNativeStatic::class.java, null, false
                    ).asInterface(fakeProvider)
                )
                return result
            }

            val manifest = FManifest

            // FManifest's system provider authority is forwarded unchanged.
            if (manifest.getSystemProviderAuth() == auth) {
                return uc.getResult(space, method, os)
            }

            // Guest providers are resolved with GET_META_DATA for the guest user. An unresolved
            // authority gives null.
            val ret = FPackageManagerService.get()
                .resolveContentProvider(PackageManager.GET_META_DATA, space.userId, auth)
                ?: return null

            if (isBlack(space.userId, ret)) {
                return null
            }

            // The app config supplies the fpid that selects the host proxy authority; no config
            // gives null.
            val config = FActivityManagerService.get().getAppConfig(
                space.userId,
                ret.packageName,
                ret.processName
            ) ?: return null

            // 改为向宿主的代理 authority 请求
            os[getAuthIndex()] = manifest.getProxyAuthorities(config.fpid)
            os[getUserIndex()] = FCore.getHostUserId1()

            val result = uc.getResult(space, method, os)

            // When the provider runs under a different fpid from the caller, the holder's info is
            // replaced and its provider wrapped with flag false. When both fpids are the same,
            // null is returned after the call.
            if (config.fpid != space.fpid) {
                val iInterface = FActivityManagerService.get().getProviderBinder(ret, space.userId)
                    ?: return null

                val fakeKillProvider =
                    FIContentProvider.getProxy(iInterface, ret, false)

                Reflector.with(result).field("info").set(ret)

                Reflector.on(result.javaClass).bind(result).field("provider").set(
                    BlackReflection.create(ContentProviderNativeStatic::class.java, null, false)
                        .asInterface(fakeKillProvider)
                )

                return result
            }
            return null
        }

        /**
         * Authority position: 2 from Q on, 1 before.
         */
        private fun getAuthIndex(): Int = if (BuildCompat.isQ()) 2 else 1

        private fun getUserIndex(): Int = getAuthIndex() + 1
    }

    @ProxyMethod("sendIntentSender")
    class SendIntentSender : ProxyHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            // Releases the task tied to the first argument's binder and returns 0 without
            // forwarding the call. A null first argument returns 0 at once.
            val result = 0
            val iBinder = os!![0] as IInterface?
            if (iBinder == null) return result
            FActivityManagerService.get()
                .releaseTask(iBinder.asBinder(), userSpace.userId)
            return result
        }
    }

    @ProxyMethod("getPackageForIntentSender")
    class GetPackageForIntentSender : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The package is looked up by sender token in FActivityManagerService for the guest
            // user.
            val args0 = os!![0] ?: return null
            val token = (args0 as IInterface).asBinder()
            return FActivityManagerService.get()
                .getCallingPackage(token, space.userId)
        }
    }

    @ProxyMethod("getIntentSender")
    open class GetIntentSender : ProxyHook() {

        private fun getIntentsIndex(os: Array<Any?>): Int {
            // Takes the first array argument as the intents. If there is none, it falls back to
            // position 6 on R and later, or 5 before.
            return os.indexOfFirst { it is Array<*> }.let { if (it == -1) if (BuildCompat.isR()) 6 else 5 else it }
        }

        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            // The first argument is the sender type, which decides how each intent is replaced.
            val type = os!![0] as Int //intentSender的类型
            val intentsIndex = getIntentsIndex(os)
            val intents = os[intentsIndex] as Array<Intent> //intent数组
            for (index in intents.indices) {
                val mInent = intents[index]
                when (type) {
                    // Broadcast intents are resolved as in broadcastIntent. If one cannot be
                    // resolved, break ends the loop, and that intent and the rest stay unchanged.
                    ActivityManager.INTENT_SENDER_BROADCAST -> {
                        val resolveIntent = FActivityManagerService.get()
                            .resolveIntent(mInent, null, space.userId)
                            ?: break

                        ProxyBroadcastRecord.saveStub(resolveIntent, mInent, space.userId)

                        intents[index] = resolveIntent
                    }
                    // Activity intents are replaced by an intent to the host's proxy pending
                    // activity for the caller's fpid, with the original saved against it.
                    ActivityManager.INTENT_SENDER_ACTIVITY -> {
                        val newIntent = Intent()
                        newIntent.component =
                            ComponentName(FCore.getHostPkg(), FManifest.getProxyPendingActivity(space.fpid))

                        ProxyPendingRecord.saveStub(newIntent, mInent, space.userId)

                        intents[index] = newIntent
                    }
                    ActivityManager.INTENT_SENDER_SERVICE -> {

                        val newIntent = Intent()
                        // A random action makes each stub distinct under Intent.filterEquals, so
                        // separate requests do not match the same PendingIntent.
                        newIntent.action = UUID.randomUUID().toString()
                        newIntent.component =
                            ComponentName(FCore.getHostPkg(), FManifest.getProxyPendingService())

                        ProxyPendingRecord.saveStub(newIntent, mInent, space.userId)
                        intents[index] = newIntent
                    }
                }
            }

            // The rewritten intents go to the system; a null sender gives null.
            val iIntentSender = uc.getResultAndReplace(space, method, os)
            iIntentSender ?: return null

            val packages = FPackageManagerService.get().getPackagesForUid(space.uid, space.userId)

            // When the uid has no packages, the host package is used. The first package is passed
            // on with the rewritten intents.
            val cPackages = packages.ifEmpty { arrayOf(FCore.getHostPkg()) }

            //调用startActivitiesInPackage
            FActivityManagerService.get().startActivitiesInPackage(
                (iIntentSender as IInterface).asBinder(),
                cPackages[0],
                type,
                intents,
                space.uid,
                space.userId
            )

            return iIntentSender
        }
    }

    @ProxyMethod("getUidForIntentSender")
    class GetUidForIntentSender : ProxyHook() {
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            val iInterface = os!![0] ?: return null
            // The uid is looked up by binder in FActivityManagerService for the guest user.
            return FActivityManagerService.get()
                .getUidOfBinder((iInterface as IInterface).asBinder(), space.userId)
        }
    }

    @ProxyMethod("getIntentSenderWithFeature")
    class GetIntentSenderWithFeature : GetIntentSender()

    @ProxyMethod("getIntentSenderWithSourceToken")
    class GetIntentSenderWithSourceToken : GetIntentSender()

    @ProxyMethod("handleApplicationCrash")
    class HandleApplicationCrash : ProxyHook() {
        /**
         * Answers 0 without forwarding, so crash reports from the guest do not reach the system.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: HookCallback): Any? {
            return 0
        }
    }

    @ProxyMethod("clearApplicationUserData")
    class ClearApplicationUserData : ProxyHook() {
        /**
         * Returns true without forwarding; no data is cleared through the system.
         */
        override fun hook(space: UserSpace, method: Method, os: Array<Any?>?, uc: HookCallback): Any? {
            return true
        }
    }
}
