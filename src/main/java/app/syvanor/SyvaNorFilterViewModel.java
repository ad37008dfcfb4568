/*
 * Backs the filter dialog. It holds the TargetFilter being edited, plus the product list for the
 * spinner. The list is loaded once in the constructor, from UserRoleRepository2, for the user id
 * stored in UserSession.
 */
package app.syvanor;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import app.db.model.Product;
import app.repository.UserRoleRepository2;
import app.search.TargetFilter;
import app.support.UserSession;
import app.util.SingleLiveEvent;

public class SyvaNorFilterViewModel extends AndroidViewModel {

    private final SingleLiveEvent<TargetFilter> selected = new SingleLiveEvent<>();
    private final LiveData<List<Product>> items;

    public SyvaNorFilterViewModel(Application application) {
        super(application);
        UserRoleRepository2 userRoleRepository = UserRoleRepository2.getInstance(
            ((DalveNoApplication) application).getDatabase()
        );
        Long userId = UserSession.getUserId(application.getApplicationContext());
        // The query is made once, so later changes to the session's user id are not picked up by
        // this instance.
        this.items = userRoleRepository.getByUser(userId);
    }

    public LiveData<TargetFilter> getSelected() {
        return selected;
    }

    public LiveData<List<Product>> getItems() {
        return items;
    }

    public void setSelected(TargetFilter targetFilter) {
        // setValue is synchronous and must run on the main thread. After it,
        // getSelected().getValue() returns the new filter at once, which the dialog relies on.
        this.selected.setValue(targetFilter);
    }
}
