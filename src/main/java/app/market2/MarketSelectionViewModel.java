/*
 * Supplies the markets under a chosen organization. onMarketChosen takes the owner id of the
 * selection's organization and swaps the repository query that feeds the markets MediatorLiveData.
 * Whether the user may create markets is read once, at construction.
 */
package app.market2;

import app.db.model.Project;
import app.model.enums.Permission;
import app.repository.MarketRepository;
import app.search.OrganizationSelection;
import app.support.PermissionChecker;

import com.dalveno.generic.DalveNoApplication;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

/**
 * Holds the markets to be displayed
 */
public class MarketSelectionViewModel extends AndroidViewModel {
    private final MediatorLiveData<List<Project>> markets = new MediatorLiveData<>();
    private MarketRepository repository;
    private boolean createMarketAllowed;
    private LiveData<List<Project>> currentSource;

    public MarketSelectionViewModel(@NonNull Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        // Setting null gives markets a value, so an observer attached before any query receives
        // null once.
        markets.setValue(null);
        // The application must be a DalveNoApplication, or this cast throws.
        this.repository = MarketRepository.getInstance(
                ((DalveNoApplication) getApplication()).getDatabase());
    }

    /**
     * loads current user permission
     */
    private void loadPermissions(Context context) {
        // Read once here, so canCreateMarket does not reflect later permission changes.
        this.createMarketAllowed = PermissionChecker.hasPermission(context, Permission.CREATE_MARKET);
    }

    public LiveData<List<Project>> getMarkets() {
        return this.markets;
    }

    public boolean canCreateMarket() {
        return this.createMarketAllowed;
    }

    public void onMarketChosen(Context context, OrganizationSelection selection) {
        // A null selection leaves the current list as it is. A selection without an organization
        // queries with a null owner id.
        if (selection != null) {
            loadMarketsFor(selection.getOrganization() != null ? selection.getOrganization().getOwnerId() : null);
        }
    }

    private void loadMarketsFor(Long ownerId) {
        // The previous source is removed, so only the latest query emits into markets.
        if (currentSource != null) {
            markets.removeSource(currentSource);
        }
        currentSource = repository.getMarketsByParent(ownerId);
        // MediatorLiveData listens to currentSource only while markets itself has active
        // observers. Each emission is copied into markets with setValue.
        markets.addSource(
                currentSource,
                markets::setValue);
    }

}
