/*
 * Converts between Calendar objects, epoch milliseconds and the server's date text, and derives
 * day and month bounds. Every formatter is built with Locale.US, so month names and am/pm markers
 * do not follow the device language. Parsing and formatting use the device's default time zone.
 * Bounds are computed on clones, so the caller's calendar is never changed, and apart from
 * formatTimestamp a null input yields null instead of an exception.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates travel to and from the server as text: "yyyy-MM-dd" for a day and "yyyy-MM-dd HH:mm:ss"
 * for a moment. Lists show and search the same text.
 */
public class DateUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Tried in this order when reading server text. */
    private static final String[] PARSE_FORMATS =
            {DATE_TIME_FORMAT, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", DATE_FORMAT};

    public static String formatDate(Calendar calendar) {
        return format(calendar, DATE_FORMAT);
    }

    /**
     * The day of server date or date-time text; null when it cannot be read.
     */
    public static String formatDate(String text) {
        // Unreadable or blank text becomes null in parseDate, and format then returns null for the
        // null calendar.
        return formatDate(parseDate(text));
    }

    public static String formatDateTime(Calendar calendar) {
        return format(calendar, DATE_TIME_FORMAT);
    }

    public static String formatDateTime(String text) {
        return formatDateTime(parseDate(text));
    }

    /**
     * Date-time text for epoch milliseconds given as text.
     */
    public static String formatTimestamp(String millis) {
        // The text is trimmed and read as a long. Null text or non-numeric text throws here
        // instead of returning null.
        return formatDateTime(toCalendar(Long.valueOf(millis.trim())));
    }

    /**
     * Reads server date or date-time text; null for blank or unreadable text.
     */
    public static Calendar parseDate(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        // The order matters because DateFormat.parse(String) may stop before the end of the text.
        // Tried first, the date-only pattern would accept date-time text and drop its time, so the
        // longer patterns come first.
        for (String pattern : PARSE_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing rejects out-of-range fields, such as a month of 13 or a minute of
                // 75, instead of rolling them into the next unit.
                format.setLenient(false);
                // The parsed instant is read in the default time zone, so text without a zone is
                // treated as device local time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(text.trim()));
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static Calendar toCalendar(Long millis) {
        if (millis == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Long toMillis(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    /**
     * The last millisecond of the calendar's day.
     */
    public static Long toEndMillis(Calendar calendar) {
        return toMillis(endOfDay(calendar));
    }

    /**
     * A copy set to midnight at the start of the same day.
     */
    public static Calendar startOfDay(Calendar calendar) {
        if (calendar == null) return null;
        // Cloning keeps the caller's calendar unchanged; every later bound method builds on this
        // copy.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Date-time text of the first second of the calendar's day.
     */
    public static String getStartOfDay(Calendar calendar) {
        return formatDateTime(startOfDay(calendar));
    }

    /**
     * Date-time text of the last second of the calendar's day.
     */
    public static String getEndOfDay(Calendar calendar) {
        return formatDateTime(endOfDay(calendar));
    }

    private static Calendar endOfDay(Calendar calendar) {
        if (calendar == null) return null;
        Calendar day = startOfDay(calendar);
        // Adding a day and then subtracting one millisecond gives 23:59:59.999 of the same day,
        // and Calendar handles month and year rollover. With the seconds-only date-time pattern
        // this shows as 23:59:59.
        day.add(Calendar.DATE, 1);
        day.add(Calendar.MILLISECOND, -1);
        return day;
    }

    /**
     * A copy set to the start of the first day of the same month.
     */
    public static Calendar startOfMonth(Calendar calendar) {
        if (calendar == null) return null;
        Calendar month = startOfDay(calendar);
        month.set(Calendar.DATE, 1);
        return month;
    }

    /**
     * The last millisecond of the calendar's month.
     */
    public static Calendar getPeriodEnd(Calendar calendar) {
        if (calendar == null) return null;
        Calendar end = startOfMonth(calendar);
        // Moving to the next month's first day and stepping back one millisecond lands on the
        // month's true last millisecond, whatever the month's length, including across a year end.
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        return end;
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        // DAY_OF_YEAR together with YEAR identifies a day, but each calendar is read in its own
        // time zone.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String getMonthName(Calendar calendar) {
        return format(calendar, "MMM");
    }

    public static String getHour(Calendar calendar) {
        // "hh" is the 12-hour clock, 01 to 12, and is meant to be shown with getAmPm.
        return format(calendar, "hh");
    }

    public static String getMinute(Calendar calendar) {
        return format(calendar, "mm");
    }

    public static String getAmPm(Calendar calendar) {
        return format(calendar, "a");
    }

    private static String format(Calendar calendar, String pattern) {
        if (calendar == null) return null;
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }
}
