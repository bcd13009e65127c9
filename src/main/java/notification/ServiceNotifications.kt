package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.text.format.Formatter
import app.bridge.NotificationHelper
import compat.ChannelCompat
import dev.cydenor.ralsavo.service.NotificationOptions

/** The foreground notification of the VPN and proxy services, on the "ralsavo_service" channel. */
object ServiceNotifications {
    const val CHANNEL_ID = "ralsavo_service"
    const val ID = 1001

    /** The stop button's action: the service that gets it stops as disconnect does. */
    const val ACTION_STOP = "dev.cydenor.ralsavo.action.STOP"

    /** Creates the channel under the options' name; notification channels exist only from API 26. */
    fun createChannel(context: Context, options: NotificationOptions) {
        if (Build.VERSION.SDK_INT < 26) return
        ChannelCompat.ensure()
        val channel = NotificationHelper.createServiceChannel(options.name)
        NotificationHelper.hideBadge(channel)
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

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
        if (options.showStopButton) {
            val stop = Intent(context, context.javaClass).setAction(ACTION_STOP)
            val pending = PendingIntent.getService(context, 0, stop, PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(Notification.Action.Builder(null as Icon?, options.stopButtonLabel, pending).build())
        }
        return builder.build()
    }

    /** Shows the traffic of a status snapshot (the command client's stats map) as the text. */
    fun showTraffic(context: Context, options: NotificationOptions, stats: Map<String, Any>) {
        fun rate(key: String) = Formatter.formatShortFileSize(context, (stats[key] as? Number)?.toLong() ?: 0L) + "/s"
        val text = "↑ ${rate("uplinkBps")}  ↓ ${rate("downlinkBps")}"
        context.getSystemService(NotificationManager::class.java)?.notify(ID, build(context, options, options.title, text))
    }
}
