/*
 * Computes the smallest map bounds containing every given marker by including each position in a
 * LatLngBounds.Builder.
 */
package app.support;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class LatLngBoundsFactory {
    public static LatLngBounds buildBounds(List<LatLng> markers) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (markers != null && !markers.isEmpty()) {
            for (LatLng latLng : markers) {
                builder.include(latLng);
            }
        }
        // For null or empty input nothing is included, and the Maps builder's build() then throws
        // IllegalStateException.
        return builder.build();
    }
}
