/*
 * Backs a site form with bindable text fields, LiveData for the chosen Project, owner type, site
 * type and product lines, and repository LiveData for the choice lists. The constructor reads the
 * auto-generate-code setting and the session's product lines once, then opens the site-type and
 * owner-type queries on the application database. Most setters post their values asynchronously.
 * setApprovalStatus sets its value directly, so it must be called on the main thread.
 */
package app.site3;

import app.db.model.OwnerType;
import app.db.model.SiteType;
import app.db.model.Project;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.List;

import app.model.enums.ConfigKey;
import app.model2.ImageAttachment;
import app.model2.ProductLine;
import app.repository.SiteOwnerTypeRepository;
import app.repository.SiteTypeRepository;

import app.support.UserSession;
import app.support.SettingsHelper;

public class SiteFormViewModel extends AndroidViewModel {

    /**
     * ObservableFields carry two-way data binding with the form layout and are not
     * lifecycle-aware.
     */
    private final ObservableField<String> address = new ObservableField<>();
    private final ObservableField<String> siteName = new ObservableField<>();
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();
    private final ObservableField<String> siteCode = new ObservableField<>();
    private final ObservableField<String> notes = new ObservableField<>();
    private final ObservableField<String> contactName = new ObservableField<>();

    /**
     * filterDialog holds an ImageAttachment as a plain field, so changing it notifies no observer.
     */
    private ImageAttachment filterDialog;
    private boolean autoGenerateCode;

    /**
     * instituteLive holds the site-type list that getSubCategories returns.
     */
    private LiveData<List<SiteType>> instituteLive;
    private LiveData<List<OwnerType>> categories;
    private MutableLiveData<Project> approvalStatus = new MutableLiveData<>();

    private List<UserProductLineDTO> userProductLines;
    private MutableLiveData<List<ProductLine>> productLines = new MutableLiveData<>();
    private MutableLiveData<OwnerType> selectedCategory = new MutableLiveData<>();
    /**
     * approvalStatusValues holds the selected SiteType, exposed as getSelectedSubCategory.
     */
    private MutableLiveData<SiteType> approvalStatusValues = new MutableLiveData<>();

    public SiteFormViewModel(@NonNull Application application) {
        super(application);
        // Read once here, so a setting changed later only takes effect in a new view model.
        loadAutoGenerateCode(application.getApplicationContext());
        // ProductLine
        userProductLines = UserSession.getInstance(application.getApplicationContext()).getUserProductLineList();
        // The product lines above are taken from the session at construction and not refreshed.
        // The cast requires DalveNoApplication.
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        instituteLive = SiteTypeRepository.getInstance(database).getSiteTypes();
        categories = SiteOwnerTypeRepository.getInstance(database).getAll();
    }

    public void setApprovalStatus(Project approvalStatus) {
        // setValue notifies observers immediately but throws off the main thread.
        this.approvalStatus.setValue(approvalStatus);
    }

    public void setProductLines(List<ProductLine> productLines) {
        // With postValue, several calls made before the main thread runs deliver only the last
        // value.
        this.productLines.postValue(productLines);
    }

    public void setSelectedCategory(OwnerType category) {
        selectedCategory.postValue(category);
    }

    public void setSelectedSubCategory(SiteType subCategory) {
        this.approvalStatusValues.postValue(subCategory);
    }

    public ObservableField<String> getAddress() {
        return address;
    }

    public ObservableField<String> getSiteName() {
        return siteName;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public ObservableField<String> getSiteCode() {
        return siteCode;
    }

    public ObservableField<String> getNotes() {
        return notes;
    }

    public ObservableField<String> getContactName() {
        return contactName;
    }

    public ImageAttachment getFilterDialog() {
        return filterDialog;
    }

    public void setFilterDialog(ImageAttachment filterDialog) {
        this.filterDialog = filterDialog;
    }

    public LiveData<Project> getApprovalStatus() {
        return approvalStatus;
    }

    public LiveData<List<ProductLine>> getProductLines() {
        return productLines;
    }

    public LiveData<OwnerType> getSelectedCategory() {
        return selectedCategory;
    }

    public LiveData<SiteType> getSelectedSubCategory() {
        return approvalStatusValues;
    }

    public LiveData<List<OwnerType>> getCategories() {
        return categories;
    }

    public LiveData<List<SiteType>> getSubCategories() {
        return instituteLive;
    }

    public List<UserProductLineDTO> getUserProductLines() {
        return userProductLines;
    }

    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }

    /**
     * Reads the boolean setting under ConfigKey.SITE_AUTO_GENERATE_CODE through SettingsHelper.
     */
    private void loadAutoGenerateCode(Context context) {
        autoGenerateCode = SettingsHelper.getBooleanSetting(context, ConfigKey.SITE_AUTO_GENERATE_CODE);
    }

    public void setLatitude(Double latitude) {}

    public void setLongitude(Double longitude) {}
}
