/*
 * Checks edge cases of the StringUtils and AmountFormatter helpers: mixed boxed number types,
 * nulls, letter case and null lists.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void equalValuesMatchAcrossBoxedNumberTypes() {
        // Numbers compare by value across Integer, Long and Double, so 4 equals 4L and 0.0 equals
        // 0, but 4.5 does not equal 4. Strings compare case-sensitively, and two nulls are equal
        // while null and 0L are not.
        assertTrue(StringUtils.isEqual(4, 4L));
        assertTrue(StringUtils.isEqual(0.0, 0));
        assertTrue(StringUtils.isEqual("PENDING", "PENDING"));
        assertTrue(StringUtils.isEqual(null, null));
        assertFalse(StringUtils.isEqual("pending", "PENDING"));
        assertFalse(StringUtils.isEqual(null, 0L));
        assertFalse(StringUtils.isEqual(4.5, 4));
    }

    @Test
    public void searchIgnoresCaseAndNeverMatchesMissingText() {
        assertTrue(StringUtils.containsIgnoreCase("Dhaka Medical College", "medical"));
        // A null on either side never matches.
        assertFalse(StringUtils.containsIgnoreCase(null, "medical"));
        assertFalse(StringUtils.containsIgnoreCase("Dhaka", null));
    }

    @Test
    public void nextPageIsAppendedAfterTheHeldItems() {
        assertEquals(Arrays.asList("a", "b", "c"),
                StringUtils.mergeLists(Arrays.asList("a", "b"), Collections.singletonList("c")));
        // A null held list acts as empty, so the result is just the new page.
        assertEquals(Collections.singletonList("c"), StringUtils.mergeLists(null, Collections.singletonList("c")));
    }

    @Test
    public void amountsShowTwoDecimalsAndMissingAmountsShowZero() {
        // Output always has exactly two decimals and no grouping separator (1234.50), and null
        // formats as 0.00.
        assertEquals("1234.50", AmountFormatter.format(1234.5));
        assertEquals("0.00", AmountFormatter.format(null));
    }
}
