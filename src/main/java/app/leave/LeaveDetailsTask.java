/*
 * Fetches the details of a single leave by id and delivers the UserLeaveDTO to a ResultListener.
 * fetchDetails() builds the leave service, shows progress, registers the call with the base task
 * and enqueues it. The callback hides progress and reports EmptyResult on failure, or hands the
 * body to handleResponse. That method requires both data and the leave record to be present; any
 * exception shows an error dialog with its message and results in EmptyResult.
 */
package app.leave;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.LeaveService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

public class LeaveDetailsTask extends BaseTask {
    /**
     * Hash of the fully qualified class name; every result this task sends carries it, so a shared
     * listener can recognise the details response.
     */
    public static Integer requestId = LeaveDetailsTask.class.getName().hashCode();

    public LeaveDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block and a missing leave record raise separate MissingDataException messages
     * ("Data" and "Details"), and either is shown in the dialog before EmptyResult is sent.
     */
    private void handleResponse(UserLeaveDetailsResponse response) {
        try {
            checkResponse(response);
            // data
            UserLeaveDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.errorContext, "Data");
            // details
            UserLeaveDTO userLeaveDTO = data.getUserLeave();
            if (userLeaveDTO == null) throw new MissingDataException(this.errorContext, "Details");
            // result
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(userLeaveDTO, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    /**
     * The id goes straight to the service without a null check; the listener hears back once
     * through whichever callback path runs.
     */
    public void fetchDetails(Long id) {
        // call api
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<UserLeaveDetailsResponse> call = apiService.create(LeaveService.class).details(id);

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<UserLeaveDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog; the listener only receives EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<UserLeaveDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
