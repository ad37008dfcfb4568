/*
 * Backs the site filter sheet. The constructor fetches owner types and site types from the app
 * database once, and the sheet observes those LiveData lists while it edits the StatusFilter held
 * in filter. The three approval-status getters all read the same fixed STATUSES list in the same
 * order, so position i in the constants, the names and the labels always refers to the same
 * status.
 */
package app.site3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.model.OwnerType;
import app.db.model.SiteType;
import app.model.enums.ApprovalStatus;
import app.repository.SiteOwnerTypeRepository;
import app.repository.SiteTypeRepository;
import app.search.StatusFilter;

/**
 * The filter being edited in the site filter sheet, with the choices it offers: the approval
 * statuses (parallel lists of constants, names and labels), owner types and site types.
 */
public class SiteFilterDialogViewModel extends AndroidViewModel {
    /**
     * Arrays.asList gives a fixed-size list, and getApprovalStatusList hands out this shared
     * instance, so adding or removing items throws UnsupportedOperationException.
     */
    private static final List<ApprovalStatus> STATUSES =
            Arrays.asList(ApprovalStatus.APPROVED, ApprovalStatus.PENDING, ApprovalStatus.REJECTED);

    /**
     * Starts with no value, so observers receive nothing until setFilter is called; setValue must
     * run on the main thread.
     */
    private final MutableLiveData<StatusFilter> filter = new MutableLiveData<>();
    private final LiveData<List<OwnerType>> categories;
    private final LiveData<List<SiteType>> subCategories;

    public SiteFilterDialogViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the application to be a DalveNoApplication; any other Application
        // fails here with ClassCastException.
        AppDatabase database = ((DalveNoApplication) application).getDatabase();
        categories = SiteOwnerTypeRepository.getInstance(database).getAll();
        subCategories = SiteTypeRepository.getInstance(database).getSiteTypes();
    }

    public LiveData<StatusFilter> getFilter() {
        return filter;
    }

    public void setFilter(StatusFilter filter) {
        this.filter.setValue(filter);
    }

    public List<ApprovalStatus> getApprovalStatusList() {
        return STATUSES;
    }

    public List<String> getApprovalStatusNames() {
        List<String> names = new ArrayList<>();
        for (ApprovalStatus status : STATUSES) names.add(status.getName());
        return names;
    }

    public List<String> getApprovalStatusLabels() {
        List<String> labels = new ArrayList<>();
        for (ApprovalStatus status : STATUSES) labels.add(status.getDisplayName());
        return labels;
    }

    public LiveData<List<OwnerType>> getCategories() {
        return categories;
    }

    public LiveData<List<SiteType>> getSubCategories() {
        return subCategories;
    }
}
