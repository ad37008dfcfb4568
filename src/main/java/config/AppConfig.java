package config;

/**
 * Build-time switches.
 */
public class AppConfig {
    /** The attendance report and leave account screens are part of this build. */
    public static final boolean attendanceEnabled = true;
}
