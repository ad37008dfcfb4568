/*
 * Seeds an allocation for PRODUCT into the "pharmaws" store, opens the allocation list from the
 * dashboard and checks what approving it does. The first test filters the list to the current
 * month and year and approves the one matching row. It then waits for a sampleStock record of
 * PRODUCT holding the allocation's 30 and for the allocation to be flagged approved, and finally
 * for the row to leave the list. The second test flags the allocation approved in the store while
 * the screen still offers it, so the click is refused with a dialog and no stock appears. The
 * @After step deletes PRODUCT's stock so each test starts without it.
 */
package app.veldetro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/**
 * The sample stock allocated to the user this month, reached from the dashboard, received by
 * approving it: the quantity moves into the user's sample stock, once.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleAllocationJobsTest {
    /**
     * Product id shared by the seeded allocations, stockOfProduct and the cleanup, so only records
     * this class creates are matched or removed.
     */
    private static final long PRODUCT = 9001;

    private static Backend.Store store() {
        return TestApp.backend().store("pharmaws");
    }

    /**
     * Returns the first sampleStock record whose product.id equals PRODUCT, or null when there is
     * none; the default 0 means a record without a product never matches.
     */
    private static JsonObject stockOfProduct() {
        for (JsonObject s : store().records("sampleStock")) if (Json.getLong(s, "product.id", 0) == PRODUCT) return s;
        return null;
    }

    /**
     * Without this, stock received in the first test would stay in the shared store, and the
     * second test's assertNull(stockOfProduct()) would find it.
     */
    @After
    public void removeTheReceivedStock() {
        store().records("sampleStock").removeIf(s -> Json.getLong(s, "product.id", 0) == PRODUCT);
    }

    @Test
    public void receivesThisMonthsAllocationIntoTheSampleStock() throws Exception {
        Calendar now = Calendar.getInstance();
        // Month is stored 1-based: Calendar.MONTH is 0-based, so March reads 2 and is stored as 3.
        // The quantity 30 is what the final assertion expects in stock.
        long id = store().add("sampleStockAllocation", Json.obj(store(), "Active", true, "User", Json.obj(store(), "Id", 1),
                "Month", now.get(Calendar.MONTH) + 1, "Year", now.get(Calendar.YEAR), "Quantity", 30,
                "Product", Json.obj(store(), "Id", PRODUCT, "Name", "Maxpro 20mg Capsule", "Sample", true)));
        HomeActivity home = DoctorScreens.start();
        // idle lets the navigation finish so that TestApp.current returns the allocation list
        // before the cast.
        TestApp.current(home).requireView().findViewById(R.id.btn_velde_tro).performClick();
        TestApp.idle();
        SampleStockAllocationListFragment list = (SampleStockAllocationListFragment) TestApp.current(home);
        LinearLayout rows = list.requireView().findViewById(R.id.ll_allocation_container);
        TestApp.waitFor(() -> rows.getChildCount() > 0);

        DialogFragment filter = SampleStockJobsTest.openFilter(home, list, "sample_allocation_filter");
        View months = filter.requireView().findViewById(R.id.layout_month);
        // The month is picked by its full localized name, indexed by the 0-based Calendar.MONTH.
        // This is the same month the record stores as Month + 1.
        DoctorScreens.pick(months.findViewById(R.id.spinner), new DateFormatSymbols().getMonths()[now.get(Calendar.MONTH)]);
        View years = filter.requireView().findViewById(R.id.layout_year);
        DoctorScreens.pick(years.findViewById(R.id.spinner), String.valueOf(now.get(Calendar.YEAR)));
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        // Exactly one row, carrying the seeded product name, shows that the month and year filter
        // left only this allocation.
        TestApp.waitFor(() -> rows.getChildCount() == 1
                && "Maxpro 20mg Capsule".equals(DoctorScreens.text(rows.getChildAt(0), R.id.tv_product_name)));

        rows.getChildAt(0).findViewById(R.id.btn_approve).performClick();
        // Approval completes asynchronously, so the test waits for the stock record to exist
        // before reading its quantity.
        TestApp.waitFor(() -> stockOfProduct() != null);
        assertEquals(30, Json.getLong(stockOfProduct(), "quantity", 0));
        assertTrue(Json.get(store().find("sampleStockAllocation", id), "isApproved").getAsBoolean());
        TestApp.waitFor(() -> rows.getChildCount() == 0);
    }

    @Test
    public void anAllocationReceivedElsewhereIsRefusedAndNotCountedTwice() throws Exception {
        // This allocation has no Month or Year, and the list below is opened directly without the
        // filter.
        long id = store().add("sampleStockAllocation", Json.obj(store(), "Active", true, "User", Json.obj(store(), "Id", 1),
                "Quantity", 30, "Product", Json.obj(store(), "Id", PRODUCT, "Name", "Maxpro 20mg Capsule")));
        HomeActivity home = DoctorScreens.start();
        SampleStockAllocationListFragment list = TestApp.open(home, R.id.dest_allocated_sample_stock_list, null);
        LinearLayout rows = list.requireView().findViewById(R.id.ll_allocation_container);
        // Waits for the product text rather than a row count, since the list may also hold other
        // allocations.
        TestApp.waitFor(() -> DoctorScreens.holds(rows, "Maxpro 20mg Capsule"));
        // Marks the allocation approved in the store after the list has loaded, so the screen
        // still shows an approve button for a record that is already received.
        Json.put(store().find("sampleStockAllocation", id), "IsApproved", new JsonPrimitive(true), store());

        // Clicks approve on every row carrying the product name, not only the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (DoctorScreens.holds(rows.getChildAt(i), "Maxpro 20mg Capsule")) {
                rows.getChildAt(i).findViewById(R.id.btn_approve).performClick();
            }
        }
        TestApp.waitForRequest("sampleStockAllocation/approve");
        // String.valueOf turns a missing message into "null", so the check is simply false until a
        // dialog with "Details" shows.
        TestApp.waitFor(() -> String.valueOf(DoctorScreens.dialogMessage()).contains("Details"));
        // No stock record shows the refused approval added nothing.
        assertNull(stockOfProduct());
    }
}
