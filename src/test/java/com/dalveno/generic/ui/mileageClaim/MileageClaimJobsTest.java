package com.dalveno.generic.ui.mileageClaim;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.TransportRepository;
import testing.TestApp;

/** Mileage claims from HomeActivity against the stand-in: a claim added by the team member (G11). */
@RunWith(RobolectricTestRunner.class)
public class MileageClaimJobsTest {

    private static List<JsonObject> claims() {
        return TestApp.backend().store("pharmaws").records("mileageClaim");
    }

    private static List<Spinner> spinners(View root) {
        List<Spinner> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<Spinner> found) {
        if (view instanceof Spinner && view.getId() == R.id.spinner_market) found.add((Spinner) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    /** The add form with the transports and markets the sync leaves, signed in as the team member. */
    private static Fragment openForm() throws Exception {
        HomeActivity home = DoctorScreens.start();
        DoctorScreens.syncMarkets(home);
        TransportDTO bike = new TransportDTO();
        bike.setId(3L);
        bike.setName("Motorbike");
        TransportRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .saveAll(Collections.singletonList(bike));
        TestApp.signIn(2);
        Fragment form = TestApp.open(home, R.id.dest_mileage_claim_add, null);
        Spinner transports = form.requireView().findViewById(R.id.transport_layout).findViewById(R.id.spinner);
        TestApp.waitFor(() -> transports.getAdapter() != null && transports.getAdapter().getCount() == 2);
        return form;
    }

    /** What the gallery hands back: a photo of the meter. */
    private static void pickMeterPhoto(Fragment form) throws Exception {
        File photo = new File(form.requireContext().getCacheDir(), "meter.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.idle();
    }

    @Test
    public void theTeamMemberClaimsTheMileageOfADay() throws Exception {
        Fragment form = openForm();
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.et_mileage)).setText("42.5");
        ((EditText) view.findViewById(R.id.et_meter_reading)).setText("18230");
        ((EditText) view.findViewById(R.id.et_note)).setText("Dhanmondi round");
        View markets = view.findViewById(R.id.market_fragment_container);
        TestApp.waitFor(() -> !spinners(markets).isEmpty() && spinners(markets).get(0).getAdapter() != null
                && spinners(markets).get(0).getAdapter().getCount() > 1);
        // the first market the user's own level offers
        spinners(markets).get(0).setSelection(1);
        TestApp.idle();
        pickMeterPhoto(form);
        int before = claims().size();

        view.findViewById(R.id.submit_button).performClick();

        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject claim = claims().get(before);
        assertEquals(42.5, Json.get(claim, "mileage").getAsDouble(), 0.001);
        assertEquals(18230, Json.get(claim, "meterReading").getAsDouble(), 0.001);
        assertEquals("Motorbike", Json.getString(claim, "transport.name"));
        assertEquals(2, Json.getLong(claim, "user.id", 0));
        assertEquals("Dhanmondi round", Json.getString(claim, "note"));
        assertEquals(true, Json.get(claim, "market.id") != null);
        // the meter photo is uploaded first and the claim names it
        assertEquals(true, Json.getString(claim, "meterImage") != null);
    }

    @Test
    public void aClaimWithoutMileageIsNotSent() throws Exception {
        Fragment form = openForm();
        int before = claims().size();

        form.requireView().findViewById(R.id.submit_button).performClick();

        assertEquals("Please enter the mileage", dialogMessage());
        TestApp.idle();
        assertEquals(before, claims().size());
    }
}
