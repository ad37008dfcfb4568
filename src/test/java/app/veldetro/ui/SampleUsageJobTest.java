/*
 * Seeds an approved allocation of 50 for PRODUCT and a doctor visit today that gave 8 of it as
 * SAMPLE. It then opens the usage report from the hub and checks the allocated, used and remaining
 * columns. Next it filters to the previous month, which neither record falls in, and expects no
 * rows and the empty text. The @After step removes the allocation by product id and the visit by
 * its remarks, so a second run starts from the same counts.
 */
package app.veldetro.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stock.StockListJobTest;
import testing.TestApp;
import util.DateUtils;

/**
 * The sample usage report of the lists hub: this month's received allocation against what the
 * user's doctor visits gave, and another month picked in the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleUsageJobTest {
    /**
     * Product id that ties the allocation, the visit's detail line and the cleanup together.
     */
    private static final long PRODUCT = 9002;

    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    @After
    public void removeThisMonthsRecords() {
        store().records("sampleStockAllocation").removeIf(r -> Json.getLong(r, "product.id", 0) == PRODUCT);
        // Visits have no top-level product, so they are matched by the remarks text this test
        // gives them.
        store().records("doctorVisit").removeIf(r -> "usage report".equals(Json.getString(r, "remarks")));
    }

    @Test
    public void reportsThisMonthsUsageAndAnotherMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        // Seeded already approved, since the report compares the received allocation against
        // usage.
        store().add("sampleStockAllocation", Json.obj(store(), "Active", true, "User", Json.obj(store(), "Id", 1),
                "Month", now.get(Calendar.MONTH) + 1, "Year", now.get(Calendar.YEAR), "Quantity", 50, "IsApproved", true,
                "Product", Json.obj(store(), "Id", PRODUCT, "Name", "Rolac 10mg Tablet")));
        JsonArray details = new JsonArray();
        // One SAMPLE detail line of 8 units of PRODUCT: this is the "used" figure the row must
        // show.
        details.add(Json.obj(store(), "PromotionType", "SAMPLE", "Quantity", 8, "Product", Json.obj(store(), "Id", PRODUCT)));
        // VisitedAt is today's formatted date plus a time, so the visit falls inside the current
        // month the report opens on.
        store().add("doctorVisit", Json.obj(store(), "User", Json.obj(store(), "Id", 1), "Remarks", "usage report",
                "VisitedAt", DateUtils.formatDate(now) + " 10:00:00", "DetailList", details));
        HomeActivity home = DoctorScreens.start();
        SampleStockUsageListFragment report = (SampleStockUsageListFragment) StockListJobTest.openFromReports(home,
                R.string.menu_sample_stock_usage);
        LinearLayout rows = report.requireView().findViewById(R.id.ll_usage_container);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Rolac 10mg Tablet", DoctorScreens.text(row, R.id.tv_product_name));
        assertEquals("50", DoctorScreens.text(row, R.id.tv_allocated));
        assertEquals("8", DoctorScreens.text(row, R.id.tv_used));
        // Remaining is allocated minus used: 50 − 8 = 42.
        assertEquals("42", DoctorScreens.text(row, R.id.tv_remaining));

        // Clones so now is unchanged. add(-1) rolls the year back when needed, e.g. January
        // becomes December of the year before, which is why the year spinner is also picked from
        // before.
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MONTH, -1);
        DialogFragment filter = SampleStockJobsTest.openFilter(home, report, "sample_usage_filter");
        View months = filter.requireView().findViewById(R.id.layout_month);
        DoctorScreens.pick(months.findViewById(R.id.spinner), new DateFormatSymbols().getMonths()[before.get(Calendar.MONTH)]);
        View years = filter.requireView().findViewById(R.id.layout_year);
        DoctorScreens.pick(years.findViewById(R.id.spinner), String.valueOf(before.get(Calendar.YEAR)));
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        TestApp.waitFor(() -> rows.getChildCount() == 0);
        // With no rows, the empty message is shown instead of the list.
        assertEquals(View.VISIBLE, report.requireView().findViewById(R.id.tv_empty).getVisibility());
    }
}
