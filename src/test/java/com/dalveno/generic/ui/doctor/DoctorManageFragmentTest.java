/*
 * Tests the add-doctor form: naming the doctor, picking a market through the market dialog,
 * picking degrees, and refusing a form without a name. The full add syncs markets, opens the form
 * from the doctor list's add action and waits on the view model's categoryOptions. It then picks
 * region and market in the dialog and submits, checking the POST and the stored doctor. A failed
 * step stops the later ones, because each waits on state the previous step produced.
 */
package com.dalveno.generic.ui.doctor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static com.dalveno.generic.ui.doctor.DoctorScreens.marketSpinners;
import static com.dalveno.generic.ui.doctor.DoctorScreens.field;
import static com.dalveno.generic.ui.doctor.DoctorScreens.pick;
import static com.dalveno.generic.ui.doctor.DoctorScreens.start;
import static com.dalveno.generic.ui.doctor.DoctorScreens.syncMarkets;
import static com.dalveno.generic.ui.doctor.DoctorScreens.waitForOptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.doctor2.DoctorEditViewModel;

import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketCategoryDialogFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** Adding a doctor. */
@RunWith(RobolectricTestRunner.class)
public class DoctorManageFragmentTest {

    @Test
    public void newDoctorWithItsMarketIsAddedOnTheServer() throws Exception {
        HomeActivity activity = start();
        // Markets are synced first, so the market dialog's spinners have regions and markets to
        // offer.
        syncMarkets(activity);
        TestApp.open(activity, R.id.dest_doctor_list, null);
        shadowOf(activity).clickMenuItem(R.id.action_add);
        TestApp.idle();
        View form = TestApp.current(activity).requireView();
        field(form, "Doctor name").setText("Dr. Rashed Khan");
        field(form, "Doctor code").setText("DR-0777");

        // The market and its category come from the market dialog of the form's market section, which the form
        // builds again once the doctor categories come from the local book: the user picks after that.
        DoctorEditViewModel model = new ViewModelProvider(TestApp.current(activity)).get(DoctorEditViewModel.class);
        // categoryOptions is private, so it is read by reflection; access is opened once, outside
        // the polled lambda.
        Field categoryOptions = DoctorEditViewModel.class.getDeclaredField("categoryOptions");
        categoryOptions.setAccessible(true);
        TestApp.waitFor(() -> {
            try {
                return categoryOptions.get(model) != null;
            } catch (IllegalAccessException e) {
                // waitFor's predicate cannot throw a checked exception, so IllegalAccessException
                // is rethrown as an AssertionError to fail the test.
                throw new AssertionError(e);
            }
        });
        Fragment markets = TestApp.current(activity).getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        markets.requireView().findViewById(R.id.btn_select).performClick();
        TestApp.idle();
        DialogFragment dialog = (MarketCategoryDialogFragment) markets.getChildFragmentManager().findFragmentByTag("market_dialog");
        View sheet = dialog.requireDialog().findViewById(R.id.market_fragment_container);
        // Waits for both spinners and for the first to hold more than one entry, so the region
        // pick below finds its option.
        TestApp.waitFor(() -> marketSpinners(sheet).size() == 2 && marketSpinners(sheet).get(0).getAdapter() != null
                && marketSpinners(sheet).get(0).getAdapter().getCount() > 1);
        pick(marketSpinners(sheet).get(0), "Dhaka South Region");
        // The second spinner's options depend on the region picked in the first, so they are
        // waited for before the market pick.
        waitForOptions(marketSpinners(sheet).get(1), "Dhanmondi");
        pick(marketSpinners(sheet).get(1), "Dhanmondi");
        dialog.requireDialog().findViewById(R.id.submit_button).performClick();
        TestApp.idle();

        // The dialog is submitted and idled first, so the form holds the picked market when it is
        // sent.
        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitForRequest("POST pharmaws/doctor/add");
        TestApp.waitFor(() -> "Doctor submitted successfully".equals(dialogMessage()));
        JsonObject added = added("Dr. Rashed Khan");
        assertEquals("DR-0777", Json.getString(added, "code"));
        // The first DoctorMarketList entry of the stored doctor must carry Market.Id 10, tying the
        // picked market to the request.
        assertEquals(10L, Json.getLong(added.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject(), "Market.Id", 0));
    }

    @Test
    public void aDoctorWithoutANameIsNotSent() throws Exception {
        HomeActivity activity = start();
        int doctors = TestApp.backend().store("pharmaws").records("doctor").size();
        View form = TestApp.open(activity, R.id.dest_doctor_manage, null).requireView();
        field(form, "Doctor code").setText("DR-0778");

        // The name field is left empty while the code is filled, so only the name check can stop
        // the submit.
        form.findViewById(R.id.btn_submit).performClick();

        // The message is read right after the click, so the check runs before any request; the
        // idle and count after it prove nothing was stored later.
        assertEquals("Please enter the doctor name", dialogMessage());
        TestApp.idle();
        assertEquals(doctors, TestApp.backend().store("pharmaws").records("doctor").size());
    }

    @Test
    public void severalDegreesArePickedTogether() throws Exception {
        // The launcher's master-data sync brings the degrees.
        HomeActivity activity = TestApp.homeAfterSync();
        View form = TestApp.open(activity, R.id.dest_doctor_manage, null).requireView();

        form.findViewById(R.id.degree_layout).findViewById(R.id.btn_select).performClick();
        TestApp.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking list positions 0 and 1 checks the first two entries of the multi-choice picker
        // before the positive button confirms them.
        picker.getListView().performItemClick(picker.getListView(), 0, 0);
        picker.getListView().performItemClick(picker.getListView(), 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        // Both MBBS and FCPS must be shown in the degree section, proving the two picks were kept
        // together rather than the second replacing the first.
        assertTrue(DoctorScreens.holds(form.findViewById(R.id.degree_layout), "MBBS"));
        assertTrue(DoctorScreens.holds(form.findViewById(R.id.degree_layout), "FCPS"));
    }

    /**
     * Fails with the doctor's name instead of returning null, so a missing record is reported
     * plainly rather than as a later NullPointerException.
     */
    private static JsonObject added(String name) {
        for (JsonObject doctor : TestApp.backend().store("pharmaws").records("doctor")) {
            if (name.equals(Json.getString(doctor, "name"))) return doctor;
        }
        throw new AssertionError(name + " was not stored");
    }
}
