/*
 * Submits a new weekend request and reports the id the server assigns to it. create queues the
 * Retrofit add call, and the callback hands the body to handleAddResponse. That method checks the
 * data and id, then forwards the id or reports an EmptyResult with an error dialog. Every result
 * is tagged with requestCode.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class WeekendRequestCreator extends BaseTask {

    /**
     * A hash of the class name, identical in every result from this task.
     */
    public static Integer requestCode = WeekendRequestCreator.class.getName().hashCode();

    public WeekendRequestCreator(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // The new record's id is the only value forwarded on success. A null id counts as
            // missing details.
            Long itemId = data.getId();
            if (itemId == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // successful
            if (listener != null) {
                listener.onResult(new ApiResponse(itemId, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void create(WeekendRequestDTO dto) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // A null dto is replaced by an empty one and still sent, so the call is always made. The
        // outcome then depends on the server's reply.
        if (dto == null) {
            dto = new WeekendRequestDTO();
        }
        Call<BaseAddResponse> apiCall = apiService.create(WeekendRequestApi.class).add(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure, progress is hidden and an EmptyResult is sent, with no
                // dialog shown here.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }
}
