/*
 * Drives the competitor product form and list through HomeActivity under Robolectric, and checks
 * the results against the competitorProduct records in the backend's "pharmaws" store. First the
 * competitors are loaded and saved into the app database, so the form's spinners have data to
 * show. The form then opens with the searched text as its STRING_KEY argument, is filled in and is
 * submitted. The first test waits for the record to appear, checks its fields and the success
 * dialog, and then finds it in the list. The second test checks that a blank name is stopped with
 * a validation message and that no record is added.
 */
package app.competitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.competitor2.CompetitorLoader;
import app.repository.CompetitorRepository;
import task.EmptyResult;
import testing.TestApp;

/**
 * A competitor product added from the product search's "add" (the searched text comes along) is
 * stored with its competitor and brand, and shows in the competitor product list of the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitorProductJobTest {

    /** The competitors, downloaded and kept as the sync screen does. */
    @SuppressWarnings("unchecked")
    private static void syncCompetitors(HomeActivity home) {
        // The callback sets this flag and TestApp.waitFor polls it, so the method returns only
        // after the result has been handled, whether it held data or not.
        AtomicBoolean done = new AtomicBoolean();
        new CompetitorLoader(home, result -> {
            // An EmptyResult means nothing came back. It is skipped instead of being cast to a
            // List, and done is still set so the wait ends.
            if (!(result.getData() instanceof EmptyResult)) {
                // The form's competitor spinner is awaited after this save, so these saved rows
                // are what it is expected to list.
                CompetitorRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                        .saveAll((List) result.getData());
            }
            done.set(true);
        }).load();
        TestApp.waitFor(done::get);
    }

    /**
     * Scans the store's competitorProduct records in order and returns the first whose name
     * matches exactly, or null if none does. Callers poll it until it is not null.
     */
    private static JsonObject stored(String name) {
        for (JsonObject r : TestApp.backend().store("pharmaws").records("competitorProduct")) {
            if (name.equals(Json.getString(r, "name"))) return r;
        }
        return null;
    }

    /**
     * The searched text travels under the STRING_KEY argument, and the first test checks that it
     * lands in the name field.
     */
    private static CompetitorProductManageFragment openForm(HomeActivity home, String searched) {
        Bundle args = new Bundle();
        args.putString("STRING_KEY", searched);
        return TestApp.open(home, R.id.dest_competitor_product_manage, args);
    }

    @Test
    public void addsACompetitorProductAndListsIt() throws Exception {
        HomeActivity home = DoctorScreens.start();
        syncCompetitors(home);
        // nanoTime makes the name unique, so stored() cannot match a record left in the same store
        // by another test.
        String name = "Zimax " + System.nanoTime();
        CompetitorProductManageFragment form = openForm(home, name);
        assertEquals(name, ((EditText) form.requireView().findViewById(R.id.et_name)).getText().toString());
        Spinner competitor = form.requireView().findViewById(R.id.sp_competitor);
        // Waiting for the adapter to hold two entries keeps the pick from running before the
        // spinner is filled.
        TestApp.waitFor(() -> competitor.getAdapter() != null && competitor.getAdapter().getCount() == 2);
        DoctorScreens.pick(competitor, "Square Pharmaceuticals");
        Spinner brand = form.requireView().findViewById(R.id.sp_brand);
        // The brand spinner gets its own wait because it fills after the competitor is picked.
        TestApp.waitFor(() -> brand.getAdapter() != null && brand.getAdapter().getCount() == 2);
        DoctorScreens.pick(brand, "Zimax");
        ((EditText) form.requireView().findViewById(R.id.et_code)).setText("ZMX500");
        form.requireView().findViewById(R.id.btn_submit).performClick();

        // Submitting is asynchronous. Polling until the record exists keeps the reads below from
        // getting a null product.
        TestApp.waitFor(() -> stored(name) != null);
        JsonObject product = stored(name);
        assertEquals("ZMX500", Json.getString(product, "code"));
        // The ids are read by dotted path with 0 as the default, so a missing field fails as 0 and
        // does not throw.
        assertEquals(1, Json.getLong(product, "competitor.id", 0));
        assertEquals(3, Json.getLong(product, "competitorBrand.id", 0));
        String saved = home.getString(R.string.competitor_product_submit_successful);
        // The success dialog can show after the store write, so the test waits for it instead of
        // asserting it at once.
        TestApp.waitFor(() -> saved.equals(DoctorScreens.dialogMessage()));

        CompetitorProductListFragment list = TestApp.open(home, R.id.dest_competitor_product_list, null);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_competitor_product_list);
        // The list loads asynchronously. The row is awaited by name, and then checked to also show
        // the picked competitor.
        TestApp.waitFor(() -> DoctorScreens.row(rows, name) != null);
        assertTrue(DoctorScreens.holds(DoctorScreens.row(rows, name), "Square Pharmaceuticals"));
    }

    @Test
    public void aProductWithoutANameIsNotSent() throws Exception {
        HomeActivity home = DoctorScreens.start();
        // An empty searched text leaves the name field blank, and that blank name is what the
        // validation must catch.
        CompetitorProductManageFragment form = openForm(home, "");
        // The count is taken before submitting, so the test shows that nothing was added without
        // depending on records that other tests left.
        int before = TestApp.backend().store("pharmaws").records("competitorProduct").size();
        form.requireView().findViewById(R.id.btn_submit).performClick();
        // idle runs pending work, so any request started by the click would have reached the store
        // before the counts are compared.
        TestApp.idle();
        assertEquals(home.getString(R.string.competitor_product_name_validation), DoctorScreens.dialogMessage());
        assertEquals(before, TestApp.backend().store("pharmaws").records("competitorProduct").size());
    }
}
