/*
 * Creates and registers a high-importance notification channel on the first access to this object,
 * on API 26 and later only; the channel id is the host package name.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import com.zenvolix.lib.FCore

object NotificationChannelSetup {
    /**
     * Below API 26 this stays unset, so reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var APP_CHANNEL: NotificationChannel

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = FCore.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
            val appChannelId = FCore.context.packageName

            APP_CHANNEL = NotificationChannel(
                appChannelId,
                "fv-box-app",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                // Public visibility shows the notification's full content on the lock screen.
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            notification.createNotificationChannel(APP_CHANNEL)
        }

    }
}
