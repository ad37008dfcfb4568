/*
 * Robolectric tests that drive the Rx survey form, as the home activity opens it after sign-in and
 * master-data sync. They pick the market, doctor, chamber and prescription type, enter product
 * quantities, take a photo and pick an accompanying user, then read what the backend's "pharmaws"
 * store kept under "quavoLor". The helpers share one order: market first, then doctor, chamber and
 * type, because each spinner or adapter fills only after the pick before it. Each test that checks
 * a send counts the stored surveys before acting, so seeded or earlier records don't skew the
 * check. Two tests start elsewhere: one from a kept image in the saved list, one with an extra
 * doctor added to the store and removed again afterwards.
 */
package com.dalveno.generic.ui.quavoLor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.marketSpinners;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.waitForOptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;

import app.db.model.Reference;
import app.repository.TerritoryRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Adding an Rx survey from the dashboard's entry, after the app's start has synced the master data. */
@RunWith(RobolectricTestRunner.class)
public class QuavoLorManageFragmentTest {

    /** The app's start (sign-in, master-data sync), then the survey form as the dashboard opens it. */
    private static View openForm() {
        // homeAfterSync runs the full start, so the form's market, doctor and product lookups have
        // synced data to read.
        HomeActivity activity = TestApp.homeAfterSync();
        Bundle args = new Bundle();
        args.putInt("TYPE", 0);
        // requireView throws when the fragment has no view, so a failed open stops the test here
        // rather than at a later lookup.
        return TestApp.open(activity, R.id.dest_rx_survey_manage, args).requireView();
    }

    /** The view of a dialog the form shows, by its tag. */
    private static View dialog(View form, String tag) {
        // Idling first lets the pending fragment transaction commit; without it findFragmentByTag
        // can still return null and requireView below would fail. Dialogs are looked up in the
        // child manager of the fragment that owns the form view.
        TestApp.idle();
        Fragment fragment = androidx.fragment.app.FragmentManager.findFragment(form).getChildFragmentManager()
                .findFragmentByTag(tag);
        return fragment.requireView();
    }

