/*
 * Robolectric tests for the seen Rx screens. They cover the manager's team list, a member adding
 * an entry with a product, refusing an add without a count, and a manager approving a team entry
 * from its details. Screens are opened through TestApp.open with a TYPE argument: 4 for the team
 * list and 1 for the member's add form. Outcomes are read from list rows or from the records kept
 * under pharmaws/synoRio. The helpers shownList, positionOf and row find entries by their date and
 * count text rather than by position, because entries added by other tests may be listed first.
 */
package com.dalveno.generic.ui.synoRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ProductRepository2;
import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.google.gson.JsonObject;
import java.util.concurrent.atomic.AtomicBoolean;
import product.ProductListTask;
import testing.DoctorMasterData;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Seen Rx list against the stand-in (seed prescriptions.json: 8001 by the team member, 8002 the manager's own). */
@RunWith(RobolectricTestRunner.class)
public class SynoRioJobsTest {

    /** The list once it shows rows (a seen Rx added by another test may come first: newest first). */
    private static RecyclerView shownList(HomeActivity activity) {
        // Waits until both the current fragment is SynoRioListFragment and its adapter holds at
        // least one item. Checking the fragment alone could return a list that is still loading.
        TestApp.waitFor(() -> TestApp.current(activity) instanceof SynoRioListFragment
                && ((RecyclerView) TestApp.current(activity).requireView().findViewById(R.id.rv_seen_rx))
                        .getAdapter().getItemCount() > 0);
        return TestApp.current(activity).requireView().findViewById(R.id.rv_seen_rx);
    }

    private static int positionOf(RecyclerView list, String row) {
        // Returns the first position whose text matches and throws AssertionError when none does,
        // so calling it on its own asserts that the row is listed.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (row(list, i).equals(row)) return i;
        throw new AssertionError(row + " not listed");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String row(RecyclerView list, int position) {
        // Scrolling and idling make the RecyclerView bind a view holder for that position. Without
        // this, findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        TestApp.idle();
        android.view.View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Row text is the date and the count joined by " / ", the format the tests' expected
        // strings use.
        return ((TextView) item.findViewById(R.id.tv_date)).getText() + " / "
                + ((TextView) item.findViewById(R.id.tv_count)).getText();
    }

    @Test
    public void teamListShowsTheTeamMembersSeenRx() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        TestApp.open(activity, R.id.dest_seen_rx_list, args);

        RecyclerView list = shownList(activity);
        // Used as an assertion: the team member's entry is listed.
        positionOf(list, "2026-12-10 11:00:00 / 3");
        // The manager's own entry must not appear at any position in the team list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) assertNotEquals("2026-12-11 16:30:00 / 5", row(list, i));
    }

    /** The product book, as the master-data sync downloads and stores it. */
    private static void syncProducts(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // Product data is saved into ProductRepository2 only when the result is a
        // ProductListResponseData. done is set in every case, so the wait below also ends on a
        // failed load.
        ProductListTask task = new ProductListTask(context, result -> {
            if (result.getData() instanceof ProductListResponseData) {
                ProductRepository2.getInstance(((DalveNoApplication) TestApp.context()).getDatabase())
                        .saveAll(((ProductListResponseData) result.getData()).getContent());
            }
            done.set(true);
        });
        // The page size is set before load() so that it applies to the request.
        task.setPageSize(100);
        task.load();
        TestApp.waitFor(done::get);
    }

    private static JsonObject lastSeenRx() {
        // Takes the most recently appended record and throws when the store holds none.
        java.util.List<JsonObject> all = TestApp.backend().store("pharmaws").records("synoRio");
        return all.get(all.size() - 1);
    }

    @Test
    public void memberAddsASeenRxOfTheirDoctorWithAProduct() {
        HomeActivity activity = TestApp.home(2).get();
        // Doctors and products are synced first so that the form has a stored doctor for DOCTOR_ID
        // 502 and the product picker has rows to list.
        DoctorMasterData.syncDoctors(activity);
        syncProducts(activity);
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("DOCTOR_ID", 502);
        Fragment add = TestApp.open(activity, R.id.dest_seen_rx_add, args);
        View form = add.requireView();
        TestApp.waitFor(() -> "Dr. Fatema Begum".equals(((TextView) form.findViewById(R.id.tv_doctor_name)).getText().toString()));

        ((EditText) form.findViewById(R.id.et_rx_count)).setText("4");
        // The button opens a child dialog tagged product. Idling lets that transaction commit
        // before the dialog is looked up.
        form.findViewById(R.id.btn_add_product).performClick();
        TestApp.idle();
        DialogFragment products = (DialogFragment) add.getChildFragmentManager().findFragmentByTag("product");
        RecyclerView rows = products.requireView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Ticks the first product in the picker.
        View check = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box);
        check.setPressed(true); // a tap presses the box while it toggles
        check.performClick();
        check.setPressed(false);
        // Confirming returns the ticked product to the form; the DetailList check below depends on
        // it.
        products.requireView().findViewById(R.id.confirm_button).performClick();
        TestApp.idle();
        form.findViewById(R.id.btn_submit).performClick();

        // Polls the RxCount of the last stored record, so the wait ends only once this submission,
        // with count 4, has been stored.
        TestApp.waitFor(() -> Json.getLong(lastSeenRx(), "RxCount", 0) == 4);
        JsonObject stored = lastSeenRx();
        assertEquals(2, Json.getLong(stored, "User.Id", 0));
        assertEquals(502, Json.getLong(stored, "Doctor.Id", 0));
        // The first detail entry carries a Product object, so the picked product was sent with the
        // entry.
        assertNotNull(Json.get(stored, "DetailList").getAsJsonArray().get(0).getAsJsonObject().get("Product"));
    }

    @Test
    public void addWithoutAnRxCountIsRefused() {
        HomeActivity activity = TestApp.home(2).get();
        Fragment add = TestApp.open(activity, R.id.dest_seen_rx_add, null);
        // The record count is taken before the click so the final check can prove that nothing was
        // posted.
        int before = TestApp.backend().store("pharmaws").records("synoRio").size();
        add.requireView().findViewById(R.id.btn_submit).performClick();
        TestApp.idle();
        // The refusal is shown as a dialog whose message is the rx_count_validation string.
        assertEquals(add.getString(R.string.rx_count_validation), DoctorScreens.dialogMessage());
        assertEquals(before, TestApp.backend().store("pharmaws").records("synoRio").size());
    }

    @Test
    public void managerApprovesTheTeamMembersSeenRxFromItsDetails() {
        HomeActivity activity = TestApp.home().get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        TestApp.open(activity, R.id.dest_seen_rx_list, args);
        RecyclerView list = shownList(activity);
        // Taps the team member's entry wherever it sits in the list, which opens its details.
        list.findViewHolderForAdapterPosition(positionOf(list, "2026-12-10 11:00:00 / 3")).itemView.performClick();
        TestApp.idle();
        assertEquals(R.id.dest_seen_rx_details, TestApp.nav(activity).getCurrentDestination().getId());
        // The details screen fetches entry 8001 itself. Waiting for that request keeps the view
        // checks from running on an unfilled screen.
        TestApp.waitForRequest("GET pharmaws/synoRio/8001");
        View details = TestApp.current(activity).requireView();
        // Exactly one product row is expected for this entry.
        TestApp.waitFor(() -> ((android.view.ViewGroup) details.findViewById(R.id.product_list_container)).getChildCount() == 1);
        assertEquals("Dr. Abdul Karim / 2026-12-10 11:00:00 / 3 / Chemist", text(details, R.id.tv_doctor_name) + " / "
                + text(details, R.id.tv_date) + " / " + text(details, R.id.tv_rx_count) + " / " + text(details, R.id.tv_seen_from));
        View product = ((android.view.ViewGroup) details.findViewById(R.id.product_list_container)).getChildAt(0);
        assertEquals("Napa 500mg Tablet 2", text(product, R.id.tv_product_name) + " " + text(product, R.id.tv_quantity));

        TestApp.current(activity).requireView().findViewById(R.id.approve_button).performClick();
        // Polls the stored record until IsApproved appears, then checks that it is true.
        TestApp.waitFor(() -> Json.get(TestApp.stored("pharmaws", "synoRio", 8001), "IsApproved") != null);
        assertEquals(true, Json.get(TestApp.stored("pharmaws", "synoRio", 8001), "IsApproved").getAsBoolean());
        // Success is reported through a dialog with the approve_successful text.
        TestApp.waitFor(() -> activity.getString(R.string.approve_successful).equals(DoctorScreens.dialogMessage()));
    }
}
