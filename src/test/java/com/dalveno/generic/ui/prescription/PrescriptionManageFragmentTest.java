/*
 * Tests the prescription form opened as type 1 for one seeded doctor. Before each test, the
 * doctor's stored record is deep-copied and the doctors are synced into the local database. The
 * form is then opened, and the test waits for PrescriptionViewModel2 to load the doctor. After
 * each test, every prescription stored for the doctor is deleted and the doctor's record is
 * rewritten from the copy, so submissions and designation changes don't carry over to other tests.
 * Tests act through the form's views and dialogs, with the location set straight on the view
 * model. They check the backend store or the latest dialog's message.
 */
package com.dalveno.generic.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.prescription.PrescriptionViewModel2;
import app.repository.DoctorDesignationRepository;
import app.repository.DoctorRepository3;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDesignationDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.generic.ui.order.OrderScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** Capturing a prescription for a doctor: the form as the doctor's menu opens it, submitted to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionManageFragmentTest {
    /** A seeded doctor (with designation and speciality) that no seeded prescription names. */
    private static final long DOCTOR = 590;
    /**
     * Reassigned together with form and viewModel when a test opens a new form, so that click,
     * products and productBox act on the form in use.
     */
    private HomeActivity activity;
    private Fragment form;
    private PrescriptionViewModel2 viewModel;
    /**
     * The doctor's record as seeded, taken before any test changes it, and used by restore.
     */
    private JsonObject seededDoctor;

    @Before
    public void openForm() throws Exception {
        activity = OrderScreens.start();
        // deepCopy keeps the saved copy unchanged when the stored record is edited, for example
        // when a submission sets a designation.
        seededDoctor = TestApp.stored("pharmaws", "doctor", DOCTOR).deepCopy();
        // the doctor as the launcher's sync downloads it (with designation and speciality)
        DoctorScreens.syncDoctors(activity);
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("DOCTOR_ID", DOCTOR);
        form = TestApp.open(activity, R.id.dest_prescription_manage, args);
        viewModel = new ViewModelProvider(form).get(PrescriptionViewModel2.class);
        // The form is ready once the view model holds the doctor.
        TestApp.waitFor(() -> viewModel.getDoctor().getValue() != null);
    }

    @After
    public void restore() {
        Backend.Store store = TestApp.backend().store("pharmaws");
        // The store is locked while its records change, the same lock storedForDoctor takes.
        synchronized (store) {
            store.records("prescription").removeIf(r -> Json.getLong(r, "Doctor.Id", 0) == DOCTOR);
            JsonObject doctor = store.find("doctor", DOCTOR);
            // The keys are copied into a list before removal, so the key set is not changed while
            // it is iterated. The same object is refilled rather than replaced, so the record
            // stays in its collection.
            for (String key : new ArrayList<>(doctor.keySet())) doctor.remove(key);
            for (Map.Entry<String, JsonElement> e : seededDoctor.entrySet()) doctor.add(e.getKey(), e.getValue());
        }
    }

    private static AppDatabase database() {
        return ((DalveNoApplication) TestApp.context()).getDatabase();
    }

    private static DoctorDTO doctor() {
        // UPPER_CAMEL_CASE maps the stored record's capitalised keys, such as "Name", onto the
        // DTO's fields.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson(TestApp.stored("pharmaws", "doctor", DOCTOR), DoctorDTO.class);
    }

    private static String shownMessage() {
        // Assumes the latest dialog is showing a standard message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The prescription the stand-in stored for the doctor, or null. */
    private static JsonObject storedForDoctor() {
        Backend.Store store = TestApp.backend().store("pharmaws");
        synchronized (store) {
            // The default of 0 for a missing doctor id never equals DOCTOR, so only this doctor's
            // prescriptions match.
            return store.records("prescription").stream()
                    .filter(r -> Json.getLong(r, "Doctor.Id", 0) == DOCTOR).findFirst().orElse(null);
        }
    }

    /** Picks a product in the form's product dialog, as a user ticks it and confirms. */
    private void pick(String name) {
        // productBox opens the dialog anew, so each pick is a fresh open, tick and OK.
        View box = productBox(name);
        box.setPressed(true);
        box.performClick();
        ScreenText.button(products().requireView(), "OK").performClick();
        TestApp.idle();
    }

    private DialogFragment products() {
        return (DialogFragment) form.getChildFragmentManager().findFragmentByTag("product");
    }

    /** Opens the form's product dialog and returns the check box of the product's row. */
    private CheckBox productBox(String name) {
        // the dialog gets the products the form has loaded when it opens
        TestApp.waitFor(() -> viewModel.getProductList().getValue() != null && !viewModel.getProductList().getValue().isEmpty());
        // The dialog is opened only after the products are loaded, and its rows are awaited before
        // the search.
        click(R.id.btn_products);
        RecyclerView list = products().requireView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without a layout the list has no child views. Only rows that fit in 1080x1920 px are
        // searched, and the result is null when the name is not among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        CheckBox box = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // A row's second child is its name text. If two rows match, the later one wins.
            if (name.equals(((TextView) row.getChildAt(1)).getText().toString())) {
                box = row.findViewById(R.id.check_box);
            }
        }
        return box;
    }

    private void click(int id) {
        form.requireView().findViewById(id).performClick();
        TestApp.idle();
    }

    @Test
    public void prescriptionWithProductAndImageIsSubmitted() throws Exception {
        // the doctor the form was opened for is shown as the chosen doctor
        assertEquals(Json.getString(seededDoctor, "Name"), ((TextView) form.requireView().findViewById(R.id.btn_doctor)).getText().toString());
        // the device's location fix, as the fused location client reports it
        viewModel.setLatitude(23.7461);
        // With both coordinates set, the submission passes the location check that
        // withoutALocationNothingIsSubmitted shows failing.
        viewModel.setLongitude(90.3742);

        pick("Napa 500mg Tablet");
        LinearLayout chosen = form.requireView().findViewById(R.id.layout_products);
        // The chosen products are listed as text views in layout_products.
        assertEquals("Napa 500mg Tablet", ((TextView) chosen.getChildAt(0)).getText().toString());
        // opened again, the dialog shows the chosen product ticked
        assertTrue(productBox("Napa 500mg Tablet").isChecked());
        ScreenText.button(products().requireView(), "Cancel").performClick();
        TestApp.idle();

        // the gallery hands back a picked image
        click(R.id.btn_choose_image);
        // A 200x200 PNG is registered with Robolectric's content resolver under this URI, so the
        // form can open it as the picked image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the URI through onActivityResult, as a gallery result would arrive.
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(picked));
        // The image path is set once the form has taken in the image.
        TestApp.waitFor(() -> viewModel.getImagePath().getValue() != null);

        click(R.id.btn_submit);
        TestApp.waitFor(() -> storedForDoctor() != null);
        JsonObject prescription = storedForDoctor();
        // The stored detail line names product 101, the ticked product.
        assertEquals(101, Json.getLong(Json.get(prescription, "DetailList").getAsJsonArray().get(0).getAsJsonObject(), "Product.Id", 0));
        assertEquals(23.7461, Json.get(prescription, "Latitude").getAsDouble(), 0.0);
        // Image holds the id of a record in the "file" collection, and that record's Type is "RX".
        long image = Long.parseLong(Json.getString(prescription, "Image"));
        assertEquals("RX", Json.getString(TestApp.stored("pharmaws", "file", image), "Type"));
    }

    @Test
    public void draftIsKeptOnTheDeviceThenResumedAndSubmitted() {
        pick("Napa 500mg Tablet");
        // Saving keeps the draft on the device and stores nothing on the backend.
        click(R.id.btn_save);

        TestApp.open(activity, R.id.dest_saved_prescription_list, null);
        RecyclerView drafts = activity.findViewById(R.id.rv_saved_prescription);
        TestApp.waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        drafts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drafts.layout(0, 0, 1080, 1920);
        // Clicking the laid-out draft row opens a new form for it.
        drafts.getChildAt(0).performClick();
        TestApp.idle();
        // The new form replaces the one opened in openForm, so the helpers act on it.
        form = TestApp.current(activity);
        viewModel = new ViewModelProvider(form).get(PrescriptionViewModel2.class);
        LinearLayout chosen = form.requireView().findViewById(R.id.layout_products);
        // The resumed form reloads the doctor and the draft's one product.
        TestApp.waitFor(() -> viewModel.getDoctor().getValue() != null && chosen.getChildCount() == 1);
        assertEquals("Napa 500mg Tablet", ((TextView) chosen.getChildAt(0)).getText().toString());
        viewModel.setLatitude(23.7461);
        viewModel.setLongitude(90.3742);
        click(R.id.btn_submit);

        TestApp.waitFor(() -> storedForDoctor() != null);
        assertEquals(101, Json.getLong(Json.get(storedForDoctor(), "DetailList").getAsJsonArray().get(0).getAsJsonObject(), "Product.Id", 0));
        TestApp.open(activity, R.id.dest_saved_prescription_list, null);
        RecyclerView left = activity.findViewById(R.id.rv_saved_prescription);
        // Submitting a resumed draft removes it from the device.
        TestApp.waitFor(() -> left.getAdapter().getItemCount() == 0);
    }

    @Test
    public void withoutALocationNothingIsSubmitted() {
        // No location is set in this test.
        click(R.id.btn_submit);

        assertEquals(form.getString(R.string.location_validation), shownMessage());
        assertNull(storedForDoctor());
    }

    @Test
    public void aDoctorWithoutDesignationIsGivenOneOnTheFormBeforeSubmitting() {
        // Removes the designation from the doctor in the local database. The view model follows
        // the change and reports a null designation name.
        DoctorDTO doctor = doctor();
        doctor.setDoctorDesignation(null);
        DoctorRepository3.getInstance(database()).saveDoctor(doctor);
        TestApp.waitFor(() -> viewModel.getDoctor().getValue().getDesignationName() == null);
        viewModel.setLatitude(23.7461);
        viewModel.setLongitude(90.3742);
        click(R.id.btn_submit);
        // The missing designation is refused before anything is sent.
        assertEquals(form.getString(R.string.prescription_designation_required), shownMessage());
        assertNull(storedForDoctor());

        // the designations the sync keeps; the user picks the doctor's on the form
        DoctorDesignationDTO officer = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson("{\"Id\": 4, \"Name\": \"Medical Officer\"}", DoctorDesignationDTO.class);
        // One designation is saved locally, so the form's picker has a choice to offer.
        DoctorDesignationRepository.getInstance(database()).saveDoctorDesignations(Collections.singletonList(officer));
        TestApp.waitFor(() -> viewModel.getDesignationList().getValue() != null && !viewModel.getDesignationList().getValue().isEmpty());
        View designation = form.requireView().findViewById(R.id.layout_designation);
        designation.findViewById(R.id.btn_select).performClick();
        TestApp.idle();
        AlertDialog choices = (AlertDialog) ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("doctor_designation")).getDialog();
        // Chooses the first listed designation and confirms it.
        choices.getListView().performItemClick(null, 0, 0);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinearLayout shown = designation.findViewById(R.id.ll_selected);
        TestApp.waitFor(() -> shown.getChildCount() == 1 && "Medical Officer".equals(((TextView) shown.getChildAt(0)).getText().toString()));

        click(R.id.btn_submit);
        TestApp.waitFor(() -> storedForDoctor() != null);
        // The submission writes the chosen designation, id 4, to the stored doctor; restore puts
        // the seeded record back.
        assertEquals(4, Json.getLong(TestApp.stored("pharmaws", "doctor", DOCTOR), "DoctorDesignation.Id", 0));
    }

    @Test
    public void aSavedProductUntickedThenCancelledStaysChosen() {
        // a prescription the server holds (its product row has an id), opened for editing
        Bundle args = new Bundle();
        // TYPE 4 with record 7001 read into a PrescriptionDTO opens the form to edit that
        // prescription.
        args.putInt("TYPE", 4);
        args.putSerializable("PRESCRIPTION_KEY", new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson(TestApp.stored("pharmaws", "prescription", 7001), PrescriptionDTO.class));
        form = TestApp.open(activity, R.id.dest_prescription_manage, args);
        viewModel = new ViewModelProvider(form).get(PrescriptionViewModel2.class);
        LinearLayout chosen = form.requireView().findViewById(R.id.layout_products);
        // The form shows the prescription's one saved product.
        TestApp.waitFor(() -> chosen.getChildCount() == 1);

        // Unticks the saved product and then cancels the dialog.
        CheckBox box = productBox("Napa 500mg Tablet");
        box.setPressed(true);
        box.performClick();
        ScreenText.button(products().requireView(), "Cancel").performClick();
        TestApp.idle();

        // opened again, the picker still shows the product ticked, and confirming keeps it on the form
        assertTrue(productBox("Napa 500mg Tablet").isChecked());
        ScreenText.button(products().requireView(), "OK").performClick();
        TestApp.idle();
        // Cancelling undid the untick, so the product is still the only one on the form.
        assertEquals(1, chosen.getChildCount());
        assertEquals("Napa 500mg Tablet", ((TextView) chosen.getChildAt(0)).getText().toString());
    }
}
