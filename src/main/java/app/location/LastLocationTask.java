/*
 * Loads the user's recorded locations from the last seven days from the pharma API and delivers
 * them to a ResultListener. load builds a SearchCriteriaDTO with an active flag, a field list and
 * a date window, then enqueues the call with progress shown. On success the body goes to
 * handleResponse, which checks it and unwraps data and content. The listener receives the location
 * list tagged with requestCode, or an EmptyResult when checking fails (with an error dialog) or
 * the call fails (without one).
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import app.support.ApiClientFactory;

import api.LocationApi;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;
import util.DateUtils;

public class LastLocationTask extends BaseTask {
  /**
   * Hash of the class name, used to tag every ApiResponse so a listener serving several tasks can
   * route this one's result.
   */
  public static Integer requestCode = LastLocationTask.class.getName().hashCode();

  public LastLocationTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Runs from the success callback; checkResponse and both null checks throw into the catch, which
   * shows the message and still answers a non-null listener with an EmptyResult.
   */
  private void handleResponse(LocationLastLocationListResponse response) {
    try {
      checkResponse(response);

      LocationLastLocationListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(errorContext, "Data");
      }

      List<LastLocationDTO> list = data.getContent();
      if (list == null) {
        throw new MissingDataException(errorContext, "Details");
      }

      if (listener != null) {
        listener.onResult(new ApiResponse(list, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null) {
        listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
      }
    }
  }

  @Override
  public void load() {
    Retrofit apiClient = ApiClientFactory.createPharmaApi(context);
    LocationApi api = apiClient.create(LocationApi.class);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // Limits the reply to the identifier, time and coordinates of each location.
    searchCriteria.setResponseFields("Id,LocationTime,Latitude,Longitude");
    // Locations from the last seven days up to now
    Calendar todayCalendar = Calendar.getInstance();
    // Calendar.add rolls across month and year boundaries, so on the 3rd of a month the window
    // starts on a day late in the previous month, seven days back.
    todayCalendar.add(Calendar.DAY_OF_MONTH, -7);
    // A second instance is needed because the first was moved back seven days; this one stays at
    // the current moment and becomes the window's end.
    Calendar dateCalendar = Calendar.getInstance();
    searchCriteria.setFromDate(DateUtils.formatDate(todayCalendar));
    searchCriteria.setToDate(DateUtils.formatDate(dateCalendar));
    Call<LocationLastLocationListResponse> task = api.getLastLocations(searchCriteria);
    showProgress();
    addCall(task);
    task.enqueue(
        new ApiCallback<LocationLastLocationListResponse>(context) {
          @Override
          public void onSuccess(
              Response<LocationLastLocationListResponse> apiResponse) {
            hideProgress();
            LocationLastLocationListResponse response = apiResponse.body();
            handleResponse(response);
          }

          @Override
          public void onFailure(Throwable error) {
            hideProgress();
            // The failure itself is not shown to the user here; the listener only sees an
            // EmptyResult.
            if (listener != null) {
              listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
          }
        });
  }
}
