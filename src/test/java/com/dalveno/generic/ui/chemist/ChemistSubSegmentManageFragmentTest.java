/*
 * Tests the sub-segment screen for chemist 501. openFor501 downloads the chemists and saves one
 * chemist segment with two sub-segments to the local database. It then opens the screen and waits
 * for that segment's spinner to fill. One test picks a sub-segment and reads the server's record.
 * The other submits without a pick and expects a validation message that names the segment.
 */
package com.dalveno.generic.ui.chemist;

import static com.dalveno.generic.ui.chemist.ChemistScreens.dialogMessage;
import static com.dalveno.generic.ui.chemist.ChemistScreens.downloadChemists;
import static com.dalveno.generic.ui.chemist.ChemistScreens.start;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import app.repository.SegmentRepository;
import app.repository.SubSegmentRepository;

import backend.Json;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** Setting a chemist's sub-segment per segment. */
@RunWith(RobolectricTestRunner.class)
public class ChemistSubSegmentManageFragmentTest {

    /** The chemist segment "Outlet size" with its sub-segments, as the master-data sync leaves them. */
    private static View openFor501(HomeActivity activity) {
        // The screen finds chemist 501 locally, so the chemists are downloaded before it opens.
        downloadChemists(activity);
        AppDatabase database = ((DalveNoApplication) activity.getApplication()).getDatabase();
        SegmentDTO segment = new SegmentDTO();
        segment.setId(1L);
        segment.setName("Outlet size");
        segment.setForChemist(true);
        // The segment is saved before the sub-segments that refer to it. Sub-segments 11 and 12
        // both point at segment 1.
        SegmentRepository.getInstance(database).saveSegments(Collections.singletonList(segment));
        SubSegmentDTO large = new SubSegmentDTO();
        large.setId(11L);
        large.setName("Large");
        large.setSegment(segment);
        SubSegmentDTO small = new SubSegmentDTO();
        small.setId(12L);
        small.setName("Small");
        small.setSegment(segment);
        SubSegmentRepository.getInstance(database).saveSubSegments(Arrays.asList(large, small));
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", 501);
        View screen = TestApp.open(activity, R.id.dest_chemist_sub_segment_manage, args).requireView();
        // Two sub-segments give three entries, so the spinner holds one entry more than there are
        // sub-segments. Position 0 is the one that counts as unset, as
        // everySegmentNeedsASubSegment shows.
        TestApp.waitFor(() -> spinner(screen) != null && spinner(screen).getCount() == 3);
        return screen;
    }

    private static Spinner spinner(View screen) {
        // Finds the spinner inside the segment sub-segment container; null until the child
        // fragment has inflated it.
        return screen.findViewById(R.id.segment_sub_segment_fragment_container).findViewById(R.id.spinner);
    }

    @Test
    public void pickedSubSegmentIsSavedOnTheServer() throws Exception {
        View screen = openFor501(start());
        // Position 1 is the first saved sub-segment, id 11, which the assertion below expects on
        // the server.
        spinner(screen).setSelection(1);
        TestApp.idle();

        screen.findViewById(R.id.submit_button).performClick();

        TestApp.waitForRequest("POST pharmaws/chemist/edit");
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject chemist = TestApp.stored("pharmaws", "chemist", 501);
        // The saved list's first entry must carry sub-segment 11 under the nested subSegment.id
        // path, with 0 if the path is absent.
        assertEquals(11, Json.getLong(Json.get(chemist, "chemistSubSegmentList").getAsJsonArray().get(0)
                .getAsJsonObject(), "subSegment.id", 0));
    }

    @Test
    public void everySegmentNeedsASubSegment() throws Exception {
        View screen = openFor501(start());

        // The spinner is left at position 0, so the one segment has no sub-segment.
        screen.findViewById(R.id.submit_button).performClick();

        // The message is built from the segment's name, and it shows synchronously on the click.
        assertEquals("Please set Outlet size", dialogMessage());
    }
}
