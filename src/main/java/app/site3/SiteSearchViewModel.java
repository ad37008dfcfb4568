/*
 * Exposes one stable LiveData of sites while the query behind it changes with each filter.
 * loadSites turns a StatusFilter into repository arguments and swaps the mediator's source, so
 * observers of getSites keep a single subscription.
 */
package app.site3;

import app.db.model.ContactRecord;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.model.enums.ApprovalStatus;
import app.repository.SiteDetailRepository;
import app.search.StatusFilter;

public class SiteSearchViewModel extends AndroidViewModel {

    private MediatorLiveData<List<ContactRecord>> sites = new MediatorLiveData<>();
    private SiteDetailRepository repository;
    private LiveData<List<ContactRecord>> currentSource;

    public SiteSearchViewModel(Application application) {
        super(application);
        repository = SiteDetailRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
    }

    public LiveData<List<ContactRecord>> getSites() {
        return sites;
    }

    /**
     * A null filter leaves the current results in place. The site type's id is passed as
     * categoryId, the owner type's id as subCategoryId and the market's owner id as marketId; a
     * missing part becomes null. The previous source is removed before the new one is added, so an
     * older query cannot keep pushing results.
     */
    public void loadSites(StatusFilter filter) {
        if (filter == null) {
            return;
        }
        Boolean isApproved = ApprovalStatus.getIsApprovedFromApprovalStatus(filter.getApprovalStatus());
        Long categoryId = filter.getSiteType() != null ? filter.getSiteType().getId() : null;
        Long subCategoryId = filter.getOwnerType() != null ? filter.getOwnerType().getId() : null;
        Long marketId = filter.getMarket() != null ? filter.getMarket().getOwnerId() : null;
        LiveData<List<ContactRecord>> temp = repository.getSitesFiltered(isApproved, categoryId, subCategoryId, marketId);
        if (currentSource != null) {
            sites.removeSource(currentSource);
        }
        currentSource = temp;
        sites.addSource(temp, sites::postValue);
    }
}
