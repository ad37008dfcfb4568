/*
 * Checks that the dashboard's tour plan card lists today's entries. The test stores an entry dated
 * today for a fresh user, opens home as that user, taps the card and waits for a row showing the
 * entry's market, shift and doctor.
 */
package com.dalveno.generic.ui.dashboard;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class TodaysTourPlanTest {

    @Test
    public void theTourPlanCardShowsTheEntriesOfToday() {
        Backend.Store store = TestApp.backend().store("pharmaws");
        // A user of their own, so that the entries other tests store do not show here.
        long userId = store.add("user", store.find("user", 1).deepCopy());
        JsonArray doctors = new JsonArray();
        doctors.add(Json.obj(store, "Id", 5, "Name", "Dr. Rahim"));
        // TourDate is today's date formatted by DateUtils.formatDate, which is what puts the entry
        // on today's card.
        store.add("zaltaRo", Json.obj(store, "TourDate", DateUtils.formatDate(Calendar.getInstance()),
                "User", Json.obj(store, "Id", userId), "Market", Json.obj(store, "Id", 7, "Name", "Uttara"),
                "Shift", Json.obj(store, "Id", 1, "Name", "Morning"), "DoctorList", doctors));
        HomeActivity home = TestApp.home(userId).get();

        View card = TestApp.current(home).requireView().findViewById(R.id.btn_zalta_ro);
        // isShown is true only when the card and all its ancestors are visible.
        assertTrue(card.isShown());
        card.performClick();
        TestApp.idle();
        RecyclerView rows = TestApp.current(home).requireView().findViewById(R.id.rv_zalta_ro);
        // The rows load after the tap, so the test waits until a row for the entry's market
        // appears.
        TestApp.waitFor(() -> DoctorScreens.row(rows, "Market: Uttara") != null);

        View row = DoctorScreens.row(rows, "Market: Uttara");
        assertTrue(DoctorScreens.holds(row, "Shift: Morning") && DoctorScreens.holds(row, "Doctor: Dr. Rahim"));
    }
}
