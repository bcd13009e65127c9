package notification

import android.app.Notification
import android.content.Context
import android.os.Build
import dev.cydenor.ralsavo.service.NotificationOptions

/** The foreground notification of the VPN and proxy services, on the "ralsavo_service" channel. */
object ServiceNotifications {
    const val CHANNEL_ID = "ralsavo_service"

    fun build(context: Context, options: NotificationOptions, title: String, text: String?): Notification {
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(context)
        }
        builder.setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setOngoing(true)
            .setShowWhen(false)
        if (text != null) builder.setContentText(text)
        return builder.build()
    }
}
