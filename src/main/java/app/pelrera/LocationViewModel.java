/*
 * Plain holder for a latitude and longitude that survives configuration changes. Both values are
 * boxed Doubles and stay null until set, and changes are not observable.
 */
package app.pelrera;

import androidx.lifecycle.ViewModel;

public class LocationViewModel extends ViewModel {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
