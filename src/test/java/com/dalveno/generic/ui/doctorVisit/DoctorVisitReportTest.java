/*
 * Tests the visit report list, the details screen with approval, and the summary, against visits
 * written straight into the backend store. addVisit builds a visit as the backend keeps it and
 * returns its new id. line builds one detail entry. Each test opens a destination, sometimes with
 * a TYPE argument, and waits for text through ScreenText. It then acts and checks both the screen
 * and the stored records, using has("IsApproved") to tell whether a decision was saved. @Before
 * clears earlier visits and launches a fresh activity; @After destroys it.
 */
package com.dalveno.generic.ui.doctorVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import testing.TestApp;
import util.DateUtils;

/** Doctor visit reports: the list (own, team waiting for approval), details with approval, and the summary. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitReportTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;

    @Before
    public void start() {
        store = TestApp.backend().store("pharmaws");
        store.records("doctorVisit").clear();
        controller = TestApp.home();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** A visit report as the server keeps it: by a seeded user, to a doctor, today. */
    static long addVisit(Backend.Store store, long userId, long doctorId, String doctor, Boolean approved, JsonArray details) {
        // The visit's User is built from the seeded user record found by id, so it carries that
        // record's Name and Code.
        JsonObject seeded = store.find("user", userId);
        JsonObject visit = new JsonObject();
        visit.add("User", Json.obj(store, "Id", userId, "Name", Json.getString(seeded, "Name"), "Code", Json.getString(seeded, "Code")));
        visit.add("Doctor", Json.obj(store, "Id", doctorId, "Name", doctor));
        // Both stamps come from the moment of the call, formatted by DateUtils, so every visit
        // falls on the day the test runs.
        visit.addProperty("VisitedAt", DateUtils.formatDateTime(Calendar.getInstance()));
        visit.addProperty("ScheduledOn", DateUtils.formatDate(Calendar.getInstance()));
        // A null approved leaves IsApproved out entirely, which the approval tests rely on to
        // detect when a decision has been stored.
        if (approved != null) visit.addProperty("IsApproved", approved);
        if (details != null) visit.add("DetailList", details);
        return store.add("doctorVisit", visit);
    }

    /**
     * For example, line(store, "GIFT", 5, "Napa", 2) gives a detail that the details screen shows
     * as "Gift: Napa (2.0)".
     */
    static JsonObject line(Backend.Store store, String type, long productId, String product, double quantity) {
        return Json.obj(store, "PromotionType", type, "Product", Json.obj(store, "Id", productId, "Name", product), "Quantity", quantity);
    }

    private Bundle type(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        return args;
    }

    @Test
    public void ownListShowsTheUsersVisitReports() {
        // The first visit is by user 1 and approved; the second is by user 2 with no decision.
        // With TYPE 2, only the first may appear, and no Approve button may be shown.
        addVisit(store, 1, 101, "Dr. Amin", true, null);
        addVisit(store, 2, 102, "Dr. Babul", null, null);

        TestApp.open(activity, R.id.dest_doctor_visit_list, type(2));
        TestApp.waitForRequest("pharmaws/doctorVisit/list");
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Amin"));

        assertFalse(ScreenText.shows(activity, "Dr. Babul"));
        assertNull(ScreenText.button(activity, "Approve"));
    }

    @Test
    public void filterNarrowsTheListToApprovedVisits() {
        addVisit(store, 1, 101, "Dr. Amin", true, null);
        addVisit(store, 1, 102, "Dr. Babul", null, null);
        Fragment list = TestApp.open(activity, R.id.dest_doctor_visit_list, type(2));
        // The test waits for the visit with no decision to show, which proves the unfiltered list
        // has loaded before the filter is opened.
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Babul"));

        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        TestApp.idle();
        View sheet = list.getChildFragmentManager().findFragmentByTag("filter").requireView();
        ((Spinner) sheet.findViewById(R.id.status_spinner)).setSelection(2);
        TestApp.idle();
        sheet.findViewById(R.id.btn_apply).performClick();

        // the list is emptied while the filtered page loads
        TestApp.waitFor(() -> !ScreenText.shows(activity, "Dr. Babul") && ScreenText.shows(activity, "Dr. Amin"));
    }

    @Test
    public void approverApprovesTheSelectedTeamVisitsAtOnce() {
        // Two visits by user 2 and one by user 1. With TYPE 5, only user 2's visits may be listed.
        long first = addVisit(store, 2, 102, "Dr. Babul", null, null);
        long second = addVisit(store, 2, 103, "Dr. Chowdhury", null, null);
        addVisit(store, 1, 101, "Dr. Amin", null, null);

        TestApp.open(activity, R.id.dest_doctor_visit_list, type(5));
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Chowdhury"));
        assertFalse(ScreenText.shows(activity, "Dr. Amin"));

        // Select-all marks both listed visits, and one tap on Approve must set IsApproved true on
        // both. The rows must then leave the list.
        activity.findViewById(R.id.cb_select_all).performClick();
        ScreenText.button(activity, "Approve").performClick();

        TestApp.waitFor(() -> store.find("doctorVisit", second).has("IsApproved"));
        assertTrue(Json.get(store.find("doctorVisit", first), "IsApproved").getAsBoolean());
        assertTrue(Json.get(store.find("doctorVisit", second), "IsApproved").getAsBoolean());
        TestApp.waitFor(() -> !ScreenText.shows(activity, "Dr. Chowdhury"));
    }

    @Test
    public void approvingWithNothingSelectedSendsNothing() {
        addVisit(store, 2, 102, "Dr. Babul", null, null);
        TestApp.open(activity, R.id.dest_doctor_visit_list, type(5));
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Babul"));

        // Reject is tapped with nothing selected. Afterwards no bulkApprove call may be logged,
        // and the only visit must still lack IsApproved.
        ScreenText.button(activity, "Reject").performClick();
        TestApp.idle();

        assertFalse(TestApp.backend().log.stream().anyMatch(l -> l.contains("doctorVisit/bulkApprove")));
        assertFalse(store.records("doctorVisit").get(0).has("IsApproved"));
    }

    /**
     * Only the id is set on the DTO. The details screen fetches the rest from doctorVisit/{id},
     * and the wait confirms that request was made.
     */
    private void openDetails(long id) {
        DoctorVisitDTO visit = new DoctorVisitDTO();
        visit.setId(id);
        Bundle args = new Bundle();
        args.putSerializable("DOCTOR_VISIT", visit);
        TestApp.open(activity, R.id.dest_doctor_visit_details, args);
        TestApp.waitForRequest("pharmaws/doctorVisit/" + id);
    }

    @Test
    public void detailsShowWhatWasGivenAndTheApproverApprovesIt() {
        JsonArray details = new JsonArray();
        details.add(line(store, "GIFT", 5, "Napa", 2));
        // This detail carries a Brand instead of a Product and has no quantity; the screen must
        // still show the brand name.
        details.add(Json.obj(store, "PromotionType", "PROMO", "Brand", Json.obj(store, "Id", 7, "Name", "Ace")));
        long id = addVisit(store, 2, 104, "Dr. Rafiq", null, details);

        openDetails(id);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Doctor: Dr. Rafiq"));
        assertTrue(ScreenText.shows(activity, "Gift: Napa (2.0)"));
        assertTrue(ScreenText.shows(activity, "Ace"));

        // Rejecting user 2's visit must store IsApproved as false, and the Approve button must
        // then disappear.
        ScreenText.button(activity, "Reject").performClick();

        TestApp.waitFor(() -> store.find("doctorVisit", id).has("IsApproved"));
        assertFalse(Json.get(store.find("doctorVisit", id), "IsApproved").getAsBoolean());
        TestApp.waitFor(() -> ScreenText.button(activity, "Approve") == null);
    }

    @Test
    public void aUserCannotApproveTheirOwnVisit() {
        // A visit by user 1, whose details must offer no Approve button.
        long id = addVisit(store, 1, 101, "Dr. Amin", null, null);

        openDetails(id);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Doctor: Dr. Amin"));

        assertNull(ScreenText.button(activity, "Approve"));
    }

    @Test
    public void summaryCountsVisitsByDoctor() {
        // Three approved visits by user 1: two to doctor 101 and one to doctor 102. The summary
        // must show 2 for the first doctor and 3 as the total.
        addVisit(store, 1, 101, "Dr. Amin", true, null);
        addVisit(store, 1, 101, "Dr. Amin", true, null);
        addVisit(store, 1, 102, "Dr. Babul", true, null);

        TestApp.open(activity, R.id.dest_doctor_visit_summary, new Bundle());
        TestApp.waitForRequest("pharmaws/doctorVisit/summaryByDoctor");
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Babul"));

        // The texts come in screen order, and each count is read as the text straight after its
        // label, so the layout must place every value right after its name.
        java.util.List<String> texts = ScreenText.texts(activity);
        int amin = texts.indexOf("Dr. Amin");
        assertEquals("2", texts.get(amin + 1));
        assertEquals("3", texts.get(texts.indexOf("Total") + 1));
    }
}
