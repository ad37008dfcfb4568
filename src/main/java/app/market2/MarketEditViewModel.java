/*
 * Tracks the state of a market edit screen. The busy and saved flags are LiveData set through
 * postValue, and the edited OrganizationSelection sits in a plain field that notifies nobody.
 */
package app.market2;

import app.search.OrganizationSelection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MarketEditViewModel extends ViewModel {
    /**
     * Both flags start with no value, so observers receive nothing until the first post.
     */
    private MutableLiveData<Boolean> busy = new MutableLiveData<>();
    private MutableLiveData<Boolean> saved = new MutableLiveData<>();
    private OrganizationSelection item;

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<Boolean> getBusy() {
        return busy;
    }

    public OrganizationSelection getItem() {
        return item;
    }

    public void setSaved(Boolean value){
        this.saved.postValue(value);
    }

    public void setBusy(Boolean value){
        this.busy.postValue(value);
    }

    public void setItem(OrganizationSelection item) {
        this.item = item;
    }
}