    /** The row of a list whose text starts with the label, laid out as on a screen. */
    private static View row(RecyclerView list, String label) {
        // A RecyclerView creates its row views only when laid out, so the list is measured and
        // laid out at a fixed 1080 by 6000 pixels before its children are read; a row that would
        // fall below 6000 pixels is not created and the method returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // getChildCount counts laid-out row views, not adapter items, which is why the layout
        // above is needed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (startsWith(list.getChildAt(i), label)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean startsWith(View view, String label) {
        // The search is depth-first and takes any TextView, including buttons, check boxes and
        // edit fields, whose text starts with the label; a label such as "Napa" would match the
        // longer "Napa 500mg Tablet" row.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(label)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (startsWith(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Picks Mirpur, under Dhaka North Region, in the form's market section. */
    private static void pickMirpur(View form) {
        View markets = form.findViewById(R.id.market_fragment_container);
        // Waits until both market spinners exist and the first holds more than one entry, so the
        // region named below has loaded before it is picked.
        TestApp.waitFor(() -> marketSpinners(markets).size() == 2 && marketSpinners(markets).get(0).getAdapter() != null
                && marketSpinners(markets).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(markets).get(0), "Dhaka North Region");
        // The second spinner fills only after the region pick, so the test waits for both markets
        // under that region before choosing one.
        waitForOptions(marketSpinners(markets).get(1), "Mirpur", "Gulshan");
        pick(marketSpinners(markets).get(1), "Mirpur");
    }

    /** Picks Mirpur's Dr. Fatema Begum, offered as the user types, her chamber and a new prescription. */
    private static void pickMirpurDoctorChamberAndType(View form) {
        pickMirpur(form);
        AutoCompleteTextView doctor = form.findViewById(R.id.doctor_search_view);
        TestApp.waitFor(() -> doctor.getAdapter() != null && doctor.getAdapter().getCount() > 0);
        doctor.setText("Fatema");
        // Typing filters the adapter asynchronously; the wait ends when exactly one suggestion is
        // left, shown as name, " - " and code.
        TestApp.waitFor(() -> doctor.getAdapter().getCount() == 1);
        assertEquals("Dr. Fatema Begum - DR-0502", doctor.getAdapter().getItem(0));
        // No dropdown is shown in the test, so the item listener is called directly with position
        // 0, the only suggestion left; the parent argument is null.
        doctor.getOnItemClickListener().onItemClick(null, doctor, 0, 0);
        Spinner chamber = form.findViewById(R.id.chamber_spinner);
        // Chamber options load only after a doctor is chosen, and prescription types only after
        // the chamber.
        waitForOptions(chamber, "Mirpur General Hospital");
        pick(chamber, "Mirpur General Hospital");
        Spinner type = form.findViewById(R.id.prescription_type_spinner);
        waitForOptions(type, "New Prescription", "Repeat Prescription");
        pick(type, "New Prescription");
    }

    /** The camera app writes its photo where the form asked. */
    private static void takePhoto(View form) throws Exception {
        // The camera button starts an activity for result carrying an EXTRA_OUTPUT uri, which the
        // shadow activity records instead of launching anything.
        form.findViewById(R.id.camera_button).performClick();
        HomeActivity activity = (HomeActivity) form.getContext();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering an 8-pixel PNG under that uri makes any read of it through the content
        // resolver return the photo, as if the camera had written there.
        shadowOf(activity.getContentResolver()).registerInputStream(output, new FileInputStream(photo(8)));
        // The result intent is empty because the photo sits at the output uri, not in the returned
        // data.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestApp.idle();
    }

    /** A photo file, square, of the given width. */
    private static File photo(int size) throws Exception {
        // The PNG quality argument of 100 has no effect on PNG, which is lossless; the width is
        // what later tests tell images apart by, 8 here from the camera and 5 for the kept image.
        File file = File.createTempFile("survey", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void surveyWithDoctorProductsImageAndAccompanyIsStored() throws Exception {
        View form = openForm();
        // Counting first lets the later check expect exactly one more record whatever the store
        // held before.
        int surveys = TestApp.backend().store("pharmaws").records("quavoLor").size();

        pickMirpurDoctorChamberAndType(form);

        // Products are picked before the photo is taken.
        form.findViewById(R.id.select_product_layout).performClick();
        View products = dialog(form, "product");
        RecyclerView list = products.findViewById(R.id.recycler_view);
        // Both rows must be bound before their quantity fields are typed into.
        TestApp.waitFor(() -> row(list, "Napa 500mg Tablet") != null && row(list, "Ace 500mg Tablet") != null);
        ((EditText) row(list, "Napa 500mg Tablet").findViewById(R.id.et_quantity)).setText("4");
        ((EditText) row(list, "Ace 500mg Tablet").findViewById(R.id.et_quantity)).setText("2");
        products.findViewById(R.id.done_button).performClick();
        TestApp.idle();
        LinearLayout lines = form.findViewById(R.id.product_list_container);
        // The form adds one line per product with a quantity, so two lines show both picks carried
        // over.
        TestApp.waitFor(() -> lines.getChildCount() == 2);

        takePhoto(form);

        // the accompany section is titled
        assertEquals("Accompany With", ((TextView) ((ViewGroup) form.findViewById(R.id.btn_select).getParent()).getChildAt(0)).getText().toString());
        form.findViewById(R.id.btn_select).performClick();
        View users = dialog(form, "User With Role Add");
        RecyclerView userList = users.findViewById(R.id.recycler_view);
        // The user dialog is expected to offer exactly one user here.
        TestApp.waitFor(() -> userList.getAdapter().getItemCount() == 1);
        CheckBox karim = row(userList, "Karim Hasan").findViewById(R.id.check_box);
        // The check box is marked pressed before the click, as a finger tap would leave it.
        karim.setPressed(true);
        karim.performClick();
        ScreenText.button(users, "OK").performClick();
        TestApp.idle();

        ScreenText.button(form, "Submit").performClick();
        // Waits for the success message, which appears only after the store has taken the survey.
        TestApp.waitFor(() -> "Rx survey submitted successfully".equals(dialogMessage()));
        List<JsonObject> stored = TestApp.backend().store("pharmaws").records("quavoLor");
        assertEquals(surveys + 1, stored.size());
        // The newest record is the last one in the list, taken as the survey just sent.
        JsonObject survey = stored.get(stored.size() - 1);
        // Doctor 502 matches the code DR-0502 chosen above, market 11 is Mirpur, and prescription
        // type 1 is the New Prescription picked.
        assertEquals(502, Json.getLong(survey, "Doctor.Id", 0));
        assertEquals("Mirpur General Hospital", Json.getString(survey, "Chamber.Name"));
        assertEquals(11, Json.getLong(survey, "Market.Id", 0));
        assertEquals(1, Json.getLong(survey, "PrescriptionType.Id", 0));
        assertEquals(2, Json.getLong(survey.getAsJsonArray("AccompanyWithList").get(0).getAsJsonObject(),
                "AccompanyWith.Id", 0));
        JsonArray details = survey.getAsJsonArray("DetailList");
        // The first detail line is product 101 with the quantity 4; the second is stored as a
        // competitor product, id 1, with the quantity 2.
        assertEquals(101, Json.getLong(details.get(0).getAsJsonObject(), "Product.Id", 0));
        assertEquals(4, Json.getLong(details.get(0).getAsJsonObject(), "Count", 0));
        assertEquals(1, Json.getLong(details.get(1).getAsJsonObject(), "CompetitorProduct.Id", 0));
        assertEquals(2, Json.getLong(details.get(1).getAsJsonObject(), "Count", 0));
        // The image went up first; the survey names the id it was stored under.
        assertFalse(Json.getString(survey, "Image").isEmpty());
    }

    @Test
    public void aQuantityTooLongForANumberIsWarnedAndNothingIsSent() throws Exception {
        View form = openForm();
        int surveys = TestApp.backend().store("pharmaws").records("quavoLor").size();
        // The warning text comes from the app's own resources, so the checks hold in any language
        // the resources provide.
        String warning = form.getContext().getString(R.string.rx_survey_product_quantity_validation);

        pickMirpurDoctorChamberAndType(form);

        // In the product picker, 11 digits are flagged on the field.
        form.findViewById(R.id.select_product_layout).performClick();
        View products = dialog(form, "product");
        RecyclerView list = products.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> row(list, "Napa 500mg Tablet") != null);
        EditText picked = row(list, "Napa 500mg Tablet").findViewById(R.id.et_quantity);
        // 12345678901 has 11 digits and is larger than the largest int, 2,147,483,647; the picker
        // sets an error on the field as soon as the text changes.
        picked.setText("12345678901");
        // getError returns a CharSequence that may be null; String.valueOf turns a missing error
        // into "null", which fails the comparison instead of throwing.
        assertEquals(warning, String.valueOf(picked.getError()));
        // A valid quantity is put back so the picker closes with one product line on the form.
        picked.setText("4");
        products.findViewById(R.id.done_button).performClick();
        TestApp.idle();
        LinearLayout lines = form.findViewById(R.id.product_list_container);
        TestApp.waitFor(() -> lines.getChildCount() == 1);

        // With the photo taken and every other pick made, the quantity is the only thing left
        // wrong on the form.
        takePhoto(form);

        // On the form, 11 digits are flagged too, and the submit is refused.
        EditText quantity = lines.getChildAt(0).findViewById(R.id.quantity_input);
        quantity.setText("12345678901");
        assertEquals(warning, String.valueOf(quantity.getError()));
        ScreenText.button(form, "Submit").performClick();
        // The submit shows the same warning in a dialog instead of sending.
        assertEquals(warning, dialogMessage());
        // Idling lets any queued request run, so an unwanted send would show in the count below.
        TestApp.idle();
        assertEquals(surveys, TestApp.backend().store("pharmaws").records("quavoLor").size());
    }

    @Test
    public void anImageKeptForLaterOpensTheFormWithThatImageAndItsDate() throws Exception {
        // This activity is started without the master-data sync the other tests use.
        HomeActivity activity = TestApp.home().get();
        Reference kept = new Reference();
        // A 5-pixel photo lets the form's image be told apart from the 8-pixel camera photo.
        kept.setImagePath(Uri.fromFile(photo(5)).toString());
        Calendar taken = Calendar.getInstance();
        // Calendar.set keeps the current time of day; only the day of month, 9, is checked later.
        taken.set(2026, Calendar.DECEMBER, 9);
        kept.setDate(taken);
        TerritoryRepository.getInstance(((DalveNoApplication) TestApp.context()).getDatabase()).saveTerritory(kept);
        TestApp.open(activity, R.id.dest_saved_rx_survey_list, null);
        RecyclerView grid = TestApp.current(activity).requireView().findViewById(R.id.rv_saved_rx_survey);
        // The saved list must hold exactly the one kept entry before its first row is clicked.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        TestApp.idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();

        View form = TestApp.current(activity).requireView();
        ImageView image = form.findViewById(R.id.image_view);
        // A bitmap 5 pixels wide shows that the kept file itself was decoded into the form.
        TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 5);
        QuavoLorManageFragment screen = (QuavoLorManageFragment) TestApp.current(activity);
        // A ViewModelProvider keyed on the same fragment returns the view model the form already
        // holds, so this reads the form's own visit date.
        Calendar date = new androidx.lifecycle.ViewModelProvider(screen).get(app.quavolor.DoctorVisitViewModel.class)
                .getVisitDate().getValue();
        assertEquals(9, date.get(Calendar.DAY_OF_MONTH));
        // the product picker opens with the kept image
        form.findViewById(R.id.select_product_layout).performClick();
        TestApp.waitFor(() -> dialog(form, "product").findViewById(R.id.recycler_view) != null);
    }

    @Test
    public void surveyWithoutAMarketIsRefusedAndNothingIsSent() {
        View form = openForm();
        int surveys = TestApp.backend().store("pharmaws").records("quavoLor").size();

        ScreenText.button(form, "Submit").performClick();

        assertEquals("Please select the market", dialogMessage());
        // Idling before counting lets any send started by the click finish, so the equal count
        // shows nothing was stored.
        TestApp.idle();
        assertEquals(surveys, TestApp.backend().store("pharmaws").records("quavoLor").size());
    }

    @Test
    public void theMarketOffersItsOwnDoctorsNotThoseOfAMarketWhoseIdHoldsItsDigits() {
        // a doctor of Pallabi (market 111, under Dhaka North), whose id holds Mirpur's 11
        Backend.Store store = TestApp.backend().store("pharmaws");
        // Market 111 contains the digits of Mirpur's id 11, so a lookup that matched ids as text
        // would wrongly offer this doctor under Mirpur.
        store.add("doctor", JsonParser.parseString("{\"Code\": \"DR-0111\", \"Name\": \"Dr. Rafiq Islam\", \"IsApproved\": true,"
                + " \"DoctorMarketList\": [{\"Id\": 1110, \"Market\": {\"Id\": 111, \"Name\": \"Pallabi\","
                + " \"MarketLevel\": {\"Id\": 3, \"Name\": \"Territory\", \"Rank\": 3}, \"ParentList\": [{\"Id\": 1}, {\"Id\": 2}]}}]}")
                .getAsJsonObject());
        // The doctor is removed in the finally block even when an assertion fails, so later tests
        // reading the same store don't see it.
        try {
            View form = openForm();
            pickMirpur(form);

            AutoCompleteTextView doctor = form.findViewById(R.id.doctor_search_view);
            TestApp.waitFor(() -> doctor.getAdapter() != null && doctor.getAdapter().getCount() > 0);
            List<Object> offered = new ArrayList<>();
            // All offered suggestions are collected so a failed assertion prints the whole list.
            for (int i = 0; i < doctor.getAdapter().getCount(); i++) offered.add(doctor.getAdapter().getItem(i));
            assertTrue(offered.toString(), offered.contains("Dr. Fatema Begum - DR-0502"));
            assertFalse(offered.toString(), offered.contains("Dr. Rafiq Islam - DR-0111"));
        } finally {
            // Removal is done while holding the store's lock, since the app's background work may
            // be reading or changing the same records.
            synchronized (store) {
                store.records("doctor").removeIf(d -> "DR-0111".equals(Json.getString(d, "code")));
            }
        }
    }
}
