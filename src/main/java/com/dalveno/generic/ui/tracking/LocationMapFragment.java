/*
 * Shows one point on a map. The layout is chosen by the current navigation destination, and each
 * layout must hold a SupportMapFragment with the id map. Once the view exists, that child map is
 * requested asynchronously. onMapReady places a default marker at the LATITUDE and LONGITUDE
 * arguments and centres the camera on it at a fixed zoom.
 */
package com.dalveno.generic.ui.tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * One point on the map (dest_map from doctor, chamber and institute rows; dest_view_location from
 * the chemist menu): the passed LATITUDE and LONGITUDE as a marker, with the camera on it.
 */
public class LocationMapFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Zoom level passed to newLatLngZoom when the camera is moved.
     */
    private static final float ZOOM = 15f;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dest_view_location destination gets view_location_fragment, and every other
        // destination gets map_fragment.
        boolean viewLocation = NavHostFragment.findNavController(this).getCurrentDestination().getId() == R.id.dest_view_location;
        return inflater.inflate(viewLocation ? R.layout.view_location_fragment : R.layout.map_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.map);
        // If no SupportMapFragment with id map is found, the map is never requested and no marker
        // appears.
        if (fragment instanceof SupportMapFragment) ((SupportMapFragment) fragment).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // requireArguments throws when no arguments were passed. A missing LATITUDE or LONGITUDE
        // reads as 0.0 through getDouble.
        Bundle args = requireArguments();
        LatLng latLng = new LatLng(args.getDouble("LATITUDE"), args.getDouble("LONGITUDE"));
        // Removes any earlier markers, so each call to this method shows only the passed point.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker()));
        // Moves the camera at once, without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
