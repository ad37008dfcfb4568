/*
 * Opens the user's sample stock list through the reports hub, checks the two seeded rows, then
 * narrows the list to one type through the filter dialog. openFilter is also used by the
 * allocation and usage tests. It triggers the action bar's filter item and finds the resulting
 * dialog under the tag each screen gives it in its child fragment manager.
 */
package app.veldetro.ui;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stock.StockListJobTest;
import testing.TestApp;

/** The user's own sample stock from the lists hub, narrowed to one type with the filter. */
@RunWith(RobolectricTestRunner.class)
public class SampleStockJobsTest {

    /** Clicks the screen's filter action in the action bar and returns the dialog it shows. */
    static DialogFragment openFilter(HomeActivity home, androidx.fragment.app.Fragment screen, String tag) {
        Toolbar bar = home.findViewById(androidx.appcompat.R.id.action_bar);
        // Invokes the menu item by id instead of clicking a view; the following idle lets the
        // dialog be added before the tag lookup, which would otherwise return null.
        bar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        TestApp.idle();
        return (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void listsTheOwnSampleStockAndFiltersItByType() throws Exception {
        HomeActivity home = DoctorScreens.start();
        SampleStockListFragment list = (SampleStockListFragment) StockListJobTest.openFromReports(home, R.string.menu_sample_stock);
        LinearLayout rows = list.requireView().findViewById(R.id.ll_sample_stock_container);
        // Two rows are expected before filtering; the first is checked by name and by its quantity
        // of 40.
        TestApp.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Napa 500mg Tablet", DoctorScreens.text(rows.getChildAt(0), R.id.tv_product_name));
        assertEquals("40", DoctorScreens.text(rows.getChildAt(0), R.id.tv_quantity));

        DialogFragment filter = openFilter(home, list, "sample_stock_filter");
        // The spinner value is the app's own gift string resource, so the pick follows the current
        // locale's text.
        DoctorScreens.pick(filter.requireView().findViewById(R.id.spinner), home.getString(R.string.gift));
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        // After applying the filter only one row of the chosen type remains.
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Diary 2026", DoctorScreens.text(rows.getChildAt(0), R.id.tv_product_name));
    }
}
