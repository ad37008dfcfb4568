/*
 * Robolectric tests that seed doctor visit plans into the pharmaws backend store, open the plan
 * screens from HomeActivity, and check both what is shown and what reaches the store. Each test
 * starts from an empty doctorVisitPlan list and a fresh HomeActivity, and tears the activity down
 * afterwards. Plans come from addPlan with one brand and one gift product, so the screen's brand
 * and gift lines can be matched exactly.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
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

import testing.TestApp;
import util.DateUtils;

/** The month's doctor visit plan: list, edit one planned visit, submit, approve; its promotional and call plans. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitPlanTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;
    private final String today = DateUtils.formatDate(Calendar.getInstance());

    @Before
    public void start() {
        store = TestApp.backend().store("pharmaws");
        // Only the plan records are cleared, so each test sees just the plans it adds, while other
        // kinds of record in the store remain.
        store.records("doctorVisitPlan").clear();
        controller = TestApp.home();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Pause, stop and destroy in this order end each test's HomeActivity before the next test
        // builds its own.
        controller.pause().stop().destroy();
    }

    /**
     * Stores a plan for userId on date, with brand 7 and gift product 5 at quantity giftQuantity,
     * and returns the id the store assigns. Every plan shares those same brand and product ids.
     */
    private long addPlan(long userId, String date, long doctorId, String doctor, double giftQuantity) {
        JsonObject plan = new JsonObject();
        plan.add("User", Json.obj(store, "Id", userId));
        plan.addProperty("ScheduleDate", date);
        plan.add("Doctor", Json.obj(store, "Id", doctorId, "Name", doctor));
        JsonArray brands = new JsonArray();
        brands.add(Json.obj(store, "Id", 1, "Brand", Json.obj(store, "Id", 7, "Name", "Ace")));
        plan.add("VisitPlanBrandList", brands);
        JsonArray products = new JsonArray();
        products.add(Json.obj(store, "Id", 1, "Product", Json.obj(store, "Id", 5, "Name", "Napa", "Gift", true), "Quantity", giftQuantity));
        plan.add("VisitPlanProductList", products);
        return store.add("doctorVisitPlan", plan);
    }

    /**
     * Reads back the Quantity of the plan's first product, which is the only product addPlan adds.
     */
    private double giftQuantity(long planId) {
        return Json.get(store.find("doctorVisitPlan", planId), "VisitPlanProductList").getAsJsonArray().get(0)
                .getAsJsonObject().get("Quantity").getAsDouble();
    }

    @Test
    public void editedPlanIsSubmittedForTheMonth() {
        long plan = addPlan(1, today, 101, "Dr. Amin", 2);
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        // A plan dated one month ahead must stay out of this month's list.
        addPlan(1, DateUtils.formatDate(nextMonth), 102, "Dr. Babul", 1);

        TestApp.open(activity, R.id.dest_doctor_visit_plan, new Bundle());
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Amin"));
        assertTrue(ScreenText.shows(activity, "Brands: Ace"));
        assertTrue(ScreenText.shows(activity, "Gifts: Napa (2.0)"));
        assertFalse(ScreenText.shows(activity, "Dr. Babul"));

        // the planned visit is opened, its gift raised by one and kept
        ((android.view.View) activity.findViewById(R.id.tv_doctor).getParent()).performClick();
        TestApp.waitFor(() -> activity.findViewById(R.id.btn_increase) != null);
        assertTrue(ScreenText.texts(activity).containsAll(java.util.Arrays.asList("Product Brand", "Sample", "Gift", "PPM")));
        activity.findViewById(R.id.btn_increase).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        TestApp.waitFor(() -> ScreenText.shows(activity, "Gifts: Napa (3.0)"));

        ScreenText.button(activity, "Submit").performClick();
        TestApp.waitForRequest("pharmaws/doctorVisitPlan/manage");
        // Submit sends the manage request. The stored quantity must then become 3.0, which is the
        // seeded 2 raised by one.
        TestApp.waitFor(() -> giftQuantity(plan) == 3.0);
    }

    @Test
    public void approverApprovesAMembersMonth() {
        long plan = addPlan(2, today, 103, "Dr. Chowdhury", 1);
        Bundle args = new Bundle();
        // TYPE 2 with FIELD_FORCE_ID 2 opens the month of user 2, who owns the seeded plan.
        args.putInt("TYPE", 2);
        args.putLong("FIELD_FORCE_ID", 2);

        TestApp.open(activity, R.id.dest_doctor_visit_plan, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Chowdhury"));
        ScreenText.button(activity, "Approve").performClick();

        // IsApproved is absent until the approval is stored, so its presence is awaited before its
        // value is read.
        TestApp.waitFor(() -> store.find("doctorVisitPlan", plan).has("IsApproved"));
        assertTrue(Json.get(store.find("doctorVisitPlan", plan), "IsApproved").getAsBoolean());
    }

    @Test
    public void anApprovedMonthCannotBeSubmittedAgain() {
        long plan = addPlan(1, today, 101, "Dr. Amin", 2);
        // The plan is marked approved directly in the store before the screen loads it.
        store.find("doctorVisitPlan", plan).addProperty("IsApproved", true);

        TestApp.open(activity, R.id.dest_doctor_visit_plan, new Bundle());
        TestApp.waitFor(() -> ScreenText.shows(activity, "Dr. Amin"));

        assertFalse(ScreenText.button(activity, "Submit").isEnabled());
    }

    @Test
    public void promotionalAndCallPlansFollowTheMonthsPlan() {
        // Three plans dated today, two of them for doctor id 101, which the screen must count as
        // three calls but two doctors.
        addPlan(1, today, 101, "Dr. Amin", 2);
        addPlan(1, today, 101, "Dr. Amin", 3);
        addPlan(1, today, 102, "Dr. Babul", 1);

        TestApp.open(activity, R.id.dest_doctor_visit_plan_calendar, new Bundle());
        TestApp.waitFor(() -> ScreenText.shows(activity, "Total calls: 3"));

        assertTrue(ScreenText.shows(activity, "Total doctors: 2"));
        assertTrue(ScreenText.shows(activity, "Napa (5.0)"));
        assertTrue(ScreenText.shows(activity, "Dr. Babul: Ace"));
        // Today's date must appear exactly once among the screen's texts.
        assertEquals(1, ScreenText.texts(activity).stream().filter(t -> t.equals(DateUtils.formatDate(today))).count());
    }
}
