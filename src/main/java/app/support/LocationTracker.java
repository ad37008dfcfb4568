/*
 * Receives location updates, ignores null ones, and converts the rest into a map LatLng that it
 * passes to logLocation.
 */
package app.support;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationTracker {

    public static void onLocationChanged(Location location) {
        if (location == null) {
            return; // SKIP NULL
        }

        LatLng newPosition = new LatLng(location.getLatitude(), location.getLongitude());
        logLocation(newPosition);
    }

    public static void logLocation(LatLng location) {
        System.currentTimeMillis();
    }
}
