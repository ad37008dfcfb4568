/*
 * Opens the Stock entry from the reports hub and checks the per-product totals that
 * StockListFragment draws from the test backend. openFromReports is public and static, so other
 * tests can use it to reach any entry of that hub by its label resource.
 */
package app.stock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The lists hub's "Stock" shows each product's stock summed over the sales centers. */
@RunWith(RobolectricTestRunner.class)
public class StockListJobTest {

    /** Opens the lists hub and clicks its entry with the label. */
    public static Fragment openFromReports(HomeActivity home, int label) {
        // Opens the reports destination and finds the menu list in its child fragment. It clicks
        // the row whose text matches the label, idles so the navigation completes, and returns the
        // fragment now on top.
        Fragment reports = TestApp.open(home, R.id.dest_report, null);
        RecyclerView menu = (RecyclerView) reports.getChildFragmentManager()
                .findFragmentById(R.id.menu_fragment_container).requireView();
        DoctorScreens.row(menu, home.getString(label)).performClick();
        TestApp.idle();
        return TestApp.current(home);
    }

    @Test
    public void showsTheStockOfEachProductOverAllSalesCenters() throws Exception {
        HomeActivity home = DoctorScreens.start();
        StockListFragment list = (StockListFragment) openFromReports(home, R.string.menu_stock);
        LinearLayout rows = list.requireView().findViewById(R.id.ll_stock_container);
        // The wait ends only when exactly two rows are shown.
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Napa 500mg Tablet", DoctorScreens.text(rows.getChildAt(0), R.id.tv_product_name));
        // 1500 and 500 are the quantities of the first and second product, each summed over all
        // sales centers.
        assertEquals("1500", DoctorScreens.text(rows.getChildAt(0), R.id.tv_quantity));
        assertEquals("500", DoctorScreens.text(rows.getChildAt(1), R.id.tv_quantity));
        // Once rows are shown, the empty-state text stays hidden.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.tv_empty).getVisibility());
    }
}
