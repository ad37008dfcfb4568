/*
 * Checks that LatLngBoundsFactory.buildBounds spans every given point and refuses an empty list.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatLngBoundsFactoryTest {

    @Test
    public void boundsHoldEveryMarker() {
        LatLngBounds b = LatLngBoundsFactory.buildBounds(Arrays.asList(new LatLng(23.7, 90.4), new LatLng(22.3, 91.8)));
        // The southwest corner takes the smaller latitude (22.3 of 23.7 and 22.3), and the
        // northeast corner takes the larger longitude (91.8 of 90.4 and 91.8).
        assertEquals(22.3, b.southwest.latitude, 1e-9);
        assertEquals(91.8, b.northeast.longitude, 1e-9);
    }

    @Test
    public void noMarkersGiveNoBounds() {
        // An empty list ends in IllegalStateException rather than yielding some default bounds.
        assertThrows(IllegalStateException.class, () -> LatLngBoundsFactory.buildBounds(Collections.emptyList()));
    }
}
