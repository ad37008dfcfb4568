/*
 * Drives the home screen from its dashboard grid into the doctor list, clicks one located
 * chamber's Map button, and checks that LocationMapFragment places exactly one marker at that
 * chamber's coordinates. The map is a MapRenderer's GoogleMap passed to onMapReady by hand, so the
 * markers the fragment adds can be read back as MarkerOptions.
 */
package com.dalveno.generic.ui.tracking;

import static com.dalveno.generic.ui.doctor.DoctorScreens.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.MenuItem2;
import app.support.DashboardMenuFactory;
import testing.TestApp;

/** A point on the map, opened by a located chamber's Map button in the doctor list. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapFragmentTest {

    @Test
    public void chamberMapButtonShowsTheChamberAsAMarker() throws Exception {
        HomeActivity activity = DoctorScreens.start();
        RecyclerView grid = TestApp.current(activity).requireView().findViewById(R.id.rv_menu);
        List<MenuItem2> tiles = DashboardMenuFactory.getDashboardMenuItems(TestApp.context());
        // The tile index is looked up by destination id, so a reordered DashboardMenuFactory menu
        // still finds the doctor list. If no tile has dest_doctor_list, tiles.get throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (tiles.get(position).getDestinationId() != R.id.dest_doctor_list) position++;
        // A RecyclerView binds holders only near its visible range, so it is scrolled and idled
        // first. Otherwise findViewHolderForAdapterPosition can return null.
        grid.scrollToPosition(position);
        TestApp.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
        View list = TestApp.current(activity).requireView();
        // The rows come only after refresh, so the test polls with waitFor until the chamber's row
        // is bound.
        list.findViewById(R.id.btn_refresh).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_doctors);
        TestApp.waitFor(() -> row(rows, "Dr. Abdul Karim") != null);

        row(rows, "Dr. Abdul Karim").findViewById(R.id.btn_map).performClick();
        TestApp.idle();
        LocationMapFragment map = (LocationMapFragment) TestApp.current(activity);
        MapRenderer renderer = new MapRenderer();
        // onMapReady is called directly with the recording map, so everything the fragment draws
        // lands in renderer.markers.
        map.onMapReady(renderer.map);

        assertEquals(1, renderer.markers.size());
        LatLng point = renderer.markers.get(0).getPosition();
        // The coordinates are compared within 1e-9, so the fragment must pass the chamber's stored
        // values through without rounding.
        assertEquals(23.7389, point.latitude, 1e-9);
        assertEquals(90.383, point.longitude, 1e-9);
    }
}
