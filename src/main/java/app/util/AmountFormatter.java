/*
 * Formats amounts with Locale.US so the decimal sign is always a dot; for example, 1234.567 gives
 * "1234.57".
 */
package app.util;

import java.util.Locale;

/**
 * Amounts as lists and search filters show them: two decimals, no grouping, whatever the device
 * locale.
 */
public class AmountFormatter {
    /**
     * Null counts as zero.
     */
    public static String format(Double amount) {
        return String.format(Locale.US, "%.2f", amount == null ? 0d : amount);
    }
}
