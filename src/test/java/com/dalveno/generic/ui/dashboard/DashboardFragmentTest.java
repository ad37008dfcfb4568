package com.dalveno.generic.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Test
    public void homeOpensOnTheDashboardWithTheUsersNameAndShortcuts() {
        HomeActivity activity = TestApp.home().get();

        DashboardFragment dashboard = (DashboardFragment) TestApp.current(activity);
        TextView name = dashboard.requireView().findViewById(R.id.tv_name);
        assertEquals(TestApp.seededUser(1).getName(), name.getText().toString());
        RecyclerView grid = dashboard.requireView().findViewById(R.id.rv_menu);
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }
}
