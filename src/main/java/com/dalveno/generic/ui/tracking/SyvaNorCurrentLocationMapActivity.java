/*
 * Shows the most recent reported position of each person returned by the location service as
 * markers on a Google map. loadData starts loadLocations, which sends an empty SearchCriteriaDTO
 * asynchronously through Retrofit. The callback routes either the parsed body or the parsed error
 * body into handleLocationResponse. That method validates the response, stores the list in the
 * locations field and calls updateMap, which redraws markers from that field and fits the camera
 * around them. googleMap and getBounds are inherited from BaseMapActivity, and updateMap draws
 * nothing while googleMap is null.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import base.BaseMapActivity;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.support.ApiClientFactory;

import api.LocationApi;

import auth.AuthHelper;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.util.StringUtils;

public class SyvaNorCurrentLocationMapActivity extends BaseMapActivity {

    /**
     * Last list accepted by handleLocationResponse; it is null until the first successful load,
     * and only updateMap reads it.
     */
    private List<LastLocationDTO> locations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_field_force_current_location_map);
    }

    @Override
    protected void updateMap() {
        // This check runs before googleMap.clear(), so a list that StringUtils.isNotEmpty rejects
        // leaves any markers from an earlier draw on the map.
        if (!StringUtils.isNotEmpty(locations)) {
            return;
        }
        if (googleMap != null) {
            googleMap.clear();
            List<LatLng> latLngs = new ArrayList<>();
            for (LastLocationDTO location : locations) {
                if (location != null) {
                    // Null entries are skipped, so latLngs can end up empty even when locations is
                    // not; the bounds step below guards that case.
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    latLngs.add(latLng);
                    googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(String.format("%s: %s", location.getName(), location.getLocationTime()))
                            .icon(BitmapDescriptorFactory.defaultMarker()));
                }
            }
            if (StringUtils.isNotEmpty(latLngs)) {
                LatLngBounds bounds = getBounds(latLngs);
                // Fits every drawn marker on screen with 16 pixels of padding around the bounds.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
            }
            // The Maps SDK refuses my-location mode without the fine location grant, so the layer
            // is enabled only after this check passes.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadLocations();
    }

    private void loadLocations() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        Call<LocationLastLocationListResponse> apiCall = apiService.create(LocationApi.class).getLastLocations(criteria);
        showProgress();
        apiCall.enqueue(new Callback<LocationLastLocationListResponse>() {
            @Override
            public void onFailure(Call<LocationLastLocationListResponse> call, Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<LocationLastLocationListResponse> call, Response<LocationLastLocationListResponse> response) {
                hideProgress();
                // A 401 only refreshes the token and shows a notice; the locations are not
                // requested again here, and a failed refresh is only printed.
                if (response.code() == 401) {
                    // Unauthorized: refresh the token
                    try {
                        AuthHelper.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any response carrying a body goes to handleLocationResponse; only failures
                    // without a body fall through to reading the error body.
                    if (response.isSuccessful() || response.body() != null) {
                        handleLocationResponse(response.body());
                    } else {
                        try {
                            // The error body is parsed with Jackson as the same response type, so
                            // its fields go through the same checks as a normal body; if reading
                            // or parsing throws, the exception is only printed and no dialog
                            // appears.
                            String json = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            LocationLastLocationListResponse locationLastLocationListResponse = objectMapper.readValue(json, LocationLastLocationListResponse.class);
                            handleLocationResponse(locationLastLocationListResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void handleLocationResponse(LocationLastLocationListResponse response) {
        try {
            // checkResponse, MissingDataException and any other exception in this block all end as
            // an error dialog with the exception message, and the previous locations stay
            // unchanged.
            checkResponse(response);
            LocationLastLocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<LastLocationDTO> locations = data.getContent();
            if (locations == null) {
                throw new MissingDataException("List");
            }
            // The field is set before updateMap because updateMap reads the field rather than
            // taking a parameter.
            this.locations = locations;
            updateMap();
        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
