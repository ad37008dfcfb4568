/*
 * Holds the form state for a mileage claim: a date, a claim list, a market, a selected plan and
 * three text fields that views bind through ObservableField. The list of plans comes from
 * TransportRepository and is fetched once, in the constructor. valid is derived from claims and
 * tells whether StringUtils.isNotEmpty accepts the current list. Date, claims and plan are posted,
 * so they may be set from any thread; market uses setValue and has to be set on the main thread.
 */
package app.mileage;

import android.app.Application;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MileageClaimDTO;

import java.util.Calendar;
import java.util.List;

import app.db.model.Folder;
import app.db.model.Project;
import app.model2.ImageAttachment;
import app.repository.TransportRepository;
import app.util.StringUtils;

public class MileageClaimFormViewModel extends AndroidViewModel {

    /**
     * Plain field, not observable, so changing it notifies nobody.
     */
    private ImageAttachment selectedFilter;
    private MutableLiveData<Calendar> date = new MutableLiveData<>();
    private MutableLiveData<List<MileageClaimDTO>> claims = new MutableLiveData<>();
    private MutableLiveData<Project> market = new MutableLiveData<>();
    private MutableLiveData<Folder> selectedPlan = new MutableLiveData<>();
    // texts
    private final ObservableField<String> nameText = new ObservableField<>();
    private final ObservableField<String> codeText = new ObservableField<>();
    private final ObservableField<String> noteText = new ObservableField<>();

    private LiveData<List<Folder>> plans;
    /**
     * valid is a mapped LiveData: it is recomputed each time claims changes, but only while
     * something observes valid.
     */
    private LiveData<Boolean> valid = Transformations.map(claims, new Function1<List<MileageClaimDTO>, Boolean>() {
        @Override
        public Boolean invoke(List<MileageClaimDTO> input) {
            return StringUtils.isNotEmpty(input);
        }
    });
    public MileageClaimFormViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the app's Application class to be DalveNoApplication. Any other
        // class throws ClassCastException here.
        AppDatabase db = ((DalveNoApplication)application).getDatabase();
        // The date is posted, so getDate().getValue() can still be null right after construction,
        // until the main thread delivers it.
        setDate(Calendar.getInstance());
        TransportRepository transportRepository = TransportRepository.getInstance(db);
        // Keeps the repository's LiveData as returned; observers of getPlans receive its updates.
        this.plans = transportRepository.getAll();
    }

    public LiveData<Boolean> getValid() {
        return valid;
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    public ObservableField<String> getNoteText() {
        return noteText;
    }

    public ImageAttachment getSelectedFilter() {
        return selectedFilter;
    }

    public ObservableField<String> getCodeText() {
        return codeText;
    }

    public ObservableField<String> getNameText() {
        return nameText;
    }

    public LiveData<List<MileageClaimDTO>> getClaims() {
        return claims;
    }

    /**
     * Returns the market LiveData that setMarket writes.
     */
    public LiveData<Project> getMarket2() {
        return market;
    }

    public LiveData<Folder> getSelectedPlan() {
        return selectedPlan;
    }

    public LiveData<List<Folder>> getPlans() {
        return plans;
    }

    public void setDate(Calendar date) {
        this.date.postValue(date);
    }

    public void setSelectedFilter(ImageAttachment selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public void setClaims(List<MileageClaimDTO> claims) {
        this.claims.postValue(claims);
    }

    public void setMarket(Project market) {
        // setValue, unlike the other setters here, must run on the main thread.
        this.market.setValue(market);
    }

    public void setSelectedPlan(Folder selectedPlan) {
        this.selectedPlan.postValue(selectedPlan);
    }
}
