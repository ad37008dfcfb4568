/*
 * Draws one user's recorded route for a chosen date as markers joined by a polyline on a Google
 * map. readExtras takes the date and the user id from the launching intent. loadData then calls
 * loadTrackingLocations, which requests that user's locations for that date through Retrofit only
 * when an id was supplied. The callback passes the parsed body or parsed error body to
 * handleLocationResponse, which validates it, stores the list in trackingLocations and calls
 * updateMap. updateMap clears and redraws everything from that field, so calling it again gives
 * the same map.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import base.BaseMapActivity;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.support.ApiClientFactory;

import api.LocationApi;

import auth.AuthHelper;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import app.util.StringUtils;

public class TrackingMapActivity extends BaseMapActivity {
    /**
     * Points of the route in the order the service returned them, which is also the order the
     * polyline connects them.
     */
    private List<TrackingLocationDTO> trackingLocations;
    /**
     * Sent as the search date after DateUtils.formatDate; it is null if the intent carried nothing
     * under CALENDAR_KEY.
     */
    private Calendar selectedDate;
    /**
     * User whose route is loaded; it stays null when the intent lacks FIELD_FORCE_ID, and that
     * disables the request.
     */
    private Long syvaNorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_tracking_map);
    }

    @Override
    protected void updateMap() {
        if (googleMap != null) {
            // Clearing first means a null or empty list leaves a blank map rather than an older
            // route.
            googleMap.clear();
            if (StringUtils.isNotEmpty(trackingLocations)) {
                List<LatLng> latLngs = new ArrayList<>();
                for (TrackingLocationDTO location : trackingLocations) {
                    if (location != null) {
                        // Null entries are skipped and leave no marker and no polyline vertex, so
                        // the line joins the points on either side directly.
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        latLngs.add(latLng);
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .title(String.format("%s", location.getLocationTime()))
                                .icon(BitmapDescriptorFactory.defaultMarker()));
                    }
                }
                if (StringUtils.isNotEmpty(latLngs)) {
                    // The polyline follows latLngs in list order; for example, points A, B, C give
                    // segments A-B and B-C.
                    googleMap.addPolyline(new PolylineOptions()
                            .clickable(true)
                            .addAll(latLngs)
                            .color(getResources().getColor(R.color.colorMapLine))
                    );
                    LatLngBounds bounds = getBounds(latLngs);
                    // Fits the whole route on screen with 8 pixels of padding around the bounds.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 8));
                    // The Maps SDK rejects my-location mode without the fine location grant; here
                    // the layer also waits until at least one point has been drawn.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void readExtras() {
        super.readExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast expects a Calendar stored with putSerializable; any other type under this
            // key throws ClassCastException.
            selectedDate = (Calendar) extras.getSerializable("CALENDAR_KEY");
            // getLong returns 0 for a missing key. The containsKey check keeps syvaNorId null
            // instead, so the load is skipped.
            if (extras.containsKey("FIELD_FORCE_ID")) {
                syvaNorId = extras.getLong("FIELD_FORCE_ID");
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadTrackingLocations();
    }

    private void loadTrackingLocations() {
        // Without a user id, no request is sent, no progress is shown and the map keeps its
        // current content.
        if (syvaNorId == null) {
            return;
        }
        Retrofit apiService = ApiClientFactory.createPharmaApi(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // For example, id 42 and a selected date give criteria for user 42 on that date, with the
        // date text in whatever form DateUtils.formatDate produces.
        criteria.setUserId(syvaNorId);
        criteria.setDate(DateUtils.formatDate(selectedDate));
        Call<LocationUserLocationListResponse> apiCall = apiService.create(LocationApi.class).getUserLocations(criteria);
        showProgress();
        apiCall.enqueue(new Callback<LocationUserLocationListResponse>() {
            @Override
            public void onFailure(Call<LocationUserLocationListResponse> call, Throwable t) {
                hideProgress();
                showMessage(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<LocationUserLocationListResponse> call, Response<LocationUserLocationListResponse> response) {
                hideProgress();
                // A 401 only refreshes the token and shows a notice; the route is not requested
                // again, and a failed refresh is only printed.
                if (response.code() == 401) {
                    // Unauthorized: refresh the token
                    try {
                        AuthHelper.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Bodies from both successful and failed responses go to
                    // handleLocationResponse; only failures without a body reach the error-body
                    // parse.
                    if (response.isSuccessful() || response.body() != null) {
                        handleLocationResponse(response.body());
                    } else {
                        try {
                            // The error body is parsed with Jackson as the same response type; if
                            // reading or parsing throws, the exception is printed and nothing is
                            // shown.
                            String json = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            LocationUserLocationListResponse locationUserLocationListResponse = objectMapper.readValue(json, LocationUserLocationListResponse.class);
                            handleLocationResponse(locationUserLocationListResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void handleLocationResponse(LocationUserLocationListResponse response) {
        try {
            checkResponse(response);
            LocationUserLocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            List<TrackingLocationDTO> trackingLocations = data.getContent();
            if (trackingLocations == null) {
                throw new MissingDataException("Tracking List");
            }
            // An empty list is not treated as an error: it shows the no-data notice and is still
            // stored, so updateMap clears the previous route.
            if (trackingLocations.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            this.trackingLocations = trackingLocations;
            updateMap();
        } catch (Exception ex) {
            // Any failure above, including MissingDataException, becomes an error dialog with the
            // exception message and leaves the stored route unchanged.
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
