/*
 * Robolectric tests of the field force list for the signed-in manager. After a users sync, the
 * list must show team members but not the manager, and a search text with no match must empty it.
 * The filter sheet must offer only the role under the manager and keep the member listed once that
 * role is applied. Rows are found by name through DoctorScreens.row, which these tests treat as
 * null when no row shows the name.
 */
package com.dalveno.generic.ui.syvaNor;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import testing.TestApp;

/** The field force list. */
@RunWith(RobolectricTestRunner.class)
public class SyvaNorListFragmentTest {

    @Test
    public void listsTheTeamUnderTheSignedInManagerAndSearchesIt() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        FieldForce.syncUsers(activity);
        SyvaNorListFragment fragment = TestApp.open(activity, R.id.dest_field_force_list, null);
        RecyclerView rows = fragment.requireView().findViewById(R.id.recycler_view);

        TestApp.waitFor(() -> row(rows, "Karim Hasan") != null);
        // The manager is not a member of his own team.
        assertNull(row(rows, "Rahim Uddin"));

        ((android.widget.Filterable) rows.getAdapter()).getFilter().filter("zzz");
        // Filtering runs asynchronously, so the test polls until the row disappears rather than
        // checking at once.
        TestApp.waitFor(() -> row(rows, "Karim Hasan") == null);
    }

    @Test
    public void theFilterOffersOnlyTheRolesUnderTheManagersAndKeepsTheMembersOfTheOneChosen() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        FieldForce.syncUsers(activity);
        // Roles are synced as well because the filter's spinner lists the stored roles.
        FieldForce.syncUserRoles(activity);
        SyvaNorListFragment fragment = TestApp.open(activity, R.id.dest_field_force_list, null);
        RecyclerView rows = fragment.requireView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> row(rows, "Karim Hasan") != null);

        // Calls the menu handler directly with a RoboMenuItem for action_filter. The sheet it
        // shows is then found by the tag filter in the parent fragment manager.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        TestApp.idle();
        View sheet = ((DialogFragment) fragment.getParentFragmentManager().findFragmentByTag("filter")).requireView();
        Spinner roles = sheet.findViewById(R.id.spinner);
        // The spinner holds two entries, and the one role under the manager sits at position 1.
        TestApp.waitFor(() -> roles.getCount() == 2);
        assertEquals("Medical Representative", roles.getItemAtPosition(1));
        roles.setSelection(1);
        TestApp.idle();
        sheet.findViewById(R.id.btn_apply).performClick();
        TestApp.idle();

        // The member is still listed after the role filter is applied.
        TestApp.waitFor(() -> row(rows, "Karim Hasan") != null);
    }
}
