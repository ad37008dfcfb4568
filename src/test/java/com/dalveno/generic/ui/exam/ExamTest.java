/*
 * Tests the exam screens against the pharmaws store: taking today's exam for employee 1, answering
 * it, and reading the marked answer paper back. Each test clears the examRespondent records and
 * starts a fresh HomeActivity. openTodaysExam is the shared path to the question screen, and
 * clickRow turns a shown text into a click on its list row.
 */
package com.dalveno.generic.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.TestApp;

/** Legacy exams: taking today's exam, the rule that every question is answered, and the marked answer paper. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;

    @Before
    public void start() {
        store = TestApp.backend().store("pharmaws");
        store.records("examRespondent").clear();
        controller = TestApp.home();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private void clickRow(String text) {
        TestApp.waitFor(() -> ScreenText.shows(activity, text));
        // find returns the first TextView whose whole text equals the given text. The loop then
        // climbs parents until it reaches the view whose parent is the RecyclerView, which is the
        // row itself, and clicks that view.
        View v = find(ScreenText.root(activity), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        TestApp.idle();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. Unlike ScreenText, it also
     * descends into views that are not visible. It returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void openTodaysExam() {
        Bundle args = new Bundle();
        args.putLong("employee_id", 1);
        TestApp.open(activity, R.id.dest_exam_list, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Product Knowledge Quiz"));
        // An exam named for last year must be absent from today's list.
        assertFalse(ScreenText.shows(activity, "Last Year Quiz"));
        clickRow("Product Knowledge Quiz");
        // A button labelled with an answer option shows that the question screen has loaded.
        TestApp.waitFor(() -> ScreenText.button(activity, "Seclo") != null);
    }

    @Test
    public void examIsTakenAndMarked() {
        openTodaysExam();
        ScreenText.button(activity, "Seclo").performClick();
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Liver damage");
        ScreenText.button(activity, "Submit").performClick();

        TestApp.waitFor(() -> store.records("examRespondent").size() == 1);
        JsonObject paper = store.records("examRespondent").get(0);
        // For these answers the stored paper must name employee 1 and survey 1 and carry a score
        // of 5.
        assertEquals(1, Json.getLong(paper, "Employee.Id", 0));
        assertEquals(1, Json.getLong(paper, "Survey.Id", 0));
        assertEquals(5, Json.getLong(paper, "AchievedScore", 0));
    }

    /** How many times the app has sent an answer to the stand-in. */
    private static long sent() {
        synchronized (TestApp.backend().log) {
            return TestApp.backend().log.stream().filter(l -> l.contains("examRespondent/add")).count();
        }
    }

    @Test
    public void anUnansweredQuestionStopsTheExam() {
        openTodaysExam();
        ScreenText.button(activity, "Seclo").performClick();
        // Counting before Submit lets the test show that no answer was sent, whatever requests
        // came earlier.
        long sent = sent();
        ScreenText.button(activity, "Submit").performClick();
        TestApp.idle();

        assertTrue(store.records("examRespondent").isEmpty());
        assertEquals(sent, sent());
    }

    @Test
    public void answerPaperShowsItsMarks() {
        openTodaysExam();
        ScreenText.button(activity, "Napa").performClick();
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Rash");
        ScreenText.button(activity, "Submit").performClick();
        TestApp.waitFor(() -> store.records("examRespondent").size() == 1);

        Bundle args = new Bundle();
        args.putLong("employee_id", 1);
        TestApp.open(activity, R.id.dest_exam_answer_list, args);
        clickRow("Product Knowledge Quiz");
        // These answers must score 0 of 5, and the written answer must come back into the answer
        // field.
        TestApp.waitFor(() -> ScreenText.shows(activity, "Mark: 0 / 5"));
        assertEquals("Rash", ((EditText) activity.findViewById(R.id.et_answer)).getText().toString());
    }
}
