/*
 * Checks DateUtils' server format: days and date-times as yyyy-MM-dd and yyyy-MM-dd HH:mm:ss, and
 * month and day periods that end at their last millisecond.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void serverDatesAreReadAndWrittenAsDays() {
        assertEquals("2024-03-05", DateUtils.formatDate("2024-03-05 14:20:00"));
        // A date with no time part gives the same day back.
        assertEquals("2024-03-05", DateUtils.formatDate("2024-03-05"));
        assertEquals("2024-03-05 14:20:00", DateUtils.formatDateTime(DateUtils.parseDate("2024-03-05 14:20:00")));
        // A slash date is not the server format, so parseDate gives null.
        assertNull(DateUtils.parseDate("05/03/2024"));
    }

    @Test
    public void periodsRunFromTheirFirstToTheirLastMillisecond() {
        Calendar day = DateUtils.parseDate("2024-02-15 10:30:00");

        assertEquals("2024-02-01 00:00:00", DateUtils.formatDateTime(DateUtils.startOfMonth(day)));
        Calendar end = DateUtils.getPeriodEnd(day);
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals("2024-02-29 23:59:59", DateUtils.formatDateTime(end));
        assertEquals(999, end.get(Calendar.MILLISECOND));
        assertEquals("2024-02-15 23:59:59", DateUtils.getEndOfDay(day));
        // The end of day as millis equals that second's millis plus 999.
        assertEquals(DateUtils.parseDate("2024-02-15 23:59:59").getTimeInMillis() + 999,
                (long) DateUtils.toEndMillis(day));
    }
}
