/*
 * Starts the home activity through DoctorScreens, opens the dashboard menu and taps the "Doctor
 * Service Proposal" tile. It then checks that QualaDexTypeFragment lists only the proposal types
 * the backend reports as in force.
 */
package app.qualadex;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The doctor service proposal types, from the feature tiles. */
@RunWith(RobolectricTestRunner.class)
public class QualaDexTypeFragmentTest {

    @Test
    public void listsTheProposalTypesInForce() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        View menu = TestApp.open(activity, R.id.dest_dashboard_menu, null).requireView();
        // The tile list is assumed to be the first child of the menu container; the cast fails if
        // that layout changes.
        RecyclerView tiles = (RecyclerView) ((ViewGroup) menu.findViewById(R.id.menu_fragment_container)).getChildAt(0);
        row(tiles, "Doctor Service Proposal").performClick();
        // Idling lets the navigation settle before the current fragment is checked.
        TestApp.idle();

        assertTrue(TestApp.current(activity) instanceof QualaDexTypeFragment);
        RecyclerView rows = TestApp.current(activity).requireView().findViewById(R.id.recycler_view);
        // Types arrive asynchronously, so the test waits for the first row; the later checks rely
        // on the list already being filled.
        TestApp.waitFor(() -> row(rows, "Chamber Support") != null);
        assertNotNull(row(rows, "Practice Support"));
        assertNotNull(row(rows, "Continuing Medical Education"));
        // A type no longer in force is not offered.
        assertNull(row(rows, "Conference Travel"));
    }
}
