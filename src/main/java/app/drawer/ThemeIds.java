/*
 * Holds two integer theme identifiers as public compile-time constants.
 */
package app.drawer;

public final class ThemeIds {
    public static final int themeIdPrimary = 2131887136;
    public static final int themeIdSecondary = 2131887137;
}
