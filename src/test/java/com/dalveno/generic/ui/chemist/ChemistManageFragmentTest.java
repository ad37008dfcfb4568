/*
 * Drives the chemist form in Robolectric against the backend from TestApp.backend(). Each test
 * first resets the seeded chemists through start() and fills the app's local database with the
 * reference rows the form's spinners read. It then opens the form, types into its fields and taps
 * submit. Results are read from the backend's stored records, not from the screen, once the
 * expected POST has been sent and the success dialog has shown. The nameless case instead checks
 * that the stored chemist count does not change.
 */
package com.dalveno.generic.ui.chemist;

import static com.dalveno.generic.ui.chemist.ChemistScreens.dialogMessage;
import static com.dalveno.generic.ui.chemist.ChemistScreens.spinners;
import static com.dalveno.generic.ui.chemist.ChemistScreens.downloadChemists;
import static com.dalveno.generic.ui.chemist.ChemistScreens.start;
import static com.dalveno.generic.ui.chemist.ChemistScreens.text;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.repository.DistributionRouteRepository;
import app.repository.SalesCenterRepository;
import app.repository.ValneTroRepository;

import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributionRouteDTO;
import com.dalveno.generic.dto.SalesCenterDTO;
import com.dalveno.generic.dto.ValneTroDTO;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Adding and editing a chemist. */
@RunWith(RobolectricTestRunner.class)
public class ChemistManageFragmentTest {

    /** One sales center with one distribution route, as the master-data sync leaves them. */
    private static void syncSalesCenter(HomeActivity activity) {
        // The database belongs to the application object, so rows saved here are the ones that
        // fragments opened later in the same activity read.
        AppDatabase database = ((DalveNoApplication) activity.getApplication()).getDatabase();
        SalesCenterDTO salesCenter = new SalesCenterDTO();
        salesCenter.setId(1L);
        salesCenter.setName("Dhaka Depot");
        // The sales center (id 1) is saved before the route (id 2) that points at it through
        // setSalesCenter.
        SalesCenterRepository.getInstance(database).saveSalesCenters(Collections.singletonList(salesCenter));
        DistributionRouteDTO route = new DistributionRouteDTO();
        route.setId(2L);
        route.setName("Mirpur Route B");
        route.setSalesCenter(salesCenter);
        DistributionRouteRepository.getInstance(database).saveDistributionRoutes(Collections.singletonList(route));
    }

    /** The sales centers, distribution routes and chemist types of the stand-in, as the master-data sync stores them. */
    private static void syncReference(HomeActivity activity) {
        AppDatabase database = ((DalveNoApplication) activity.getApplication()).getDatabase();
        // Unlike syncSalesCenter, this copies the backend's own "pharmaws" collections, so the
        // spinners offer exactly the ids that the server's chemists refer to.
        SalesCenterRepository.getInstance(database).saveSalesCenters(seeded("salesCenter", SalesCenterDTO[].class));
        DistributionRouteRepository.getInstance(database).saveDistributionRoutes(seeded("distributionRoute", DistributionRouteDTO[].class));
        ValneTroRepository.getInstance(database).saveChemistTypes(seeded("valneTro", ValneTroDTO[].class));
    }

