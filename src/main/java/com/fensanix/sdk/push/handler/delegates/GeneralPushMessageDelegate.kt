/*
 * Posts a notification for a push, with title and text left to subclasses. handle returns true at
 * once and runs the work later on the ui thread. The companion's c calls showNotification. The tap
 * action opens the app's launch activity when there is one.
 */
package com.fensanix.sdk.push.handler.delegates

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.push.PushData
import com.fensanix.sdk.push.handler.PushMessageDelegate
import com.fensanix.sdk.support.async.Schedulers
import jivo.sdk.SdkDeferredAction

/** Shows a push as a notification, on the ui thread, that opens the app. */
abstract class GeneralPushMessageDelegate(
    protected val sdkContext: SdkContext,
    private val schedulers: Schedulers
) : PushMessageDelegate {

    override fun handle(data: PushData): Boolean {
        // Built now and run later on the ui thread, so handle returns true even if showing the
        // notification then fails.
        val show = SdkDeferredAction(3, this, data)
        schedulers.ui.execute { show.invoke() }
        return true
    }

    protected abstract fun title(data: PushData): String

    protected abstract fun text(data: PushData): String

    private fun showNotification(data: PushData) {
        val context = sdkContext.appContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Repeating this on each push is allowed by Android: an existing channel with this id is
        // kept, not duplicated.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Chat messages", NotificationManager.IMPORTANCE_HIGH)
        )
        // Null when the app has no launcher activity; the notification then has no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title(data))
            .setContentText(text(data))
            .setAutoCancel(true)
        if (launch != null) {
            // Android requires a mutability flag on recent versions. With request code 0 and the
            // same launch intent, later pushes get the same PendingIntent back.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        // Every push uses the same id, so a second message replaces the first notification instead
        // of adding another.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "fensanix_sdk_messages"
        const val NOTIFICATION_ID = 0x5d4

        @JvmStatic
        fun c(delegate: GeneralPushMessageDelegate, data: PushData): Any {
            delegate.showNotification(data)
            return Unit
        }
    }
}
