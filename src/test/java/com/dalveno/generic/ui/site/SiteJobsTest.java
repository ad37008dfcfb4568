/*
 * Robolectric tests for sites: a listed site opening its details, the add form sending a new site
 * with its type, market and photo, the dialog shown when the server refuses a site or the address
 * is missing, and a captured location being saved on an existing site. Most tests begin with the
 * shared start helper and sync only the data their screens read, sites for the list and details,
 * markets and site types for the add form. fillNewSite fills the whole add form once for both
 * sending tests, which differ only in the site code and in whether the server is set up to refuse
 * it. Results are checked in the backend's "pharmaws" store and in its log of requests.
 */
package com.dalveno.generic.ui.site;

import static com.dalveno.generic.ui.doctor.DoctorScreens.click;
import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.marketSpinners;
import static com.dalveno.generic.ui.doctor.DoctorScreens.holds;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static com.dalveno.generic.ui.doctor.DoctorScreens.waitForOptions;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncSiteTypes;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncSites;
import static com.dalveno.generic.ui.doctor.DoctorScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The site list and details, adding a site and updating its location. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    @Test
    public void listedSiteOpensItsDetails() throws Exception {
        HomeActivity activity = start();
        // The site list reads synced sites, so without this the row below would never appear.
        syncSites(activity);
        View list = TestApp.open(activity, R.id.dest_site_list, null).requireView();
        RecyclerView rows = list.findViewById(R.id.C);
        // Rows are found by their text after the list is laid out; the wait covers the
        // asynchronous load.
        TestApp.waitFor(() -> row(rows, "Rupayan Tower Project") != null);

        row(rows, "Rupayan Tower Project").performClick();
        TestApp.idle();

        View details = TestApp.current(activity).requireView();
        // The details load asynchronously, so the name is waited for before the address is read.
        TestApp.waitFor(() -> text(details, R.id.tv_name).equals("Rupayan Tower Project"));
        assertEquals("Road 27, Dhanmondi", text(details, R.id.tv_address));
    }

    /** The add form, reached from the site list, filled in for a new site in Dhanmondi with a photo. */
    private static View fillNewSite(HomeActivity activity, String code) throws Exception {
        // Markets and site types must be synced before the form opens, or its spinners stay
        // without entries.
        syncMarkets(activity);
        syncSiteTypes(activity);
        TestApp.open(activity, R.id.dest_site_list, null);
        // The form is reached through the list's add menu item, as a user would reach it.
        shadowOf(activity).clickMenuItem(R.id.action_add);
        TestApp.idle();
        Fragment form = TestApp.current(activity);
        View view = form.requireView();
        // Each field is a layout wrapping an et_value edit text, which the type helper fills.
        type(view, R.id.layout_site_name, "Bashundhara City Phase 2");
        type(view, R.id.layout_site_code, code);
        type(view, R.id.layout_site_address, "Panthapath, Dhaka");
        type(view, R.id.G, "01711000901");
        type(view, R.id.layout_owner_name, "Bashundhara Group");
        type(view, R.id.J, "01711000902");
        type(view, R.id.I, "projects@example.org");
        // Each spinner is waited for until it holds more than one entry, so the option named next
        // has loaded.
        TestApp.waitFor(() -> spinner(view, R.id.M).getAdapter() != null && spinner(view, R.id.M).getAdapter().getCount() > 1);
        pick(spinner(view, R.id.M), "Developer");
        TestApp.waitFor(() -> spinner(view, R.id.N).getAdapter() != null && spinner(view, R.id.N).getAdapter().getCount() > 1);
        pick(spinner(view, R.id.N), "Construction Site");
        View markets = view.findViewById(R.id.market_fragment_container);
        TestApp.waitFor(() -> marketSpinners(markets).size() == 2 && marketSpinners(markets).get(0).getAdapter() != null
                && marketSpinners(markets).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(markets).get(0), "Dhaka South Region");
        // The market spinner fills only after the region is picked.
        waitForOptions(marketSpinners(markets).get(1), "Dhanmondi");
        pick(marketSpinners(markets).get(1), "Dhanmondi");
        // The photo comes from the gallery.
        view.findViewById(R.id.F).findViewById(R.id.btn_gallery).performClick();
        // The gallery result is handed straight to the fragment with request code 902, the same
        // code the survey test uses for a gallery pick.
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(photo()));
        // Idling lets the form read the picked image before the caller clicks anything.
        TestApp.idle();
        return view;
    }

    @Test
    public void newSiteIsAddedWithItsMarketAndPhoto() throws Exception {
        fillNewSite(start(), "BCP-2").findViewById(R.id.D).performClick();

        // Waiting for the logged POST proves the request went out before the dialog is checked.
        TestApp.waitForRequest("POST pharmaws/site/add");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        // The stored site is found by its name, so its fields can be checked whatever its id.
        JsonObject site = added("Bashundhara City Phase 2");
        assertEquals("Panthapath, Dhaka", Json.getString(site, "address"));
        assertEquals("Bashundhara Group", Json.getString(site, "ownerName"));
        assertEquals("projects@example.org", Json.getString(site, "ownerEmail"));
        // Site type id 1 and market id 10 are what the form sent for the picks made in
        // fillNewSite, market 10 being Dhanmondi.
        assertEquals(1L, Json.getLong(site, "SiteType.Id", 0));
        assertEquals(10L, Json.getLong(site.getAsJsonArray("SiteMarketList").get(0).getAsJsonObject(), "Market.Id", 0));
    }

    @Test
    public void aSiteTheServerRejectsShowsTheServersAnswer() throws Exception {
        HomeActivity activity = start();
        // The server turns down a site whose code is taken.
        TestApp.serverRejects("site/add", "Code", "BCP-TAKEN");

        fillNewSite(activity, "BCP-TAKEN").findViewById(R.id.D).performClick();

        TestApp.waitForRequest("POST pharmaws/site/add");
        // The dialog shows the failed response's HTTP status line.
        TestApp.waitFor(() -> "HTTP 400 Bad Request".equals(dialogMessage()));
    }

    @Test
    public void aSiteWithoutAnAddressIsNotSent() throws Exception {
        HomeActivity activity = start();
        int sites = TestApp.backend().store("pharmaws").records("site").size();
        // The add form is opened directly, with no markets or site types synced, and only the name
        // and code are typed.
        View view = TestApp.open(activity, R.id.dest_site_add, null).requireView();
        type(view, R.id.layout_site_name, "Bashundhara City Phase 2");
        type(view, R.id.layout_site_code, "BCP-2");

        view.findViewById(R.id.D).performClick();

        // Phone, owner, type and market are all empty as well, so the address is checked before
        // any of them.
        assertEquals("Please enter the address", dialogMessage());
        // Idling lets any queued send finish, so an equal count shows nothing was stored.
        TestApp.idle();
        assertEquals(sites, TestApp.backend().store("pharmaws").records("site").size());
    }

    @Test
    public void capturedLocationIsSavedOnTheSite() throws Exception {
        HomeActivity activity = start();
        syncSites(activity);
        // Granting fine location and feeding the GPS provider a fix lets the location button
        // capture it without a device.
        shadowOf((Application) TestApp.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.7520);
        here.setLongitude(90.3790);
        shadowOf((LocationManager) TestApp.context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Bundle args = new Bundle();
        // Site 1 is the synced site whose details show its name on the next screen.
        args.putLong("site_id", 1);
        View details = TestApp.open(activity, R.id.dest_site_details, args).requireView();
        TestApp.waitFor(() -> holds(details, "Update Site Location"));
        click(details, "Update Site Location");
        View screen = TestApp.current(activity).requireView();
        assertEquals("Rupayan Tower Project", text(screen, R.id.tv_name));

        screen.findViewById(R.id.btn_location).performClick();
        screen.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/site/update");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        // The stored coordinates must match the simulated fix to within 1e-9.
        JsonObject site = TestApp.stored("pharmaws", "site", 1);
        assertEquals(23.7520, site.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(90.3790, site.get("Longitude").getAsDouble(), 1e-9);
    }

    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field).findViewById(R.id.et_value)).setText(text);
    }

    private static Spinner spinner(View root, int layout) {
        // Each spinner sits inside a layout as its spinner child.
        return root.findViewById(layout).findViewById(R.id.spinner);
    }

    /** A photo file as the gallery hands it back. */
    private static Uri photo() throws Exception {
        File file = File.createTempFile("site", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8-pixel blank PNG is enough for the form to take it as a picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static JsonObject added(String name) {
        for (JsonObject site : TestApp.backend().store("pharmaws").records("site")) {
            if (name.equals(Json.getString(site, "name"))) return site;
        }
        // A missing site fails the test with its name instead of returning null.
        throw new AssertionError(name + " was not stored");
    }
}
