/*
 * Each pair, fromTimestamp with toTimestamp(Calendar) and toDate with toTimestamp(Date), is an
 * inverse on the millisecond value. The private constructor keeps the class from being
 * instantiated.
 */
package app.db.converter;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores dates as epoch milliseconds in the hand-written DAOs; null stays null both ways.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static Calendar fromTimestamp(Long value) {
        if (value == null) {
            return null;
        }
        // getInstance takes the default zone and locale, which affect only the field views; the
        // instant is unchanged, so 0L is the epoch moment anywhere.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        return calendar;
    }

    public static Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public static Date toDate(Long value) {
        return value == null ? null : new Date(value);
    }

    /**
     * Overloads the Calendar form, so a bare toTimestamp(null) is ambiguous and won't compile;
     * cast the null to pick one.
     */
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
