/*
 * Loads one weekend request by id and passes its details to a ResultListener. loadDetails queues
 * the Retrofit call, and the callback hands the body to handleDetailsResponse. That method unwraps
 * the nested WeekendRequestDTO, or reports an EmptyResult with an error dialog when any level is
 * missing. Every result is tagged with requestCode.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.WeekendRequestApi;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class WeekendDetailsLoader extends BaseTask {

    /**
     * A hash of the class name, identical in every result from this task.
     */
    public static Integer requestCode = WeekendDetailsLoader.class.getName().hashCode();

    public WeekendDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(WeekendDetailsResponse response) {
        try {
            checkResponse(response);

            WeekendDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // Only the nested weekend request is forwarded. Other fields of the response data are
            // not passed on.
            WeekendRequestDTO dto = data.getWeekendRequest();
            if (dto == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // successful
            if (listener != null) {
                listener.onResult(new ApiResponse(dto, requestCode));
            }
        } catch (Exception ex) {
            // Shows the exception's message in an error dialog, then reports an EmptyResult so the
            // caller is not left waiting.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The id is passed to getDetails unchanged. This method does not check it for null.
     */
    public void loadDetails(Long id) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<WeekendDetailsResponse> apiCall = apiService.create(WeekendRequestApi.class).getDetails(id);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<WeekendDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure only hides progress and sends an EmptyResult, with no dialog
                // from this class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<WeekendDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }
}
