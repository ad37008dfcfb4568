/*
 * Syncs the products into the app database, opens the product list from the dashboard's shortcut
 * menu and searches it through the toolbar's SearchView. syncProducts is package-visible so other
 * tests can reuse it, and the list is expected to show what it saved. The search checks two
 * things: a query that narrows the rows, and a query that matches nothing and brings up the empty
 * view.
 */
package app.order3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.ProductRepository2;
import product.ProductListTask;
import task.EmptyResult;
import testing.TestApp;

/** The products the sync keeps, listed from the dashboard's shortcut and searched by code. */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobTest {

    /** Downloads the products from the stand-in and keeps them, as the sync screen does. */
    static void syncProducts(HomeActivity home) {
        // The callback sets this flag and waitFor polls it, so the sync counts as done only after
        // the result has been handled.
        AtomicBoolean done = new AtomicBoolean();
        ProductListTask task = new ProductListTask(home, result -> {
            // An EmptyResult is skipped instead of being cast, but done is still set so the wait
            // ends.
            if (!(result.getData() instanceof EmptyResult)) {
                ProductRepository2.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                        .saveAll(((ProductListResponseData) result.getData()).getContent());
            }
            done.set(true);
        });
        // Only one page is loaded, so the page size must cover every product the list is checked
        // for.
        task.setPageSize(100);
        task.load();
        TestApp.waitFor(done::get);
    }

    @Test
    public void listsTheSyncedProductsAndSearchesThemByCode() throws Exception {
        HomeActivity home = DoctorScreens.start();
        syncProducts(home);
        // rv_menu belongs to the current fragment, which right after start is the dashboard.
        RecyclerView shortcuts = TestApp.current(home).requireView().findViewById(R.id.rv_menu);
        DoctorScreens.row(shortcuts, home.getString(R.string.menu_product)).performClick();
        TestApp.idle();

        ProductListFragment list = (ProductListFragment) TestApp.current(home);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_product_list);
        TestApp.waitFor(() -> DoctorScreens.row(rows, "Napa 500mg Tablet") != null);
        assertNotNull(DoctorScreens.row(rows, "Napa Extra Tablet"));

        // The search box is the action view of the toolbar's action_search item. The toolbar is
        // found by AppCompat's action_bar id.
        SearchView search = (SearchView) ((Toolbar) home.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query instead of only typing it. The query is expected to match
        // one product's code but not the other's.
        search.setQuery("napex", true);
        TestApp.waitFor(() -> DoctorScreens.row(rows, "Napa 500mg Tablet") == null);
        assertNotNull(DoctorScreens.row(rows, "Napa Extra Tablet"));
        // While one row matches, the empty view must stay hidden.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.tv_empty).getVisibility());
        search.setQuery("no such product", true);
        TestApp.waitFor(() -> list.requireView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
