/*
 * Keeps the notification channels and groups that virtual apps create apart from the host's own by
 * adding a per-user suffix to their ids before the system NotificationManager sees them. Each
 * package and user pair gets a PackageIndexTables record in packageRecords.
 * createNotificationChannel fills the byName table under the unsuffixed id.
 * cancelPackageNotifications reads the record back, adds the suffixes again to delete groups and
 * channels on Oreo and later, cancels the notification ids in seen, and then drops the record.
 */
package unnamed

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Build
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelContext
import top.niunaijun.blackreflection.BlackReflection

object NotificationService : ISystemService {

    val notificationManager =
        FCore.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Keyed as "package-userId", for example "com.example-0"; access is guarded by synchronizing
     * on the map itself.
     */
    val packageRecords = HashMap<String, PackageIndexTables>()

    override fun systemReady() {
        if (BuildCompat.isOreo()) {
            val applicationChannel = NotificationChannelSetup.APP_CHANNEL
        }
    }

    override fun systemStarted() {

    }


    /**
     * 用于分隔真实应用的消息通道和虚拟应用的消息通道
     */
    fun stripChannelSuffix(channel: NotificationChannel) {
        // The proxy reads and writes the channel's mId field directly, so the object passed in is
        // changed in place.
        val proxy = BlackReflection.create(NotificationChannelContext::class.java, channel, false)
        var id = proxy.mId()
        if (id.contains("@f-")) {
            // Everything before the first "@f-" is kept, so "news@f-10" becomes "news".
            id = id.split("@f-").toTypedArray()[0]
        }
        proxy._set_mId(id)
    }

    /**
     * 用于区分真实应用、虚拟应用
     */
    fun appendChannelSuffix(userId: Int, channel: String?): String? {
        // With userId 10, "news" becomes "news@f-10". An id that already holds "@f-" is returned
        // as is, so the suffix is never added twice.
        return if (channel != null && !channel.contains("@f-"))
            channel + "@f-" + userId
        else channel
    }

    /**
     * 与[appendChannelSuffix]作用相同
     */
    fun appendGroupSuffix(userId: Int, group: String?): String? {
        // With userId 10, group "g" becomes "g@f-group-10". A null group stays null.
        return if (group != null && !group.contains("@f-group-"))
            group + "@f-group-" + userId
        else group
    }

    fun getPackageRecord(userId: Int, pkg: String): PackageIndexTables {
        val key = pkg + "-" + userId
        // getOrPut runs under the lock, so callers that race on the same key share one table.
        synchronized(packageRecords) {
            return packageRecords.getOrPut(key) {
                PackageIndexTables()
            }
        }
    }

    /**
     * 清理app发的消息通知以及渠道和渠道组
     */
    @SuppressLint("NewApi")
    fun cancelPackageNotifications(userId: Int, packageName: String) {
        // Creates an empty record if none exists; it is removed again at the end.
        val record = getPackageRecord(userId, packageName)
        if (BuildCompat.isOreo()) {
            synchronized(record.byId) {
                for (id in record.byId.values) {
                    if (id == null) continue
                    val clearGroupId = appendGroupSuffix(userId, id.id)
                    notificationManager.deleteNotificationChannelGroup(clearGroupId)
                }
            }
            synchronized(record.byName) {
                for (name in record.byName.values) {
                    // The channel was stored under its unsuffixed id, so the suffix is added back
                    // to match the id the system holds.
                    val clearNameId = appendChannelSuffix(userId, name!!.id)
                    notificationManager.deleteNotificationChannel(clearNameId)
                }
            }
        }
        synchronized(record.seen) {
            for (seen in record.seen) {
                // The values in seen are passed to cancel(Int) as notification ids.
                notificationManager.cancel(seen!!)
            }
        }
        val key = packageName + "-" + userId
        // Removing the entry last means the next getPackageRecord call for this package and user
        // starts with empty tables.
        synchronized(packageRecords) {
            packageRecords.remove(key)
        }
    }

    /**
     * 创建应用渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(notificationChannel: NotificationChannel, userId: Int) {
        val callingPid = Binder.getCallingPid()
        // The calling package comes from the Binder caller's pid. If that pid has no process
        // record, nothing is created or recorded.
        val processRecord = ProcessManagerService.ProcessManagerLocator.instance.getProcessByPid(callingPid) ?: return
        val proxy = BlackReflection.create(NotificationChannelContext::class.java, notificationChannel, false)
        val id = proxy.mId()
        // Only the id and group are suffixed, and only right before the system call, so the host
        // and each user get separate channels.
        proxy._set_mId(appendChannelSuffix(userId, id))
        notificationChannel.group = appendGroupSuffix(userId, notificationChannel.group)
        notificationManager.createNotificationChannel(notificationChannel)
        // Restores the plain id so byName is keyed the way the app knows the channel.
        stripChannelSuffix(notificationChannel)
        val record = getPackageRecord(userId, processRecord.packageName)
        synchronized(record.byName) {
            record.byName[notificationChannel.id] = notificationChannel
        }
    }
}
