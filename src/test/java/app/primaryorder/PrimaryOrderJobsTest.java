/*
 * Checks a primary order end to end against the test backend. A minimal order parsed from JSON
 * goes to PrimaryOrderDetailsLoader, whose callback returns the server-priced order. That priced
 * object is then passed to PrimaryOrderSubmitter, so the preview must finish before submission
 * starts. The outcome is checked twice: in the result dialog shown, and in the last record the
 * backend stored.
 */
package app.primaryorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Json;
import testing.TestApp;

/** A distributor's primary order: previewed (priced by the server), then placed again (re-order). */
@RunWith(RobolectricTestRunner.class)
public class PrimaryOrderJobsTest {

    @Test
    public void previewPricesTheOrderAndReOrderPlacesItAsANewPendingOrder() {
        HomeActivity activity = TestApp.home().get();
        // The upper-camel-case policy maps JSON keys such as "PrimaryOrderDetailList" onto the
        // DTO's lower-camel fields. Without it Gson would look for other key names and leave those
        // fields unset.
        PrimaryOrderDTO order = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson("{\"Id\": 5, \"IsApproved\": true, \"Distributor\": {\"Id\": 3, \"Name\": \"Delta Distribution\"},"
                        + " \"AdditionalDiscount\": 10.0, \"PrimaryOrderDetailList\": [{\"Product\": {\"Id\": 102}, \"Quantity\": 10.0}]}",
                        PrimaryOrderDTO.class);

        // The loader reports only through its callback, so the result is captured here and the
        // test polls with waitFor until it is set.
        AtomicReference<PrimaryOrderDTO> previewed = new AtomicReference<>();
        new PrimaryOrderDetailsLoader(activity, r -> previewed.set((PrimaryOrderDTO) r.getData())).loadDetails(order);
        TestApp.waitFor(() -> previewed.get() != null);
        List<OrderDetailsBaseDTO> lines = previewed.get().getPrimaryOrderDetailList();
        assertEquals("Napa Extra Tablet", lines.get(0).getProduct().getName());
        // The server fills in the product name and prices. The order total of 18.0 is 2.0 below
        // the 20.0 line total, which fits the 10.0 AdditionalDiscount being taken as a percent.
        assertEquals(20.0, lines.get(0).getTotalAmount(), 0.001);
        assertEquals(18.0, previewed.get().getTotalAmount(), 0.001);

        // Counting records first lets the wait below detect the newly placed order, whatever
        // earlier tests left in the store.
        int before = TestApp.backend().store("pharmaws").records("primaryOrder").size();
        // The second argument is null here, so completion is observed through the backend store
        // and the dialog instead.
        new PrimaryOrderSubmitter(activity, null).submit(previewed.get());
        TestApp.waitFor(() -> TestApp.backend().store("pharmaws").records("primaryOrder").size() > before);
        // Progress dialogs are excluded, so the wait ends only when the result dialog is showing.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertEquals(activity.getString(com.dalveno.seliconPlus.sharifPharma.R.string.return_replace_add_submit_successful),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        List<JsonObject> stored = TestApp.backend().store("pharmaws").records("primaryOrder");
        JsonObject placed = stored.get(stored.size() - 1);
        // The placed copy is a new order: it is created by user 1, its approval is unset although
        // the source was approved, and it keeps the previewed total.
        assertEquals(1, Json.getLong(placed, "createdBy.id", 0));
        assertNull(Json.get(placed, "isApproved"));
        assertEquals(18.0, Json.get(placed, "totalAmount").getAsDouble(), 0.001);
    }
}