    /**
     * Turns backend records into DTOs by serializing them to a Gson tree and parsing that tree
     * back as T[]. UPPER_CAMEL_CASE means a JSON key such as "Name" fills the Java field name.
     * Arrays.asList gives a fixed-size list backed by that array.
     */
    private static <T> List<T> seeded(String collection, Class<T[]> type) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        return Arrays.asList(gson.fromJson(gson.toJsonTree(TestApp.backend().store("pharmaws").records(collection)), type));
    }

    @Test
    public void editedChemistIsSavedOnTheServer() throws Exception {
        // The chemists are downloaded so that chemist 501 exists locally before the form looks it
        // up by CHEMIST_ID.
        HomeActivity activity = start();
        downloadChemists(activity);
        syncReference(activity);
        Bundle args = new Bundle();
        // TYPE 1 together with the id of seeded chemist 501. The waits below show that the form
        // loads that chemist's fields from these arguments.
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 501);
        View form = TestApp.open(activity, R.id.dest_chemist_manage, args).requireView();
        // The fields fill asynchronously, so this wait on the name comes before the plain
        // assertions on code and union.
        TestApp.waitFor(() -> text(form, R.id.et_name).equals("Rahman Pharmacy"));
        assertEquals("C-501", text(form, R.id.et_code));
        assertEquals("Ward 2", text(form, R.id.et_union));

        // the chemist's stored chemist type, sales center and route
        Spinner type = form.findViewById(R.id.layout_valne_tro).findViewById(R.id.spinner);
        Spinner salesCenter = form.findViewById(R.id.layout_sales_center).findViewById(R.id.spinner);
        Spinner route = form.findViewById(R.id.layout_distribution_route).findViewById(R.id.spinner);
        // The spinners also settle asynchronously. All three must show the chemist's stored values
        // before editing, so that the submitted route is the stored one, which the last assertion
        // checks as id 2.
        TestApp.waitFor(() -> "Retail Pharmacy".equals(type.getSelectedItem()) && "Dhaka Depot".equals(salesCenter.getSelectedItem())
                && "Mirpur Route B".equals(route.getSelectedItem()));

        ((EditText) form.findViewById(R.id.et_name)).setText("Rahman Pharmacy and Sons");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("01711999501");
        // Only the name and mobile change; everything else goes back to the server as loaded.
        form.findViewById(R.id.btn_submit).performClick();

        // Waits until the app has sent this POST. The dialog wait then ensures the reply has been
        // handled before the stored record is read.
        TestApp.waitForRequest("POST pharmaws/chemist/edit");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        assertEquals("Rahman Pharmacy and Sons", Json.getString(TestApp.stored("pharmaws", "chemist", 501), "name"));
        assertEquals("01711999501", Json.getString(TestApp.stored("pharmaws", "chemist", 501), "mobile"));
        // The nested path is read with 0 as the fallback, so a route missing from the record fails
        // this assertion rather than throwing.
        assertEquals(2, Json.getLong(TestApp.stored("pharmaws", "chemist", 501), "distributionRoute.id", 0));
    }

    @Test
    public void newChemistIsAddedOnTheServerAndWaitsForApproval() throws Exception {
        HomeActivity activity = start();
        // syncMarkets comes from the doctor screens' helpers and stores what the market dialog
        // below offers. syncSalesCenter stores the route that the form selects once a market is
        // chosen.
        syncMarkets(activity);
        syncSalesCenter(activity);
        TestApp.open(activity, R.id.dest_customer_list, null);
        // The add action of the customer list's options menu opens the empty form. idle lets that
        // navigation finish before current() is read.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        TestApp.idle();
        View form = TestApp.current(activity).requireView();
        int[] fields = {R.id.et_name, R.id.et_code, R.id.et_address, R.id.et_mobile, R.id.et_owner_name,
            R.id.et_division, R.id.et_district, R.id.et_thana, R.id.et_union};
        String[] typed = {"Shifa Pharmacy", "C-900", "3 Lake Circus, Dhaka", "01711000900", "Rafiq Islam",
            "Dhaka", "Dhaka", "Mirpur", "Ward 9"};
        // Fills the fields in pairs, fields[i] with typed[i], so the two arrays must keep the same
        // length and order.
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(typed[i]);
        // The market comes from the market dialog of the form's market section.
        Fragment markets = TestApp.current(activity).getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        markets.requireView().findViewById(R.id.btn_select).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) markets.getChildFragmentManager().findFragmentByTag("market_dialog");
        View sheet = dialog.requireDialog().findViewById(R.id.market_fragment_container);
        // The dialog's two level spinners appear and fill asynchronously. The top one must hold
        // more than one entry before a region can be picked.
        TestApp.waitFor(() -> spinners(sheet).size() == 2 && spinners(sheet).get(0).getAdapter() != null
                && spinners(sheet).get(0).getAdapter().getCount() > 1);
        pick(spinners(sheet).get(0), "Dhaka North Region");
        // Picking the region loads the second level, which is expected to hold three entries
        // before a market is picked.
        TestApp.waitFor(() -> spinners(sheet).get(1).getAdapter() != null && spinners(sheet).get(1).getAdapter().getCount() == 3);
        pick(spinners(sheet).get(1), "Mirpur");
        dialog.requireDialog().findViewById(R.id.btn_ok).performClick();
        TestApp.idle();
        Spinner route = form.findViewById(R.id.layout_distribution_route).findViewById(R.id.spinner);
        // After OK, the form's route spinner settles on the route saved by syncSalesCenter.
        TestApp.waitFor(() -> "Mirpur Route B".equals(route.getSelectedItem()));
        // the gallery hands back a picked photo
        form.findViewById(R.id.layout_image).findViewById(R.id.btn_gallery).performClick();
        // A 200×200 PNG is registered under this content URI with the shadow content resolver, so
        // the fragment can open that URI as if the gallery had returned it.
        Uri picked = Uri.parse("content://media/external/images/media/8");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The click above only starts the pick. The result is delivered straight to the current
        // fragment with request code 902, RESULT_OK and the URI as the intent's data.
        TestApp.current(activity).onActivityResult(902, Activity.RESULT_OK, new Intent().setData(picked));
        TestApp.idle();

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/chemist/add");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        // The new record's id is not known, so it is found by name among all stored chemists. If
        // none matches, added stays null and the code assertion fails with a NullPointerException.
        JsonObject added = null;
        for (JsonObject chemist : TestApp.backend().store("pharmaws").records("chemist")) {
            if ("Shifa Pharmacy".equals(Json.getString(chemist, "name"))) added = chemist;
        }
        assertEquals("C-900", Json.getString(added, "code"));
        // The first entry of ChemistMarketList must carry market id 11 under the nested Market.Id
        // path.
        assertEquals(11L, Json.getLong(added.getAsJsonArray("ChemistMarketList").get(0).getAsJsonObject(), "Market.Id", 0));
        // Adding a chemist leaves isApproved absent from the stored record.
        assertNull(Json.get(added, "isApproved"));
        // The stored image is the picked content URI as a string.
        assertEquals(picked.toString(), Json.getString(added, "image"));
    }

    @Test
    public void aChemistWithoutANameIsNotSent() throws Exception {
        HomeActivity activity = start();
        View form = TestApp.open(activity, R.id.dest_chemist_manage, null).requireView();
        // The count is taken before submitting, because other tests in the same JVM may already
        // have added chemists.
        int chemists = TestApp.backend().store("pharmaws").records("chemist").size();
        ((EditText) form.findViewById(R.id.et_code)).setText("C-900");

        form.findViewById(R.id.btn_submit).performClick();

        // The validation dialog shows synchronously on the click. idle then lets any queued
        // request run, so an unchanged count proves that nothing was posted.
        assertEquals("Please enter the name", dialogMessage());
        TestApp.idle();
        assertEquals(chemists, TestApp.backend().store("pharmaws").records("chemist").size());
    }
}
