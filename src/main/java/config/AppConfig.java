package config;

/**
 * Build-time switches of the app's optional features.
 */
public class AppConfig {
    /** The dashboard shows the attendance summary and the leave balance. */
    public static boolean attendanceEnabled = true;
}
