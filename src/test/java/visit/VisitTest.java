package visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import app.repository.VisitSubTypeRepository;
import app.repository.VisitTypeRepository;

import backend.Backend;
import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.TestApp;

/** Chemist and site visits: recording one with its type's fields, the list, details with approval and edit. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Backend.Store store;

    @Before
    public void start() {
        store = TestApp.backend().store("pharmaws");
        // Cleared before the app starts, so visits saved by earlier tests in this JVM do not show
        // up.
        store.records("visit").clear();
        controller = TestApp.home();
        activity = controller.get();
        // the visit types the master-data sync keeps on the device
        List<VisitTypeDTO> types = new ArrayList<>();
        for (JsonObject type : store.records("visitType")) {
            // Converts each UpperCamelCase record into a VisitTypeDTO.
            types.add(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create().fromJson(type, VisitTypeDTO.class));
        }
        AppDatabase db = ((DalveNoApplication) TestApp.context()).getDatabase();
        VisitTypeRepository.getInstance(db).saveVisitTypes(types);
        // The same list is given to the sub-type repository as well.
        VisitSubTypeRepository.getInstance(db).saveVisitSubTypes(types);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * Puts a visit straight into the store, shaped like one the server keeps: the user with their
     * stored name, a Chemist or Site entity named after its id (for example Chemist 501), visit
     * type 1 and one filled field. Returns the id the store gives it.
     */
    private long addVisit(long userId, String entity, long entityId, String note) {
        JsonObject visit = new JsonObject();
        visit.add("User", Json.obj(store, "Id", userId, "Name", Json.getString(store.find("user", userId), "Name")));
        visit.add(entity, Json.obj(store, "Id", entityId, "Name", entity + " " + entityId));
        visit.add("VisitType", Json.obj(store, "Id", 1, "Name", "Routine Call"));
        visit.addProperty("Note", note);
        visit.addProperty("CreatedAt", "2026-12-10 10:00:00");
        JsonArray fields = new JsonArray();
        fields.add(Json.obj(store, "Id", 900, "Field", Json.obj(store, "Id", 11, "Name", "Products discussed"), "Value", "Napa, Ace"));
        visit.add("FieldList", fields);
        return store.add("visit", visit);
    }

    private void openManage(Bundle args) {
        TestApp.open(activity, R.id.dest_visit_manage, args);
        // Waits for the type spinner to hold two entries; the test then uses position 1 for the
        // type.
        TestApp.waitFor(() -> ((Spinner) activity.findViewById(R.id.sp_visit_type)).getCount() == 2);
        // a late database answer may rebuild the types and drop the pick: the user picks again
        TestApp.waitFor(() -> {
            Spinner types = activity.findViewById(R.id.sp_visit_type);
            if (types.getSelectedItemPosition() != 1) types.setSelection(1);
            // Done when the type's two fields have been added as inputs.
            return ((ViewGroup) activity.findViewById(R.id.ll_fields)).getChildCount() == 2;
        });
    }

    private EditText field(int index) {
        return (EditText) ((ViewGroup) activity.findViewById(R.id.ll_fields)).getChildAt(index);
    }

    @Test
    public void chemistVisitIsRecordedWithItsFields() {
        Bundle args = new Bundle();
        // visit_for 1 with a CHEMIST_ID makes it a visit to chemist 501.
        args.putInt("visit_for", 1);
        args.putLong("CHEMIST_ID", 501);
        openManage(args);

        field(0).setText("Napa, Ace");
        field(1).setText("24");
        ((EditText) activity.findViewById(R.id.et_note)).setText("Asked for a new order");
        activity.findViewById(R.id.btn_save).performClick();

        TestApp.waitFor(() -> store.records("visit").size() == 1);
        JsonObject visit = store.records("visit").get(0);
        assertEquals(501, Json.getLong(visit, "Chemist.Id", 0));
        assertEquals(1, Json.getLong(visit, "VisitType.Id", 0));
        assertEquals(1, Json.getLong(visit, "User.Id", 0));
        assertEquals("Asked for a new order", Json.getString(visit, "Note"));
        assertEquals("Napa, Ace", Json.getString(Json.get(visit, "FieldList").getAsJsonArray().get(0).getAsJsonObject(), "Value"));
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheVisit() {
        Bundle args = new Bundle();
        args.putInt("visit_for", 1);
        args.putLong("CHEMIST_ID", 501);
        openManage(args);

        // Only the second field is filled, so the first, required one stays empty.
        field(1).setText("24");
        activity.findViewById(R.id.btn_save).performClick();
        TestApp.idle();

        assertTrue(store.records("visit").isEmpty());
        // No visit/add request was made at all, so the form stopped the visit before sending
        // anything.
        assertFalse(TestApp.backend().log.stream().anyMatch(l -> l.contains("visit/add")));
    }

    @Test
    public void listShowsTheUsersChemistVisitsOnly() {
        // Three visits: user 1's chemist visit, user 1's site visit and user 2's chemist visit;
        // only the first may be listed.
        addVisit(1, "Chemist", 501, "first");
        addVisit(1, "Site", 601, "second");
        addVisit(2, "Chemist", 502, "third");
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putInt("visit_for", 1);

        TestApp.open(activity, R.id.dest_visit_list, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Chemist 501"));

        assertFalse(ScreenText.shows(activity, "Site 601"));
        assertFalse(ScreenText.shows(activity, "Chemist 502"));
    }

    private void openDetails(long id) {
        VisitDTO visit = new VisitDTO();
        visit.setId(id);
        Bundle args = new Bundle();
        args.putSerializable("visit", visit);
        TestApp.open(activity, R.id.dest_visit_details, args);
        TestApp.waitFor(() -> ScreenText.shows(activity, "Products discussed: Napa, Ace"));
    }

    @Test
    public void approverApprovesATeamMembersVisit() {
        // Made by user 2 and viewed by user 1, so the screen offers Approve and not Edit.
        long id = addVisit(2, "Chemist", 502, "third");

        openDetails(id);
        assertNull(ScreenText.button(activity, "Edit"));
        ScreenText.button(activity, "Approve").performClick();

        // Waits for the flag to be stored, then checks that it is true and that the button goes
        // away.
        TestApp.waitFor(() -> store.find("visit", id).has("IsApproved"));
        assertTrue(Json.get(store.find("visit", id), "IsApproved").getAsBoolean());
        TestApp.waitFor(() -> ScreenText.button(activity, "Approve") == null);
    }

    @Test
    public void makerEditsTheirVisit() {
        long id = addVisit(1, "Chemist", 501, "first");

        openDetails(id);
        assertNull(ScreenText.button(activity, "Approve"));
        ScreenText.button(activity, "Edit").performClick();
        // The edit form is filled in from the stored visit, both the note and the field values.
        TestApp.waitFor(() -> "first".equals(((EditText) activity.findViewById(R.id.et_note)).getText().toString()));
        TestApp.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.ll_fields)).getChildCount() == 2);
        assertEquals("Napa, Ace", field(0).getText().toString());

        ((EditText) activity.findViewById(R.id.et_note)).setText("first, revised");
        activity.findViewById(R.id.btn_save).performClick();

        TestApp.waitFor(() -> "first, revised".equals(Json.getString(store.find("visit", id), "Note")));
        // The edit changes the stored visit and adds none.
        assertEquals(1, store.records("visit").size());
    }
}
