/*
 * Covers the Rx survey list, details, approval and the images kept for later surveys. openList
 * opens the list with TYPE 2, and listOf waits until the list fragment is current and holds the
 * expected number of rows. doctorOf scrolls a position into view so its view holder exists before
 * the doctor name is read. The approval tests go from a list row to the details and check either
 * the stored IsApproved flag or, for user 2, which buttons are visible. The last two tests go
 * through TerritoryRepository, whose Reference rows hold the kept image paths shown in the saved
 * grid.
 */
package com.dalveno.generic.ui.quavoLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctorVisit.ScreenText;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.lifecycle.LiveData;
import app.db.model.Reference;
import app.model2.CameraXResult;
import app.model2.CapturedImage;
import app.repository.TerritoryRepository;
import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import testing.TestApp;

/** Rx survey list, details and approval against the stand-in (seed prescriptions.json: 9001 by the team member, 9002 the manager's own). */
@RunWith(RobolectricTestRunner.class)
public class QuavoLorJobsTest {

    /**
     * Both conditions are polled together because the fragment becomes current and its adapter
     * fills at different times; the list is returned only once the row count matches exactly.
     */
    private static RecyclerView listOf(HomeActivity activity, int rows) {
        TestApp.waitFor(() -> TestApp.current(activity) instanceof QuavoLorListFragment
                && ((RecyclerView) TestApp.current(activity).requireView().findViewById(R.id.rv_rx_survey))
                        .getAdapter().getItemCount() == rows);
        return TestApp.current(activity).requireView().findViewById(R.id.rv_rx_survey);
    }

    /**
     * Scrolling and then idling makes the RecyclerView bind that position, since
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static String doctorOf(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestApp.idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_doctor_name))
                .getText().toString();
    }

    private static RecyclerView openList(HomeActivity activity) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        TestApp.open(activity, R.id.dest_rx_survey_list, args);
        // Expects exactly two rows, surveys 9001 and 9002, for the signed-in manager.
        return listOf(activity, 2);
    }

    @Test
    public void listShowsTheManagersAndTheTeamsSurveys() {
        HomeActivity activity = TestApp.home().get();
        RecyclerView list = openList(activity);
        // Row 0 carries Dr. Mahbubur Rahman, the doctor that the details tests wait for on survey
        // 9001.
        assertEquals("Dr. Mahbubur Rahman  (DR-0503)", doctorOf(list, 0));
        assertEquals("Dr. Nasrin Akter  (DR-0504)", doctorOf(list, 1));
    }

    @Test
    public void managerApprovesASurveyFromItsDetails() {
        HomeActivity activity = TestApp.home().get();
        RecyclerView list = openList(activity);
        // Clicking the first row opens that survey's details, which idle() lets finish before the
        // fragment type is checked.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        assertTrue(TestApp.current(activity) instanceof QuavoLorDetailsFragment);
        View details = TestApp.current(activity).requireView();
        TextView doctor = details.findViewById(R.id.doctor_text_view);
        TestApp.waitFor(() -> doctor.getText().toString().startsWith("Dr. Mahbubur Rahman"));

        ScreenText.button(details, "Approve").performClick();
        // Polls stored survey 9001 until IsApproved appears, then requires it to be true.
        TestApp.waitFor(() -> Json.get(TestApp.stored("pharmaws", "quavoLor", 9001), "IsApproved") != null);
        assertTrue(Json.get(TestApp.stored("pharmaws", "quavoLor", 9001), "IsApproved").getAsBoolean());
    }

    @Test
    public void memberWithoutTheApprovePermissionSeesNoApproveButton() {
        // home(2) opens the app as user 2, whose list shows a single survey.
        HomeActivity activity = TestApp.home(2).get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        TestApp.open(activity, R.id.dest_rx_survey_list, args);
        RecyclerView list = listOf(activity, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        View details = TestApp.current(activity).requireView();
        // For this user, Approve is gone while Edit stays visible.
        assertEquals(View.GONE, details.findViewById(R.id.approve_button).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.edit_button).getVisibility());
    }

    @Test
    public void imagesFromTheCameraAreKeptForLaterRxSurveys() throws Exception {
        // Small enough that its decoded pixels stay under the 100 KB target.
        File photo = new File(TestApp.context().getFilesDir(), "rx.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 150x150 ARGB_8888 bitmap decodes to 150*150*4 = 90,000 bytes, about 88 KB, which
            // is below the 100 KB target.
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity activity = TestApp.home().get();
        TestApp.open(activity, R.id.dest_capture_multiple_rx, null);
        // Opening the capture screen starts CameraXActivity for a result; the launch intent is
        // taken so the result can be sent back to it.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraXActivity.class.getName(), camera.getComponent().getClassName());

        CapturedImage image = new CapturedImage();
        image.setUri("content://media/external/images/media/7");
        image.setPath(photo.getAbsolutePath());
        CameraXResult taken = new CameraXResult();
        taken.setImages(Collections.singletonList(image));
        // Returns one CapturedImage under "CAMERAX_DATA", which carries both the content URI and
        // the file path of the photo.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("CAMERAX_DATA", taken));
        TestApp.idle();

        // The kept images are read back as Reference rows through the TerritoryRepository
        // singleton on the app's database.
        LiveData<List<Reference>> saved = TerritoryRepository.getInstance(
                ((DalveNoApplication) TestApp.context()).getDatabase()).getTerritories();
        // LiveData only produces values while it has an active observer, so an empty observer
        // keeps it updating while it is polled.
        saved.observeForever(list -> { });
        TestApp.waitFor(() -> saved.getValue() != null && saved.getValue().size() == 1);
        // What is kept is the image's content URI, not its file path.
        assertEquals("content://media/external/images/media/7", saved.getValue().get(0).getImagePath());
        // The photo is compressed in place; it still holds an image.
        assertTrue(photo.length() > 0);
        // decodeFile returns null for data it cannot decode, so a non-null result shows the photo
        // is still an image after compression.
        assertTrue(BitmapFactory.decodeFile(photo.getAbsolutePath()) != null);
    }

    @Test
    public void savedHubListsTheImagesKeptForLaterSurveys() {
        HomeActivity activity = TestApp.home().get();
        Reference kept = new Reference();
        kept.setImagePath("content://media/external/images/media/8");
        // Saves one Reference directly, so the hub has a kept image without going through the
        // camera.
        TerritoryRepository.getInstance(((DalveNoApplication) TestApp.context()).getDatabase()).saveTerritory(kept);
        androidx.fragment.app.Fragment hub = TestApp.open(activity, R.id.dest_saved_info, null);
        RecyclerView menu = hub.requireView().findViewById(R.id.rv_menu);
        // Opens the saved-list entry by finding the menu row labelled with that string resource.
        com.dalveno.generic.ui.doctor.DoctorScreens.row(menu, activity.getString(R.string.rx_survey_saved_list)).performClick();
        TestApp.idle();

        assertTrue(TestApp.current(activity) instanceof QuavoLorSavedListFragment);
        RecyclerView grid = TestApp.current(activity).requireView().findViewById(R.id.rv_saved_rx_survey);
        // The grid must show exactly the one kept image.
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }
}
