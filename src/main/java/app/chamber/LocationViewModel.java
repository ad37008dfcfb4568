/*
 * Holds map-screen state: user and chamber ids, coordinates and zoom. These are kept in plain
 * fields that survive configuration changes, and callers read them through getters because none of
 * them notify. Only the message is observable, through getMessage. The coordinates stay null and
 * the zoom stays 0 until they are set.
 */
package app.chamber;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LocationViewModel extends ViewModel {
    private Long userId;
    private Long chamberId;
    private Double latitude;
    private Double longitude;
    private int zoom;

    private MutableLiveData<String> message = new MutableLiveData<>();

    public Long getUserId() {
        return userId;
    }

    public Long getChamberId() {
        return chamberId;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getZoom() {
        return zoom;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setChamberId(Long chamberId) {
        this.chamberId = chamberId;
    }

    /**
     * postValue makes this safe to call from a background thread. Messages posted in quick
     * succession, before the main thread runs, collapse to the last one.
     */
    public void showMessage(String message) {
        this.message.postValue(message);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
