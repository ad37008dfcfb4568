/*
 * Keeps the working list of markets as LiveData, with each market identified by owner id.
 * toggleMarket and removeMarketAt change the current list in place and then repost it.
 */
package app.market2;

import app.db.model.Project;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketListViewModel extends ViewModel {
    private final MutableLiveData<List<Project>> markets = new MutableLiveData<>();

    /**
     * Adds the market to the list, or clears its archived flag if it is already there
     *
     * @param organization organization
     */
    public void toggleMarket(Project organization) {
        // getValue returns a posted list only after it has been dispatched on the main thread, so
        // this reads the last delivered value.
        List<Project> list = this.getMarkets().getValue();
        if (list == null) list = new ArrayList<>();
        // For example, if owner 7 is already in the list, its entry is updated instead of a second
        // entry being added.
        int index = indexOfMarket(list, organization);
        if (index == -1)
            list.add(organization);
        else {
            // it already exists; clear its archived flag
            list.get(index).setArchived(null);
        }
        setMarkets(list);
    }

    /**
     * Returns the first entry whose owner id StringUtils.isEqual accepts, skipping null entries.
     * Returns -1 when either argument is null or nothing matches.
     */
    private int indexOfMarket(List<Project> list, Project organization) {
        if (list == null || organization == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            Project proj = list.get(i);
            if (proj != null && StringUtils.isEqual(organization.getOwnerId(), proj.getOwnerId()))
                return i;
        }
        return -1;
    }

    public LiveData<List<Project>> getMarkets() {
        return markets;
    }

    public void removeMarketAt(int position) {
        List<Project> list = this.getMarkets().getValue();
        if (list != null) {
            Project item = list.get(position);
            // An entry with a version stays in the list, marked archived. An entry without a
            // version, or a null entry, is removed. A position outside the list throws.
            if (item != null && item.getVersion() != null)
                item.setArchived(true);
            else
                list.remove(position);
        }
        setMarkets(list); // notify observers
    }

    public void setMarkets(List<Project> list) {
        this.markets.postValue(list);
    }

}
