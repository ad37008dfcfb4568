/*
 * Holds a site, a latitude and a longitude as plain fields that stay null until set, plus an error
 * message as LiveData. Only the error message notifies observers. postErrorMessage may be called
 * from any thread, and the message arrives later on the main thread.
 */
package app.site3;

import app.db.model.ContactRecord;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SiteLocationViewModel extends ViewModel {

    private ContactRecord site;
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private Double latitude;
    private Double longitude;

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public ContactRecord getSite() {
        return site;
    }

    public void postErrorMessage(String message) {
        errorMessage.postValue(message);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSite(ContactRecord site) {
        this.site = site;
    }
}
