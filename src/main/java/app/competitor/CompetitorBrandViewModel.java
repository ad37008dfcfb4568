/*
 * Holds the competitor-brand screen's state: two bound text inputs, several option lists that
 * callers push in, a selected article, a repository-backed article list, and a view-permission
 * flag. The permission and the repository list are both fixed in the constructor. Every setter
 * except setNameFilter goes through postValue, so it may be called from any thread and observers
 * see the change later on the main thread. Getter names do not match the fields they return, so
 * check each getter's body before wiring a view to it.
 */
package app.competitor;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Article;
import app.model.enums.Permission;
import app.model2.ProductLine;
import app.repository.CompetitorRepository;
import app.support.PermissionChecker;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CompetitorBrandDTO;

import java.util.List;

public class CompetitorBrandViewModel extends AndroidViewModel {

    private ObservableField<String> nameInput = new ObservableField<>();
    private ObservableField<String> codeInput = new ObservableField<>();

    private MutableLiveData<List<ProductLine>> brands = new MutableLiveData<>();
    private MutableLiveData<List<CompetitorBrandDTO>> segmentOptions = new MutableLiveData<>();

    private MutableLiveData<List<ProductLine>> divisionOptions = new MutableLiveData<>();
    private MutableLiveData<Article> selectedBrand = new MutableLiveData<>();

    private LiveData<List<Article>> productCatalog;

    private boolean canView;

    public CompetitorBrandViewModel(Application application) {
        super(application);
        // The permission is checked once, here; canView() keeps returning this result even if
        // permissions change while the ViewModel lives.
        canView = PermissionChecker.hasPermission(application.getApplicationContext(), Permission.VIEW_COMPETITOR_BRAND);
        // The cast throws ClassCastException unless the app's Application class is
        // DalveNoApplication.
        DalveNoApplication dalveNoApplication = ((DalveNoApplication) application);
        CompetitorRepository repository = CompetitorRepository.getInstance(dalveNoApplication.getDatabase());
        // The repository's LiveData is stored once; no setter replaces it, so observers keep
        // following this same source.
        productCatalog = repository.getAll();
    }

    /**
     * Returns segmentOptions, the list that setBrands fills.
     */
    public LiveData<List<CompetitorBrandDTO>> getBrands() {
        return segmentOptions;
    }

    /**
     * Returns the repository list read in the constructor.
     */
    public LiveData<List<Article>> getSegmentOptions() {
        return productCatalog;
    }

    public ObservableField<String> getNameInput() {
        return nameInput;
    }

    public MutableLiveData<Article> getSelectedBrand() {
        return selectedBrand;
    }

    public LiveData<List<ProductLine>> getDivisionOptions() {
        return divisionOptions;
    }

    /**
     * Returns the list that setSegmentOptions fills.
     */
    public LiveData<List<ProductLine>> getProductCatalog() {
        return brands;
    }

    public ObservableField<String> getCodeInput() {
        return codeInput;
    }

    public boolean canView() {
        return canView;
    }

    /**
     * postValue delivers on the main thread later; if several posts happen before delivery,
     * observers get only the last one.
     */
    public void setBrands(List<CompetitorBrandDTO> segments) {
        segmentOptions.postValue(segments);
    }

    /**
     * Unlike the other setters, this one calls ObservableField.set, which updates the field at
     * once and notifies bound views.
     */
    public void setNameFilter(String name) {
        this.nameInput.set(name);
    }

    public void setDivisionOptions(List<ProductLine> divisionOptions) {
        this.divisionOptions.postValue(divisionOptions);
    }

    public void setSegmentOptions(List<ProductLine> brandOptions) {
        this.brands.postValue(brandOptions);
    }

}
