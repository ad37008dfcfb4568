/*
 * Robolectric tests for surveys: answering one for a chemist or a site, refusing a survey with an
 * unanswered question, keeping drafts and reopening them, and the answer list with its search,
 * status filter, editing and approval. Each test gets a fresh home activity and an empty
 * "surveyRespondent" list in the backend's "pharmaws" store, so checks can count on size 1 and
 * index 0. Answers the app sends land in that store; answers that tests read are seeded there by
 * addAnswer in the shape the list screens load. Rows are opened by their visible text, and the
 * backend's request log shows whether anything was sent.
 */
package com.dalveno.generic.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.SurveyFilterDialog;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.TestApp;

/** Surveys: filling one for a chemist, the rule that every question is answered, saved drafts, the answer list and its approval. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;

    @Before
    public void start() {
        store = TestApp.backend().store("pharmaws");
        // Records left by other tests would break the checks that expect exactly one stored answer
        // at index 0.
        store.records("surveyRespondent").clear();
        controller = TestApp.home();
        activity = controller.get();
    }

    @After
    public void stop() {
        // The activity is paused, stopped and destroyed so each test's screen is gone before the
        // next starts.
        controller.pause().stop().destroy();
    }

    /** Clicks the list row that shows the text. */
    private void clickRow(String text) {
        // Waits until the text is on screen, then climbs from the matching view to the list's
        // direct child, the row view whose click opens the entry; the climb assumes the text sits
        // inside a RecyclerView row.
        TestApp.waitFor(() -> ScreenText.shows(activity, text));
        View v = find(ScreenText.root(activity), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        TestApp.idle();
    }

    private static View find(View v, String text) {
        // Unlike a prefix search, contentEquals needs the whole text to match exactly, so a longer
        // label is not taken.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void openChemistSurvey() {
        Bundle args = new Bundle();
        // survey_for 1 with chemist 501 is the chemist target; the list for it offers Pharmacy
        // Shelf Check but not Prescriber Awareness.
        args.putInt("survey_for", 1);
        args.putLong("CHEMIST_ID", 501);
        TestApp.open(activity, R.id.dest_survey_list, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Pharmacy Shelf Check"));
        assertFalse(ScreenText.shows(activity, "Prescriber Awareness"));
        clickRow("Pharmacy Shelf Check");
        // The Yes button appears only once the survey's questions have loaded.
        TestApp.waitFor(() -> ScreenText.button(activity, "Yes") != null);
    }

    private void answer() {
        ScreenText.button(activity, "Yes").performClick();
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Front shelf");
    }

    private long addAnswer(long userId, String entity, long entityId) {
        JsonObject r = new JsonObject();
        // The record is built in the shape the answer list loads: creator, survey 1, the entity it
        // is for, and one TEXT question, id 13, whose answer "Back room " plus the user id tells
        // seeded answers apart.
        r.add("CreatedBy", Json.obj(store, "Id", userId, "Name", "User " + userId));
        r.addProperty("CreatedAt", "2026-12-10 10:00:00");
        r.add("Survey", Json.obj(store, "Id", 1, "Name", "Pharmacy Shelf Check"));
        r.add(entity, Json.obj(store, "Id", entityId, "Name", entity + " " + entityId));
        JsonArray questions = new JsonArray();
        JsonArray answers = new JsonArray();
        answers.add(Json.obj(store, "Answer", "Back room " + userId));
        questions.add(Json.obj(store, "Id", 13, "Question", "Remarks", "QuestionType", "TEXT", "AnswerList", answers));
        r.add("QuestionList", questions);
        // store.add returns the new record's id, which tests use to find it again.
        return store.add("surveyRespondent", r);
    }

    @Test
    public void chemistSurveyIsAnsweredAndSent() {
        openChemistSurvey();
        answer();
        ScreenText.button(activity, "Submit").performClick();

        TestApp.waitFor(() -> store.records("surveyRespondent").size() == 1);
        JsonObject stored = store.records("surveyRespondent").get(0);
        assertEquals(501, Json.getLong(stored, "Chemist.Id", 0));
        assertEquals(1, Json.getLong(stored, "Survey.Id", 0));
        // The answer is stored as created by user 1, the user the app is signed in as.
        assertEquals(1, Json.getLong(stored, "CreatedBy.Id", 0));
        JsonArray questions = Json.get(stored, "QuestionList").getAsJsonArray();
        // The second question's first option, Yes, is sent marked Selected, and the third question
        // carries the typed text.
        JsonObject yes = Json.get(questions.get(1).getAsJsonObject(), "AnswerList").getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(Json.get(yes, "Selected").getAsBoolean());
        assertEquals("Front shelf", Json.getString(Json.get(questions.get(2).getAsJsonObject(), "AnswerList")
                .getAsJsonArray().get(0).getAsJsonObject(), "Answer"));
    }

    /** How many times the app has sent an answer to the stand-in. */
    private static long sent() {
        // The log is read while holding its lock, since app threads append to it; only lines
        // naming surveyRespondent/add are counted.
        synchronized (TestApp.backend().log) {
            return TestApp.backend().log.stream().filter(l -> l.contains("surveyRespondent/add")).count();
        }
    }

    @Test
    public void anOpenSurveyIsKeptWhenTheAppGoesToTheBackground() {
        openChemistSurvey();
        Bundle saved = new Bundle();
        // The test has no assertion: it passes if saving the state and writing the bundle to a
        // parcel throw nothing, as writeToParcel does for values it cannot write.
        controller.saveInstanceState(saved);
        // the system parcels a stopped activity's state, the survey with its questions included
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // recycle hands the parcel back to the pool once written.
        parcel.recycle();
    }

    @Test
    public void sitePhotoIsUploadedAndSent() throws Exception {
        Bundle args = new Bundle();
        args.putInt("survey_for", 2);
        // survey_for 2 with site 1 targets a site instead of a chemist.
        args.putLong("site_id", 1);
        TestApp.open(activity, R.id.dest_survey_list, args);
        clickRow("Site Photo");
        TestApp.waitFor(() -> activity.findViewById(R.id.btn_gallery) != null);
        activity.findViewById(R.id.btn_gallery).performClick();
        // the gallery answers with a picked image
        File picked = new File(TestApp.context().getCacheDir(), "board.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The survey form is a child fragment in survey_container, and it takes the gallery result
        // with request code 902.
        Fragment form = TestApp.current(activity).getChildFragmentManager().findFragmentById(R.id.survey_container);
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestApp.idle();
        ScreenText.button(activity, "Submit").performClick();

        TestApp.waitFor(() -> store.records("surveyRespondent").size() == 1);
        JsonObject stored = store.records("surveyRespondent").get(0);
        assertEquals(1, Json.getLong(stored, "Site.Id", 0));
        JsonObject photo = Json.get(Json.get(stored, "QuestionList").getAsJsonArray().get(0).getAsJsonObject(), "AnswerList")
                .getAsJsonArray().get(0).getAsJsonObject();
        // The answer's ImageOrFile holds the uploaded file's id as text, which must name a record
        // in the store's "file" list.
        assertTrue(store.find("file", Long.parseLong(Json.getString(photo, "ImageOrFile"))) != null);
    }

    @Test
    public void anUnansweredQuestionStopsTheSurvey() {
        openChemistSurvey();
        // Only the choice is made and the text is left empty.
        ScreenText.button(activity, "Yes").performClick();
        // The count is taken after the click, so any send the submit starts is counted against it.
        long sent = sent();
        ScreenText.button(activity, "Submit").performClick();
        TestApp.idle();

        assertTrue(store.records("surveyRespondent").isEmpty());
        // Neither a stored record nor a logged send shows the survey stopped before any request.
        assertEquals(sent, sent());
    }

    @Test
    public void savedSurveyIsReopenedAndSent() {
        openChemistSurvey();
        answer();
        // Save keeps a draft on the device; nothing is stored on the backend yet.
        ScreenText.button(activity, "Save").performClick();
        TestApp.idle();

        Bundle args = new Bundle();
        // The saved list is opened without a chemist id, so the 501 checked below comes from the
        // draft itself.
        args.putInt("survey_for", 1);
        TestApp.open(activity, R.id.dest_saved_survey_list, args);
        clickRow("Pharmacy Shelf Check");
        TestApp.waitFor(() -> activity.findViewById(R.id.et_answer) != null);
        // The reopened draft shows the text typed before saving.
        assertEquals("Front shelf", ((EditText) activity.findViewById(R.id.et_answer)).getText().toString());
        ScreenText.button(activity, "Submit").performClick();

        TestApp.waitFor(() -> store.records("surveyRespondent").size() == 1);
        assertEquals(501, Json.getLong(store.records("surveyRespondent").get(0), "Chemist.Id", 0));
    }

    @Test
    public void answerListShowsTheUsersChemistAnswersOnly() {
        // Of the three answers seeded, only user 1's chemist answer should be listed: the site
        // answer and user 2's answer are left out.
        addAnswer(1, "Chemist", 501);
        addAnswer(1, "Site", 601);
        addAnswer(2, "Chemist", 502);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putInt("survey_for", 1);
        TestApp.open(activity, R.id.dest_survey_answer_list, args);
        TestApp.waitForRequest("surveyRespondent/list");
        TestApp.waitFor(() -> ScreenText.shows(activity, "Pharmacy Shelf Check"));
        // Exactly one row shows only user 1's chemist answer was kept.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_survey_answer_list)).getAdapter().getItemCount());
        // the row names the chemist the answer is for
        assertTrue(ScreenText.shows(activity, "Chemist 501"));

        clickRow("Pharmacy Shelf Check");
        TestApp.waitFor(() -> activity.findViewById(R.id.et_answer) != null);
        // Opening the row loads that answer's text, "Back room 1".
        assertEquals("Back room 1", ((EditText) activity.findViewById(R.id.et_answer)).getText().toString());
    }

    @Test
    public void makerEditsTheirAnswer() {
        long id = addAnswer(1, "Chemist", 501);
        // CanEdit on the record lets its maker change and resend it.
        store.find("surveyRespondent", id).addProperty("CanEdit", true);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putInt("survey_for", 1);
        TestApp.open(activity, R.id.dest_survey_answer_list, args);
        clickRow("Pharmacy Shelf Check");
        TestApp.waitFor(() -> activity.findViewById(R.id.et_answer) != null);
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Back room, top shelf");
        ScreenText.button(activity, "Submit").performClick();

        TestApp.waitFor(() -> "Back room, top shelf".equals(Json.getString(Json.get(Json.get(store.find("surveyRespondent", id),
                "QuestionList").getAsJsonArray().get(0).getAsJsonObject(), "AnswerList").getAsJsonArray().get(0).getAsJsonObject(), "Answer")));
        // The edit updates the record in place; the store still holds a single answer.
        assertEquals(1, store.records("surveyRespondent").size());
        // the edited answer's row still names its survey
        TestApp.open(activity, R.id.dest_survey_answer_list, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Pharmacy Shelf Check"));
    }

    @Test
    public void answerListIsSearchedAndFilteredByStatus() {
        long approved = addAnswer(1, "Chemist", 501);
        // One answer is marked approved and the other has no approval flag, so the status filter
        // has something to split.
        store.find("surveyRespondent", approved).addProperty("IsApproved", true);
        addAnswer(1, "Chemist", 502);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putInt("survey_for", 1);
        TestApp.open(activity, R.id.dest_survey_answer_list, args);
        RecyclerView list = activity.findViewById(R.id.rv_survey_answer_list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the action bar's search leaves the rows of the typed chemist only
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The lower-case query still finds Chemist 502, so the search ignores case.
        search.setQuery("chemist 502", true);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(ScreenText.shows(activity, "Chemist 502"));
        assertFalse(ScreenText.shows(activity, "Chemist 501"));
        // Clearing the query brings both rows back before the filter is tried.
        search.setQuery("", true);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        TestApp.idle();
        SurveyFilterDialog dialog = (SurveyFilterDialog) TestApp.current(activity).getChildFragmentManager().findFragmentByTag("filter");
        Spinner status = dialog.getDialog().findViewById(R.id.status_spinner);
        // Status position 2 is applied through the dialog, which requests the list from the server
        // again.
        status.setSelection(2);
        TestApp.idle();
        dialog.getDialog().findViewById(R.id.btn_apply).performClick();

        TestApp.waitForRequest("surveyRespondent/list");
        // The refetched list leaves one of the two answers.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void approverApprovesATeamMembersAnswer() {
        // Of the three seeded answers, only user 2's answer for chemist 502 should be offered: the
        // one already decided with IsApproved false, and user 1's own answer, are left out.
        long decided = addAnswer(2, "Chemist", 503);
        store.find("surveyRespondent", decided).addProperty("IsApproved", false);
        addAnswer(1, "Chemist", 501);
        long id = addAnswer(2, "Chemist", 502);
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        args.putInt("survey_for", 1);
        TestApp.open(activity, R.id.dest_survey_answer_list, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Pharmacy Shelf Check"));
        // A single row shows the answer that is mine and the one already decided are both left
        // out.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_survey_answer_list)).getAdapter().getItemCount());
        clickRow("Pharmacy Shelf Check");
        TestApp.waitFor(() -> ScreenText.button(activity, "Approve") != null);
        ScreenText.button(activity, "Approve").performClick();

        // The wait ends once the record gains an IsApproved flag, which must then be true.
        TestApp.waitFor(() -> store.find("surveyRespondent", id).has("IsApproved"));
        assertTrue(Json.get(store.find("surveyRespondent", id), "IsApproved").getAsBoolean());
    }
}
