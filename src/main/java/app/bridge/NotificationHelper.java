/*
 * Static one-line wrappers around Android platform calls for notification channels, color spaces,
 * locale ranges, autofill, canvas clipping and StrictMode. The wrapped calls need API level 26 or
 * newer, so callers must check the SDK level before using them.
 */
package app.bridge;

import M4.x_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

import java.util.Locale;

public abstract class NotificationHelper {
    /**
     * Returns null when no channel with this id has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    // Importance 2 is IMPORTANCE_LOW
    public static NotificationChannel createServiceChannel(CharSequence name) {
        return new NotificationChannel("ralsavo_service", name, 2);
    }

    // Importance 4 is IMPORTANCE_HIGH
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Uses the same channel id that getAvailabilityChannel looks up, so a channel created here
        // is found there.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange createLanguageRange(String tag) {
        return new Locale.LanguageRange(tag);
    }

    public static void doNothing() {
    }

    // 1 is IMPORTANT_FOR_AUTOFILL_YES
    public static void markImportantForAutofill(x_2 view) {
        view.setImportantForAutofill(1);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        // Turns off the badge for the channel; this must be set before the channel is registered
        // with NotificationManager to take effect.
        notificationChannel.setShowBadge(false);
    }

    public static void clipOutBounds(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
