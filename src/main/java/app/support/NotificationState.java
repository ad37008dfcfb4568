/*
 * Keeps two push-message flags in the app's preference file through PreferenceStore. Each setter
 * writes at once. The new-notice flag reads back as false until something sets it to true.
 */
package app.support;

import android.content.Context;

import app.util.PreferenceStore;

/**
 * Flags kept beside the session about push messages: a new notice waits to be read, and a message
 * has arrived.
 */
public class NotificationState {
    private static final String KEY_NEW_NOTICE = "new_notice";
    private static final String KEY_RECEIVED = "notification_received";

    public static void setNewNotice(Context context, boolean value) {
        PreferenceStore.putBoolean(context, KEY_NEW_NOTICE, value);
    }

    public static boolean hasNewNotice(Context context) {
        return PreferenceStore.getBoolean(context, KEY_NEW_NOTICE, false);
    }

    public static void setReceived(Context context, boolean value) {
        PreferenceStore.putBoolean(context, KEY_RECEIVED, value);
    }
}
