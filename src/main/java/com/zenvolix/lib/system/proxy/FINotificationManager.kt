/*
 * Handles notification service calls from an app for its user id and package. Some hooks pass the
 * call to callBack.getResultAndReplace, some return fixed values, and the rest work through
 * NotificationService. A posted notification gets an integer id hashed from package, user, tag and
 * app id. Channel and group ids get a per-user suffix before they reach the real manager, and the
 * app's own ids come back afterwards. A per-user, per-package record holds the seen ids, the
 * channels by name and the groups by id, and each hook locks on the collection it touches.
 */
package com.zenvolix.lib.system.proxy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.os.Binder
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelGroupContext
import com.zenvolix.mirror.android.app.NotificationOContext
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.ClassMarker
import unnamed.HookManager
import unnamed.HookCallback
import unnamed.NotificationService
import unnamed.ProcessManagerService
import unnamed.ProxyHook
import unnamed.asSlice

@ClassMarker("android.app.INotificationManager")
class FINotificationManager : HookManager() {

    @ProxyMethod("areNotificationsEnabled")
    class AreNotificationsEnabled : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Hands the untouched arguments to getResultAndReplace and returns what it produces,
            // the same path as the other pass-through hooks here.
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("areNotificationsEnabledForPackage")
    class AreNotificationsEnabledForPackage : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("hasPackageBeenManaged")
    class HasPackageBeenManaged : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any {
            // Reports every package as managed without checking anything.
            return true
        }
    }

    @ProxyMethod("enqueueToast")
    class EnqueueToast : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Toasts do not go through NotificationService; only the callback decides the result.
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("enqueueTextToast")
    class EnqueueTextToast : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("enqueueNotificationWithTag")
    class EnqueueNotificationWithTag : ProxyHook() {
        /**
         * The tag index is 2 on every API level, unlike in CancelNotificationWithTag, where it
         * depends on BuildCompat.isR().
         */
        private fun getTagIndex(): Int {
            return 2
        }

        private fun getIdIndex(): Int {
            return getTagIndex() + 1
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The tag sits at index 2 and the id right after it. Both are part of the key below.
            val tag = os!![getTagIndex()] as String?
            val id = os[getIdIndex()] as Int
            // Takes the first argument of type Notification rather than a fixed slot; the non-null
            // cast throws if getFirstParam yields null.
            val notification = FInvocationHandler.getFirstParam(os, Notification::class.java) as Notification

            val uid = userSpace.userId
            // The package comes from the process registered for the binder caller's pid, not from
            // userSpace; with no such process nothing is posted or recorded.
            val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())
            if (client != null) {
                // The system-side id is the hash of package name, user id, tag and app id joined
                // with ":". For example, "a.b", user 0, no tag and id 5 hash "a.b:0:null:5".
                // CancelNotificationWithTag must build the same string or its cancel will miss.
                val host = "${client.packageName}:$uid:$tag:$id".hashCode()

                // Channel and group ids are only rewritten from Oreo on; on earlier releases the
                // notification is posted as the app built it.
                if (BuildCompat.isOreo()) {
                    val mNotificationO =
                        BlackReflection.create(NotificationOContext::class.java, notification, false)

                    // The id is rewritten only when the field is set, using the same
                    // appendChannelSuffix call that DeleteNotificationChannel uses to find the
                    // system channel.
                    if (mNotificationO._check_mChannelId() !== null) {
                        mNotificationO._set_mChannelId(
                            NotificationService.appendChannelSuffix(
                                uid,
                                mNotificationO.mChannelId()
                            )
                        )
                    }
                    // The group key gets the per-user group suffix, in the same way
                    // CreateNotificationChannelGroups renames group ids.
                    if (mNotificationO._check_mGroupKey() !== null) {
                        mNotificationO._set_mGroupKey(
                            NotificationService.appendGroupSuffix(
                                uid,
                                mNotificationO.mGroupKey()
                            )
                        )
                    }
                }
                val record = NotificationService.getPackageRecord(uid, client.packageName)
                // The hashed id goes into the package's seen collection before the post;
                // CancelNotificationWithTag removes it under the same lock.
                synchronized(record.seen) { record.seen.add(host) }
                // The post uses only the hashed id and no tag, so two posts that differ only in
                // tag stay apart only through the hash.
                NotificationService.notificationManager
                    .notify(host, notification)
            }

            // Unit is returned whether or not a caller process was found.
            return Unit
        }
    }

    @ProxyMethod("cancelNotificationWithTag")
    class CancelNotificationWithTag : ProxyHook() {

        /**
         * When BuildCompat.isR() holds, the tag is at index 2; otherwise it is at 1. The id always
         * sits right after the tag.
         */
        private fun getTagIndex(): Int {
            if (BuildCompat.isR()) {
                return 2
            }
            return 1
        }

        private fun getIdIndex(): Int {
            return getTagIndex() + 1
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val tag = os!![getTagIndex()] as String?
            val id = os[getIdIndex()] as Int

            val uid = userSpace.userId
            val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())
            if (client != null) {
                // This is the same string and hash that EnqueueNotificationWithTag builds, so the
                // same package, user, tag and id cancel the notification it posted.
                val host = "${client.packageName}:$uid:$tag:$id".hashCode()
                NotificationService.notificationManager.cancel(host)
                val record = NotificationService.getPackageRecord(uid, client.packageName)
                // The id leaves seen only after the system cancel has been issued.
                synchronized(record.seen) { record.seen.remove(host) }
            }

            return Unit
        }
    }

    @ProxyMethod("getNotificationChannels")
    class GetNotificationChannels : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Unlike the other channel hooks, this takes the package from userSpace rather than
            // from the calling pid.
            val pkg = userSpace.packageName
            val uid = userSpace.userId

            val record = NotificationService.getPackageRecord(uid, pkg)
            // The values are copied under the lock, so the slice is built from a snapshot and not
            // from the live map.
            val channels =
                synchronized(record.byName) { ArrayList(record.byName.values as Collection<NotificationChannel>) }
            var slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                ._new(channels)
            // If the list constructor yields null, an empty slice is built, each channel is
            // appended in turn, and the slice is marked as the last one.
            if (slice == null) {
                slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                    ._new()
                for (channel in channels) {
                    slice.asSlice().append(channel)
                }
                slice.asSlice().setLastSlice(true)
            }
            return slice
        }
    }

    @ProxyMethod("getNotificationChannel")
    class GetNotificationChannel : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The channel id is always taken from the last argument, whatever the number of
            // arguments.
            val channelId = os!![os.size - 1] as String?

            val uid = userSpace.userId
            val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())

            // This stays null when no caller process is found or no channel is stored under
            // channelId.
            var notificationChannel: NotificationChannel? = null
            if (client != null) {
                val record = NotificationService.getPackageRecord(uid, client.packageName)
                synchronized(record.byName) {
                    notificationChannel = record.byName[channelId] as NotificationChannel?
                }
            }
            return notificationChannel
        }
    }

    @ProxyMethod("getNotificationChannelGroups")
    class GetNotificationChannelGroups : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val pkg = userSpace.packageName
            val uid = userSpace.userId

            val record = NotificationService.getPackageRecord(uid, pkg)
            // This follows the same snapshot-and-slice path as GetNotificationChannels, over the
            // groups in byId.
            val channelGroups =
                synchronized(record.byId) { ArrayList(record.byId.values as Collection<NotificationChannelGroup>) }
            var slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                ._new(channelGroups)
            if (slice == null) {
                slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)
                    ._new()
                for (groups in channelGroups) {
                    slice.asSlice().append(groups)
                }
                slice.asSlice().setLastSlice(true)
            }
            return slice
        }
    }

    @ProxyMethod("createNotificationChannelGroups")
    class CreateNotificationChannelGroups : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The group list is the second argument; if it is null, the hook returns 0 and creates
            // nothing.
            val list = os!![1] ?: return 0

            val parceledListSlice = list.asSlice()
            for (channelGroup in parceledListSlice.list) {
                channelGroup as NotificationChannelGroup
                val uid = userSpace.userId
                // The caller process is looked up again for each group; a group is skipped, not
                // failed, when no process is found.
                val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())
                if (client != null) {

                    val mGroup = BlackReflection.create(NotificationChannelGroupContext::class.java, channelGroup, false)
                    val oldGroup = mGroup.mId()
                    val newGroup = NotificationService.appendGroupSuffix(uid, oldGroup)
                    // The group object is renamed in place to its suffixed id, so its channels and
                    // the group reach the real manager under per-user ids.
                    mGroup._set_mId(newGroup)

                    // Each child channel is created through NotificationService for this uid
                    // before the group itself is registered.
                    mGroup.mChannels()?.forEach {
                        NotificationService.createNotificationChannel(it, uid)
                    }
                    NotificationService.notificationManager.createNotificationChannelGroup(
                        channelGroup
                    )

                    // Give the app back its own group id after registering the suffixed one.
                    val mGroupCopy = BlackReflection.create(NotificationChannelGroupContext::class.java, channelGroup, false)
                    var oldGroupCopy = mGroupCopy.mId()
                    // Only the part before the first "@f-group-" is kept; for example
                    // "g@f-group-0" becomes "g", and an id without the marker stays as it is.
                    if (oldGroupCopy.contains("@f-group-")) {
                        oldGroupCopy = oldGroupCopy.split("@f-group-")[0]
                    }
                    mGroupCopy._set_mId(oldGroupCopy)

                    // The group's channels also lose their suffix, so the stored group carries the
                    // app's own ids throughout.
                    mGroupCopy.mChannels()?.forEach {
                        NotificationService.stripChannelSuffix(it)
                    }

                    val rec = NotificationService.getPackageRecord(uid, client.packageName)
                    // channelGroup now holds the stripped id, so byId is keyed by the id that
                    // DeleteNotificationChannelGroup receives from the app.
                    synchronized(rec.byId) { rec.byId.put(channelGroup.getId(), channelGroup) }
                }

            }
            // Returns 0 once every group in the slice has been handled.
            return 0
        }
    }

    @ProxyMethod("deleteNotificationChannelGroup")
    class DeleteNotificationChannelGroup : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The group id is the second argument; a null id returns 0 without a lookup.
            val id = os!![1] as String? ?: return 0
            val uid = userSpace.userId
            val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())
            if (client != null) {
                val record = NotificationService.getPackageRecord(uid, client.packageName)
                synchronized(record.byId) {
                    // Only a group found in byId is deleted from the system, under its id
                    // re-suffixed for this uid, and the lock is held across the system call.
                    val group = record.byId.remove(id) as NotificationChannelGroup?
                    if (group != null) {
                        // Remove Notifications Channel Group from System.
                        NotificationService.notificationManager
                            .deleteNotificationChannelGroup(
                                NotificationService.appendGroupSuffix(
                                    uid,
                                    group.getId()
                                )
                            )
                    }
                }
            }
            return 0
        }
    }

    @ProxyMethod("deleteNotificationChannel")
    class DeleteNotificationChannel : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The channel id is the second argument; a null id returns 0 and touches nothing.
            val id = os!![1] as String? ?: return 0
            val uid = userSpace.userId
            val client = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(Binder.getCallingPid())
            if (client != null) {
                val record = NotificationService.getPackageRecord(uid, client.packageName)
                synchronized(record.byName) {
                    // Only a channel present in byName is deleted from the system, under its
                    // suffixed id, and the lock is held across the system call.
                    val channel = record.byName.remove(id) as NotificationChannel?
                    if (channel != null) {
                        // Remove Notifications Channel from System.
                        val c =
                            NotificationService.appendChannelSuffix(uid, channel.getId())
                        NotificationService.notificationManager.deleteNotificationChannel(c)
                    }
                }
            }
            return 0
        }
    }

    @ProxyMethod("createNotificationChannels")
    class CreateNotificationChannels : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The channel list is the second argument, read as a slice; a null list returns 0.
            val list = os!![1].asSlice().list ?: return 0

            for (channel in list) {
                // This path does no caller-process lookup; each channel goes to
                // NotificationService with only the user id.
                NotificationService.createNotificationChannel(channel as NotificationChannel, userSpace.userId)
            }
            return 0
        }
    }

    @ProxyMethod("isSystemConditionProviderEnabled")
    class IsSystemConditionProviderEnabled : ProxyHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: HookCallback
        ): Any {
            // Always answers false without reaching the real service.
            return false
        }
    }
}
