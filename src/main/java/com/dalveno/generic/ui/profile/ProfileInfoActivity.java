/*
 * Shows the signed-in user's profile, market hierarchy and the current date and time, and lets a
 * user with attendance permission check in or out with a GPS position and, when settings require
 * it, a camera selfie. A fused location client is connected during initData, and its first
 * non-zero fix sets locationReceived. Today's attendance records for the selected shift are
 * fetched from the attendance API and set attendanceListLoaded. updateAttendanceButtons enables at
 * most one button, and only once both flags are true. A click records the type, may open the
 * camera first, checks location and selfie, then posts the shared attendance object and stores the
 * submission time locally.
 */
package com.dalveno.generic.ui.profile;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.support.ApiClientFactory;
import support.AttendanceStore;
import app.support.ImagePicker;
import app.support.LocationTracker;
import app.support.PermissionChecker;
import app.support.ResultCallback2;
import app.support.SettingsHelper;
import app.support.UserSession;

import api.AttendanceApi;

import app.model.enums.AttendanceType;
import app.model.enums.ConfigKey;
import app.model.enums.Permission;

import auth.AuthHelper;

import exception.MissingDataException;

import data.DailyShiftHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

/**
 * Acts as its own Play Services connection callback and location listener, so location results
 * arrive on this activity's methods.
 */
