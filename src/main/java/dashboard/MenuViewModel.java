/*
 * Builds the bottom-sheet menu once through MenuItemFactory at creation and returns that same list
 * on every call, so the permission checks don't rerun during the ViewModel's life.
 */
package dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import app.model2.MenuItem2;

public class MenuViewModel extends AndroidViewModel {

    private List<MenuItem2> menuItems;

    public MenuViewModel(Application application) {
        super(application);
         menuItems = MenuItemFactory.createMenuItems(application.getApplicationContext());
    }

    public List<MenuItem2> getMenuItems() {
        return menuItems;
    }
}
