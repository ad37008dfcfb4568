/*
 * Captures the device's current position and saves it as a chemist's location. Two location paths
 * feed the screen: a one-time last-known location drawn as a marker on the embedded map, and
 * repeating high-accuracy updates that write latitude and longitude into TargetValueViewModel as
 * target and achieved amounts. The first usable fix also fills the address once. On update, the
 * coordinates, chemist id and address are checked and sent through ChemistLocationUpdate. A
 * successful response then writes the same fields into the locally stored chemist record.
 */
package com.dalveno.generic.ui.chemist;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.UpdateChemistLocationFragmentBinding;
import app.chemist.TargetValueViewModel;
import app.chemist2.ChemistLocationUpdate;
import app.db.model.Brand;
import app.repository.ChemistRepository2;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import task.ApiResponse;
import task.EmptyResult;
import task.ResultListener;

import util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateChemistLocationFragment extends Fragment implements ResultListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private final String tag = UpdateChemistLocationFragment.class.getSimpleName();
    private UpdateChemistLocationFragmentBinding binding;
    private TargetValueViewModel viewModel;
    private Context context;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private SupportMapFragment mapFragment;
    /**
     * Set after the first automatic address lookup so that later location fixes do not overwrite
     * an address the user may have edited.
     */
    private boolean addressFilled;
    /**
     * Only appended to, once per last-location draw.
     */
    private List<LatLng> locationPoints = new ArrayList<>();

    private void requestLastLocation() {
        // Either permission is enough; the method returns only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The result goes to onLocationFound, which ignores a null location, so a device with no
        // cached fix draws nothing.
        locationClient.getLastLocation().addOnSuccessListener(this::onLocationFound);
    }

    /**
     * The latitude comes from getTargetAmount and the longitude from getAchievedAmount, matching
     * how onConnected stores them.
     */
    private void submitLocation() {
        ChemistLocationUpdateRequest dto = new ChemistLocationUpdateRequest();
        dto.setChemistId(viewModel.getItemId());
        dto.setLatitude(viewModel.getTargetAmount());
        dto.setLongitude(viewModel.getAchievedAmount());
        dto.setAddress(binding.addressText.getText().toString());
        ChemistLocationUpdate update = new ChemistLocationUpdate(context, this);
        update.updateLocation(dto);
    }

    /**
     * Checks permissions again because enabling map location features requires a granted location
     * permission.
     */
    private void showMarker(GoogleMap map, Double lat,Double lng) {
        // Permission specific
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (map == null) {
            return;
        }
        map.getUiSettings().setZoomControlsEnabled(true);
        final LatLng position = new LatLng(lat, lng);
        map.addMarker(new MarkerOptions().position(position));
        // Zoom level 18 centers closely on the single marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
    }

    private boolean validateLocation() {
        // Checks run in order (coordinates, then chemist id, then address), and only the first
        // failure is shown; a coordinate exactly 0.0 counts as missing.
        if (viewModel.getTargetAmount() == null || viewModel.getAchievedAmount() == null
                || StringUtils.isEqual(viewModel.getTargetAmount(), 0.0)
                || StringUtils.isEqual(viewModel.getAchievedAmount(), 0.0)) {
            DialogUtils.showWarning(context, R.string.user_attendance_location_validation);
            return false;
        } else if (viewModel.getItemId() == null) {
            DialogUtils.showWarning(context, R.string.validation_chemist);
            return false;
        } else if (StringUtils.isEmpty(binding.addressText.getText().toString())) {
            DialogUtils.showWarning(context, R.string.common_validation_address);
            return false;
        }
        return true;
    }

    // ---- Address

    private void fillAddress() {
        // Re-runs the reverse lookup on demand from the current coordinates and replaces any typed
        // address.
        String address = StringUtils.getAddress(context, viewModel.getTargetAmount(),
                viewModel.getAchievedAmount());
        binding.setAddress(address);
    }

    // ---- Click

    private void onSaveClick() {
        if (!validateLocation()) return;
        submitLocation();
    }

    // ---- Bind

    private void bindClicks() {
        binding.updateButton.setOnClickListener(this::onUpdateClick);
        binding.addressButton.setOnClickListener(this::onAddressClick);
    }

    private void createLocationClient() {
        // Stops any earlier updates and disconnects any earlier client first, so calling this
        // again does not leave two update streams running.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        // High accuracy with 10000 ms as both the normal and fastest interval asks for roughly one
        // fix every 10 seconds.
        this.locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        if (context != null) {
            this.googleApiClient = new GoogleApiClient.Builder(context).
                    addApi(LocationServices.API).
                    addConnectionCallbacks(this).
                    addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) {
            // Update requests start only in onConnected, after this connection succeeds.
            googleApiClient.connect();
        }
    }

    // ----- Click

    private void onUpdateClick(View view) {
        onSaveClick();
    }

    private void onAddressClick(View view) {
        fillAddress();
    }

    // ----- Save location to Chemist

    private void saveLocationToChemist(ChemistRepository2 repository, Brand chemist) {
        // Copies the view model's current coordinates and the address text at the time of
        // emission, which can be newer than what was submitted if a fix arrived in between.
        if (chemist != null) {
            chemist.setLatitude(viewModel.getTargetAmount());
            chemist.setLongitude(viewModel.getAchievedAmount());
            chemist.setAddress(binding.addressText.getText().toString());
            repository.updateChemist(chemist);
        }
    }

    // ---- UI - Draw location

    private void drawLocation(Location location, GoogleMap map) {
        if (map != null) {
            // Clearing first leaves only the newest marker on the map, although locationPoints
            // keeps every point.
            map.clear();
            map.setMyLocationEnabled(true);
            this.locationPoints.add(new LatLng(location.getLatitude(),
                    location.getLongitude()));
            showMarker(map, location.getLatitude(), location.getLongitude());
        }
    }

    private void onLocationFound(Location location) {
        if (location != null) {
            // The map loads asynchronously, so drawing waits for the callback.
            mapFragment.getMapAsync(map -> drawLocation(location, map));
        }
    }

    // ---- Event

    @Override
    public void onResult(ApiResponse response) {
        if (response == null) return;
        // Only responses tagged for this location update are handled; an EmptyResult goes to the
        // catch block, so the local record is not changed and no dialog appears.
        if (StringUtils.isEqual(response.getTag(), ChemistLocationUpdate.requestCode)) {
            try {
                Object resultValue = response.getData();
                if (resultValue instanceof EmptyResult) {
                    throw new Exception();
                }
                // The application must be a DalveNoApplication for this cast to succeed.
                Context appContext = requireActivity().getApplication();
                AppDatabase appDatabase =
                        ((DalveNoApplication) appContext).getDatabase();
                ChemistRepository2 chemistRepository =
                        ChemistRepository2.getInstance(appDatabase);
                // The observer leaves after the first emission: the update itself emits the
                // chemist again.
                LiveData<Brand> storedChemist = chemistRepository.findChemist(viewModel.getItemId());
                storedChemist.observe(getViewLifecycleOwner(), new Observer<Brand>() {
                    @Override
                    public void onChanged(Brand chemist) {
                        storedChemist.removeObserver(this);
                        saveLocationToChemist(chemistRepository, chemist);
                    }
                });
                // Shown right away; it does not wait for the local chemist update to finish.
                DialogUtils.showSuccessAndGoBack(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ---- Android life cycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TargetValueViewModel.class);
        binding.setViewModel(viewModel);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getLong returns 0 when the key is missing, so the item id is then 0 rather
            // than null and passes the null check in validateLocation.
            Long chemistId = args.getLong("CHEMIST_ID");
            viewModel.setItemId(chemistId);
        }
        // Sets up the connection now; location updates only start once onConnected runs.
        createLocationClient();
        bindClicks();
        // Unlike requestLastLocation itself, this call requires the fine permission; a coarse-only
        // grant skips the last-location marker.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Replaces the client created in onCreateView and builds the callback; with neither
        // permission granted, no updates are requested.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            this.locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) return;
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) continue;
                        double lat = location.getLatitude();
                        double lng = location.getLongitude();
                        // A fix with either coordinate exactly 0.0 is treated as unavailable and
                        // skipped.
                        boolean latNonZero = StringUtils.isNotEqual(lat, 0.0);
                        boolean lngNonZero = StringUtils.isNotEqual(lng, 0.0);
                        boolean locationAvailable = latNonZero && lngNonZero;
                        if (locationAvailable) {
                            Log.d(tag, "lat: " + lat + ", lng: " + lng);
                            viewModel.setTargetAmount(lat);
                            viewModel.setAchievedAmount(lng);
                            binding.setAddressFilled(true);
                            // For example, the first fix fills the address and later fixes update
                            // only the coordinates, because addressFilled stays true for this
                            // fragment instance.
                            if (!StringUtils.isLocationEmpty(lat, lng) && !addressFilled) {
                                String address = StringUtils.getAddress(context, lat, lng);
                                binding.setAddress(address);
                                addressFilled = true;
                            }
                        }
                    }
                }
            };
            // The callback runs for every batch until onDestroy or createLocationClient removes
            // it.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Neither connection callback attempts a reconnect; updates simply stop if the connection is
     * lost.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_chemist_location_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        // The map is a child fragment declared in the layout, so it can be found only after
        // inflation.
        mapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map_attendance);
        // Created early so requestLastLocation can use it in onActivityCreated before onConnected
        // replaces it.
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating updates so the callback cannot touch the binding after the fragment
        // is gone.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host activity to be a HomeActivity, otherwise the cast throws.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
