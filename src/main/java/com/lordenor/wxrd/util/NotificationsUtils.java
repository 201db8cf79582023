/*
 * Tells whether the app's notifications are enabled, using NotificationManagerCompat. A null
 * context gives false.
 */
package com.lordenor.wxrd.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission state.
 */
public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
