/*
 * Seeds a product sales target for the current month into the test backend's store. It then opens
 * the dashboard menu's Target entry and checks that TargetFragment shows that target's market,
 * target amount and achieved amount. Rows are found by product name, so the seeded record carries
 * a name no other row can have.
 */
package app.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The dashboard menu's "Target" shows this month's product targets of the markets with their achievement. */
@RunWith(RobolectricTestRunner.class)
public class TargetJobTest {

    @Test
    public void showsThisMonthsProductTargetsAndAchievement() throws Exception {
        Backend.Store store = TestApp.backend().store("pharmaws");
        Calendar now = Calendar.getInstance();
        // nanoTime makes the product name unique, so the row found below is this run's record even
        // if the store already holds other targets.
        String product = "Seclo 20mg Capsule " + System.nanoTime();
        // The backend month is one-based while Calendar.MONTH counts from 0. Adding 1 turns
        // March's 2 into 3.
        store.add("marketProductSalesTarget", Json.obj(store, "Active", true, "Month", now.get(Calendar.MONTH) + 1,
                "Year", now.get(Calendar.YEAR), "Market", Json.obj(store, "Id", 1, "Name", "Dhaka Zone"),
                "Product", Json.obj(store, "Id", 103, "Name", product), "TargetAmount", 120000, "AchievedAmount", 45000));
        HomeActivity home = DoctorScreens.start();
        Fragment menu = TestApp.open(home, R.id.dest_dashboard_menu, null);
        // The menu list is the view of the child fragment held in the menu container.
        RecyclerView items = (RecyclerView) menu.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container).requireView();
        DoctorScreens.row(items, home.getString(R.string.navigation_target)).performClick();
        TestApp.idle();

        TargetFragment targets = (TargetFragment) TestApp.current(home);
        LinearLayout rows = targets.requireView().findViewById(R.id.ll_target_container);
        // Rows arrive asynchronously; waiting for any child means the search below runs over a
        // filled list.
        TestApp.waitFor(() -> rows.getChildCount() > 0);
        View row = null;
        // The last matching row is kept; if none matches, row stays null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (DoctorScreens.holds(rows.getChildAt(i), product)) row = rows.getChildAt(i);
        }
        assertEquals("Dhaka Zone", DoctorScreens.text(row, R.id.tv_market));
        assertEquals("120000", DoctorScreens.text(row, R.id.tv_target));
        assertEquals("45000", DoctorScreens.text(row, R.id.tv_achieved));
        // In the one year and month named here, the absence check is skipped entirely. In every
        // other month, no row may mention "Napa 500mg Tablet", which shows that targets outside
        // the current month are left out.
        boolean seededMonth = now.get(Calendar.YEAR) == 2027 && now.get(Calendar.MONTH) == Calendar.JANUARY;
        for (int i = 0; i < rows.getChildCount() && !seededMonth; i++) {
            assertFalse(DoctorScreens.holds(rows.getChildAt(i), "Napa 500mg Tablet"));
        }
    }
}