public class ProfileInfoActivity extends BaseActivity
    implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

  private TextView dateMonthText;
  private TextView hourMinText;
  private TextView nameText;
  private TextView designationText;
  private TextView codeText;
  private LinearLayout marketLayout;

  private LinearLayout shiftLayout;
  private Spinner shiftSpinner;
  private LinearLayout attendanceLayout;
  private LinearLayout attendanceButtonLayout;
  private TextView lastAttendanceText;
  private CardView waitingLocationCard;
  private Button attendanceInButton;
  private Button attendanceOutButton;
  private TextView yearText;
  private TextView amPmText;

  private GoogleApiClient apiClient;
  private LocationRequest locationRequest;
  /**
   * Both start at 0.0, and 0.0 is treated everywhere as "no fix yet", so a real fix must replace
   * them before submission passes validation.
   */
  private Double latitude = 0.0, longitude = 0.0;
  /**
   * True while a location-settings check or its resolution dialog is outstanding; it stops
   * onWindowFocusChanged from starting a second check.
   */
  private boolean settingsRequestPending = false;
  private Calendar calendar;
  private UserDTO user;
  private List<DailyShiftDTO> shifts;
  private List<UserAttendanceDTO> attendanceList;
  /**
   * One instance is shared by the selfie callback and submitAttendance, so the image fields set by
   * a capture are still present when the record is posted.
   */
  private UserAttendanceDTO attendance = new UserAttendanceDTO();
  /**
   * Holds AttendanceType.IN.name() or AttendanceType.OUT.name(), set by the button that was
   * clicked and read by validation, submission and the stored last-attendance text.
   */
  private String attendanceType;
  /**
   * Both flags must be true before either attendance button is enabled; see
   * updateAttendanceButtons.
   */
  private boolean locationReceived = false;
  private boolean attendanceListLoaded = false;
  /**
   * Read from settings in configureSettings; they decide whether a check-in or check-out needs a
   * selfie first.
   */
  private boolean imageRequiredIn = false;
  private boolean imageRequiredOut = false;
  /**
   * Kept in a field so onActivityResult can pass the camera result to the same picker that opened
   * the camera.
   */
  private ImagePicker imageCapture;
  /**
   * Receives the encoded selfie from the image picker and stores it on the pending attendance
   * record; the bitmap callback is not used.
   */
  ResultCallback2 imageListener = new ResultCallback2() {
    @Override
    public void onDataReady(String base64Image, String mimeType, String name) {
      attendance.setSelfieImage(base64Image);
      attendance.setSelfieImageType(mimeType);
    }

    @Override
    public void onImageReady(Bitmap image) {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_profile_info);
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    // Uses the buttons found in initViews, so that hook must already have run or these calls hit
    // null views.
    attendanceInButton.setOnClickListener(this::onAttendanceInClicked);
    attendanceOutButton.setOnClickListener(this::onAttendanceOutClicked);
  }

  @Override
  protected void configureSettings() {
    super.configureSettings();
    imageRequiredIn =
        SettingsHelper.getBooleanSetting(this, ConfigKey.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
    imageRequiredOut =
        SettingsHelper.getBooleanSetting(this, ConfigKey.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
  }

  @Override
  protected void initData() {
    super.initData();
    calendar = Calendar.getInstance();
    user = UserSession.getUser(this);
    // Starts an asynchronous connect; location updates begin only later, in onConnected.
    setupLocationClient();
    DailyShiftHelper shiftHelper = new DailyShiftHelper(this);
    // The shift list may be null or empty; setupShiftSpinner handles both by hiding the shift row.
    shifts = shiftHelper.getShiftList();
  }

  @Override
  protected void initViews() {
    super.initViews();
    dateMonthText = findViewById(R.id.tv_date_month);
    yearText = findViewById(R.id.tv_year);
    hourMinText = findViewById(R.id.tv_hour_min);
    amPmText = findViewById(R.id.tv_am_pm);
    nameText = findViewById(R.id.tv_name);
    designationText = findViewById(R.id.tv_designation);
    codeText = findViewById(R.id.tv_code);
    TextView totalCustomerText = findViewById(R.id.tv_total_customer);
    marketLayout = findViewById(R.id.ll_market);
    lastAttendanceText = findViewById(R.id.tv_last_attendance_time);
    waitingLocationCard =
        findViewById(R.id.cv_waiting_for_location);
    attendanceLayout = findViewById(R.id.ll_attendance);
    shiftLayout = findViewById(R.id.ll_shift);
    shiftSpinner = findViewById(R.id.spinner_shift);
    attendanceButtonLayout =
        findViewById(R.id.ll_attendance_button_section);
    attendanceInButton = findViewById(R.id.btn_attendance_in);
    attendanceOutButton = findViewById(R.id.btn_attendance_out);
  }

  @Override
  protected void populateViews() {
    super.populateViews();
    nameText.setText(
        String.format("%s", UserSession.getName(this))
    );
    designationText.setText(String.format("%s", UserSession.getDesignation(this)));
    codeText.setText(String.format("%s", UserSession.getCode(this)));
    showCurrentDateTime();
    showLastAttendanceTime();
    // May start a network fetch of today's attendance via setupShiftSpinner, and leaves the
    // buttons disabled until that fetch and a location fix arrive.
    refreshAttendanceUi();
    showMarkets();
  }

  @Override
  protected void applyPermissions() {
    super.applyPermissions();
    setVisibilityByPermission(lastAttendanceText, Permission.SUBMIT_ATTENDANCE);
    setVisibilityByPermission(attendanceLayout, Permission.SUBMIT_ATTENDANCE);
    setVisibilityByPermission(attendanceButtonLayout, Permission.SUBMIT_ATTENDANCE);
  }

  /**
   * For each market, adds a divider, then a row for the market and a row for each of its parents,
   * skipping any entry without a market level; a market with two parents yields one divider and up
   * to three rows.
   */
  private void showMarkets() {
    if (user == null) return;
    List<MarketDTO> markets = user.getMarketList();
    if (markets == null) return;
    for (MarketDTO market : markets) {
      if (market == null) continue;
      marketLayout.addView(createDivider());
      if (market.getMarketLevel() != null) {
        // This local view shadows the marketLayout field, hence the explicit this. when adding it
        // to the container.
        View marketLayout =
            createMarketRow(
                market.getMarketLevel().getName(), market.getName(), market.getCode());
        this.marketLayout.addView(marketLayout);
      }

      List<MarketDTO> parentMarkets = market.getParentList();
      if (parentMarkets != null) {
        for (MarketDTO parentMarket : parentMarkets) {
          if (parentMarket == null) continue;
          if (parentMarket.getMarketLevel() != null) {
            View marketLayout =
                createMarketRow(
                    parentMarket.getMarketLevel().getName(),
                    parentMarket.getName(),
                    parentMarket.getCode());
            this.marketLayout.addView(marketLayout);
          }
        }
      }
    }
  }

  /**
   * A plain LinearLayout lays its children out horizontally, so the bold "level:" label sits to
   * the left of "name - code".
   */
  private View createMarketRow(String levelName, String name, String code) {
    LinearLayout layout = new LinearLayout(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, dpToPx(16), 0, 0);
    layout.setLayoutParams(layoutParams);

    TextView levelNameText = new TextView(this);
    levelNameText.setText(String.format("%s:   ", levelName));
    levelNameText.setTypeface(null, Typeface.BOLD);
    layout.addView(levelNameText);

    TextView nameText = new TextView(this);
    nameText.setText(String.format("%s - %s", name, code));
    layout.addView(nameText);

    return layout;
  }

  /**
   * Rounds to the nearest pixel, for example 16 dp at density 1.5 gives 24.0 + 0.5 = 24.5,
   * truncated to 24.
   */
  private int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) ((float) dp * density + 0.5);
  }

  /**
   * Draws a 2 dp black bar with a 16 dp top margin to separate one market group from the next.
   */
  private View createDivider() {
    LinearLayout layout = new LinearLayout(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(2));
    layoutParams.setMargins(0, dpToPx(16), 0, 0);
    layout.setLayoutParams(layoutParams);
    layout.setBackgroundColor(getResources().getColor(R.color.colorBlack));
    return layout;
  }

  private void setupShiftSpinner() {
    if (shifts == null) shifts = new ArrayList<>();
    // With no shifts the spinner is never filled, and attendance is fetched at once without a
    // shift id.
    if (StringUtils.isEmpty(shifts)) {
      setViewVisible(shiftLayout, false);
      if (PermissionChecker.hasPermission(this, Permission.SUBMIT_ATTENDANCE))
        fetchAttendanceList();
      return;
    }
    setViewVisible(shiftLayout, true);
    List<String> shiftList = new ArrayList<>();
    // A null entry at position 0 stands for the "select shift" prompt
    if (shifts.isEmpty() || shifts.get(0) != null) shifts.add(0, null);
    for (DailyShiftDTO shift : shifts) {
      shiftList.add(
          shift == null
              ? getResources().getString(R.string.attendance_shift_select)
              : shift.getName());
    }
    ArrayAdapter<String> shiftAdapter =
        new ArrayAdapter<>(
            this, android.R.layout.simple_spinner_dropdown_item, shiftList);
    shiftSpinner.setAdapter(shiftAdapter);
    // A size of two means the prompt plus exactly one real shift, so that shift is preselected and
    // the user does not have to pick it.
    if (shifts.size() == 2) {
      this.shiftSpinner.setSelection(1);
    } else {
      this.shiftSpinner.setSelection(0);
    }
    shiftSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> parent, View view, int position, long id) {
            // Any change of shift discards the loaded list and disables the buttons until the
            // records for the new shift arrive.
            ProfileInfoActivity.this.attendanceList = null;
            attendanceListLoaded = false;
            updateAttendanceButtons();
            // Position 0 is the prompt, so nothing is fetched and the buttons stay disabled until
            // a real shift is chosen.
            if (position == 0) return;
            if (PermissionChecker.hasPermission(context, Permission.SUBMIT_ATTENDANCE))
              fetchAttendanceList();
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 101: location settings resolution, 901: selfie capture
    if (requestCode == 101) {
      if (resultCode == RESULT_CANCELED) {
        // The user declined to turn on location, and attendance cannot be submitted without it, so
        // the screen closes.
        finish();
      }
    } else if (requestCode == 901) {
      if (resultCode == RESULT_OK) {
        if (imageCapture != null) imageCapture.handleCameraResult();
        // Submission continues from here after the photo, not from chooseAttendanceFlow, because
        // the camera result arrives asynchronously.
        validateAndSubmit();
      }
    }
  }

  /**
   * Uses the Calendar captured in initData, so the date and time shown are from when the screen
   * was created and do not tick.
   */
  private void showCurrentDateTime() {
    dateMonthText.setText(
        String.format(
            "%s %s", DateUtils.getMonthName(calendar), calendar.get(Calendar.DATE)));
    yearText.setText(String.format(Locale.US, "%d", calendar.get(Calendar.YEAR)));
    hourMinText.setText(
        String.format("%s:%s", DateUtils.getHour(calendar), DateUtils.getMinute(calendar)));
    amPmText.setText(String.format("%s", DateUtils.getAmPm(calendar)));
  }

  private void setupLocationClient() {
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Asks for a fix every 10 000 ms (10 s), and never faster than that.
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(10000);
    apiClient =
        new GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
    apiClient.connect();
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Updates are requested only if fine or coarse location is granted; otherwise locationReceived
    // never becomes true and both buttons stay disabled.
    if (ContextCompat.checkSelfPermission(
        this, android.Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      LocationServices.FusedLocationApi.requestLocationUpdates(
          apiClient, locationRequest, this);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  @Override
  protected void onDestroy() {
    // Ends the Play Services connection that was opened in setupLocationClient.
    apiClient.disconnect();
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(@NonNull Location location) {
    try {
      // The coordinates are stored even when zero, but only a non-zero pair below marks the
      // location as received.
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      LocationTracker.onLocationChanged(location);
      if (latitude != null
          && longitude != null
          && StringUtils.isNotEqual(latitude, 0d)
          && StringUtils.isNotEqual(longitude, 0d)) {
        locationReceived = true;
        // Hides the "waiting for location" card on the first usable fix and re-evaluates the
        // buttons.
        waitingLocationCard.setVisibility(View.GONE);
        updateAttendanceButtons();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Focus coming back usually means the resolution dialog has closed, so the flag is cleared and
    // the settings are checked again below. When focus is lost while a check is pending, the call
    // below returns early.
    if (hasFocus && settingsRequestPending) {
      settingsRequestPending = false;
    }
    requestLocationSettings();
  }

  private void requestLocationSettings() {
    if (settingsRequestPending) return;
    settingsRequestPending = true;
    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest);
    // Asks Play Services to always show the enable-location dialog when a resolution is needed.
    builder.setAlwaysShow(true);
    LocationServices.SettingsApi.checkLocationSettings(
            apiClient, builder.build())
        .setResultCallback(
            new ResultCallback<LocationSettingsResult>() {
              @Override
              public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                  case LocationSettingsStatusCodes.SUCCESS:
                    // Settings are already adequate, so the flag is released at once. With
                    // RESOLUTION_REQUIRED it stays set until the window regains focus.
                    settingsRequestPending = false;
                    break;
                  case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                      // The outcome comes back to onActivityResult with request code 101, where a
                      // cancel closes the screen.
                      status.startResolutionForResult(
                          ProfileInfoActivity.this, 101);
                    } catch (IntentSender.SendIntentException e) {
                      e.printStackTrace();
                    }
                    break;
                }
              }
            });
  }

  private void updateAttendanceButtons() {
    // Not ready: both buttons are disabled, IN is greyed here, and OUT is greyed by the shared
    // statement at the end.
    if (!locationReceived || !attendanceListLoaded) {
      attendanceInButton.setEnabled(false);
      attendanceOutButton.setEnabled(false);
      attendanceInButton
          .getBackground()
          .setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
    } else {
      // The last entry being IN means the user has to check out next
      boolean isAttendanceIn =
          (StringUtils.isNotEmpty(attendanceList)
              && StringUtils.isEqual(
                  attendanceList.get(attendanceList.size() - 1)
                      .getAttendanceType(),
                  AttendanceType.IN.name()));
      // An empty list for today gives false, so the first action offered is IN. When the last
      // record is IN, only OUT is offered.
      attendanceInButton.setEnabled(!isAttendanceIn);
      attendanceOutButton.setEnabled(isAttendanceIn);
      if (isAttendanceIn) {
        attendanceInButton
            .getBackground()
            .setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        attendanceOutButton.getBackground().setColorFilter(null);
        return;
      }
      // IN is active here, so its grey tint is removed, and the fall-through below greys OUT.
      attendanceInButton.getBackground().setColorFilter(null);
    }
    attendanceOutButton
        .getBackground()
        .setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
  }

  private void onAttendanceInClicked(View view) {
    beginAttendance(AttendanceType.IN.name());
  }

  private void onAttendanceOutClicked(View view) {
    beginAttendance(AttendanceType.OUT.name());
  }

  private void refreshAttendanceUi() {
    setupShiftSpinner();
    updateAttendanceButtons();
  }

  private void showLastAttendanceTime() {
    // Without submit permission the label is hidden by applyPermissions, so there is nothing to
    // fill in.
    if (!PermissionChecker.hasPermission(this, Permission.SUBMIT_ATTENDANCE)) return;
    // Stored as "<timestamp>,<attendance type>"
    String value =
        AttendanceStore.getLastAttendance(this);
    String timeText =
        this.getResources().getString(R.string.dummy_string);
    String type =
        this.getResources().getString(R.string.attendance);
    // The defaults are the placeholder strings. A value without a comma keeps the default type,
    // and a bad timestamp keeps the placeholder time because formatTimestamp runs inside the try.
    if (value != null)
      try {
        String[] vals = value.split(",");
        try {
          if (vals.length > 0) timeText = DateUtils.formatTimestamp(vals[0]);
          if (vals.length > 1) type = vals[1];
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    // The format resource takes the type first and the time second.
    lastAttendanceText.setText(
        String.format(
            this.getResources()
                .getString(R.string.user_attendance_last_time),
            type,
            timeText));
  }

  private void beginAttendance(String type) {
    attendanceType = type;
    chooseAttendanceFlow();
  }

  private void chooseAttendanceFlow() {
    // A selfie is required only for the type whose setting is on; for example, with only the
    // check-out setting on, IN goes straight to validation and OUT opens the camera.
    if ((StringUtils.isEqual(
        attendanceType,
        AttendanceType.IN.name())
        && imageRequiredIn)
        || (StringUtils.isEqual(
            attendanceType, AttendanceType.OUT.name())
                && imageRequiredOut))
      startImageCapture();
    else validateAndSubmit();
  }

  private void startImageCapture() {
    imageCapture = new ImagePicker(this, null, imageListener);
    imageCapture.openCamera();
  }

  private void fetchAttendanceList() {
    // Needs view permission in addition to the submit permission the callers check; without it the
    // list never loads and the buttons stay disabled.
    if (!PermissionChecker.hasPermission(this, Permission.VIEW_ATTENDANCE)) return;
    if (user == null) return;

    Retrofit api = ApiClientFactory.createPharmaApi(this);
    AttendanceApi attendanceApi = api.create(AttendanceApi.class);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setUserId(user.getId());
    // The range covers the whole day of the Calendar captured in initData.
    searchCriteria.setFromDateTime(DateUtils.getStartOfDay(calendar));
    searchCriteria.setToDateTime(DateUtils.getEndOfDay(calendar));
    DailyShiftDTO selectedShift =
        DialogUtils.getSelectedItem(shiftSpinner, shifts);
    // The shift id is set only when the helper returns a shift, so the query with no shifts
    // configured covers every record of the day.
    if (selectedShift != null) searchCriteria.setShiftId(selectedShift.getId());

    Call<AttendanceListResponse> call =
        attendanceApi.getAttendanceList(searchCriteria);
    showProgress();
    call.enqueue(
        new Callback<AttendanceListResponse>() {
          @Override
          public void onFailure(Call<AttendanceListResponse> call, Throwable throwable) {
            hideProgress();
            showMessageDialog(R.string.dialog_title_error, throwable.getMessage());
          }

          @Override
          public void onResponse(
              Call<AttendanceListResponse> call,
              Response<AttendanceListResponse> response) {
            hideProgress();
            // On 401 the token is refreshed and the user is told, but the request is not repeated,
            // so the list stays unloaded until the shift is reselected or the screen is reopened.
            if (response.code() == 401) {
              try {
                AuthHelper.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleAttendanceList(response.body());
            } else {
              try {
                // The error body is parsed as the same response type, so a server error message
                // goes through handleAttendanceList and its error dialog.
                String strResponse = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                AttendanceListResponse res =
                    mapper.readValue(strResponse, AttendanceListResponse.class);
                handleAttendanceList(res);
              } catch (Exception ex) {
                ex.printStackTrace();
                showMessageDialog(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }
        });
  }

  /**
   * Any failure, whether from checkResponse, a missing data object or a missing content list, ends
   * in an error dialog with the exception message, and the buttons stay disabled.
   */
  private void handleAttendanceList(AttendanceListResponse response) {
    try {
      checkResponse(response);
      AttendanceListResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      List<UserAttendanceDTO> attendanceList = data.getContent();
      if (attendanceList == null)
        throw new MissingDataException("Attendance List");
      // The list is assigned before the flag is set because updateAttendanceButtons reads the last
      // entry of the list.
      ProfileInfoActivity.this.attendanceList = attendanceList;
      attendanceListLoaded = true;
      updateAttendanceButtons();
    } catch (Exception ex) {
      showMessageDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  private void validateAndSubmit() {
    // A failed check shows a toast and posts nothing; the user must click again, and with a selfie
    // required that opens the camera again.
    if (isAttendanceValid()) submitAttendance();
  }

  private void submitAttendance() {
    Retrofit api = ApiClientFactory.createPharmaApi(this);
    AttendanceApi attendanceApi = api.create(AttendanceApi.class);
    // Location, type and shift are copied onto the shared record at send time; any selfie is
    // already on it from the image callback.
    attendance.setLatitude(latitude);
    attendance.setLongitude(longitude);
    attendance.setAttendanceType(attendanceType);
    attendance.setShift(DialogUtils.getSelectedItem(shiftSpinner, shifts));

    Call<BaseAddResponse> call =
        attendanceApi.addAttendance(attendance);
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable throwable) {
            hideProgress();
            showMessageDialog(R.string.dialog_title_error, throwable.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            // Handled the same way as in fetchAttendanceList: refresh the token, show a message
            // and leave the record unsent.
            if (response.code() == 401) {
              try {
                AuthHelper.refreshToken(context);
                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleAddResponse(response.body());
            } else {
              try {
                String strResponse = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                BaseAddResponse res =
                    mapper.readValue(strResponse, BaseAddResponse.class);
                handleAddResponse(res);
              } catch (Exception ex) {
                ex.printStackTrace();
                showMessageDialog(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }
        });
  }

  /**
   * A response counts as a success only when it has data with a non-null id; any other response
   * shows the error dialog and does not update the stored last-attendance entry.
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      checkResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      if (data.getId() == null) throw new MissingDataException("Id");
      // Stored in the "<millis>,<display name>" form that showLastAttendanceTime splits on the
      // comma.
      AttendanceStore.setLastAttendance(
          this,
          System.currentTimeMillis()
              + ","
              + AttendanceType.findByName(attendanceType).getDisplayName());
      showSuccessDialog(R.string.dialog_title_success, R.string.user_attendance_submit_successful);
    } catch (Exception ex) {
      showMessageDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }

  private boolean isAttendanceValid() {
    // Latitude and longitude stay 0.0 until a fix arrives, so either one still at zero, or null,
    // rejects the submission.
    if (latitude == null
        || longitude == null
        || StringUtils.isEqual(latitude, 0d)
        || StringUtils.isEqual(longitude, 0d)) {
      showToast(R.string.user_attendance_location_validation);
      return false;
    } else if ((StringUtils.isEqual(attendanceType, AttendanceType.IN.name())
        && imageRequiredIn)
        || (StringUtils.isEqual(attendanceType, AttendanceType.OUT.name())
            && imageRequiredOut)) {
      // Applies the same IN/OUT-with-flag rule as chooseAttendanceFlow, so a selfie is demanded
      // only when one was requested.
      if (StringUtils.isEmpty(this.attendance.getSelfieImage())) {
        showToast(R.string.user_attendance_image_validation);
        return false;
      }
    }
    return true;
  }
}
