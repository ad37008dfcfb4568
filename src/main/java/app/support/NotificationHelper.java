/*
 * Manages app notifications: creating the notice channel, and checking whether a notification with
 * a given id is currently shown. Each method checks the SDK version first and does nothing, or
 * returns false, on older releases.
 */
package app.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.util.StringUtils;

public class NotificationHelper {
    /**
     * 创建通知渠道
     */
    public static void createNoticeChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notice);
            String description = context.getString(R.string.notice_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications posted to this channel on API 26+ must use this same channel id
            // string, or they are not shown.
            NotificationChannel channel = new NotificationChannel("NOTICE_BACKGROUND_PULLER", name, importance);
            channel.setDescription(description);

            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 判断应用通知是否激活
     */
    public static boolean isAppNotificationActive(Context context, int notificationId) {
        // getActiveNotifications exists from API 23, so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
            for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                // A match needs the same notification id and a package name equal to the fixed
                // string here; StringUtils.isEqual is used for the int id as well.
                if (statusBarNotification != null && StringUtils.isEqual(statusBarNotification.getId(), notificationId) && StringUtils.isEqual(statusBarNotification.getPackageName(), "com.example.fieldapp"))
                    return true;
            }
        }
        return false;
    }
}
