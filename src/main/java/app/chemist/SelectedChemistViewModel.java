/*
 * Carries one selected Brand between screens that share this view model; the value stays until
 * replaced, so a new observer gets the last selection at once.
 */
package app.chemist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.model.Brand;

public class SelectedChemistViewModel extends ViewModel {
    private final MutableLiveData<Brand> selectedChemist = new MutableLiveData<>();

    public LiveData<Brand> getSelectedChemist() {
        return selectedChemist;
    }

    public void setSelectedChemist(Brand selectedChemist) {
        this.selectedChemist.setValue(selectedChemist);
    }
}
