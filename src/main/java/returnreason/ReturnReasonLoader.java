/*
 * Sends a ReturnReasonListRequestDto with active set to true to ReturnReasonApi through the DMS
 * client, and passes the returned list to the listener under requestCode. load builds the
 * criteria, shows progress, registers and enqueues the call. onSuccess hands the body to
 * handleResponse. Results are wrapped in TaskResult rather than ApiResponse.
 */
package returnreason;

import android.content.Context;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;
import com.dalveno.generic.response.ReturnReasonListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.ReturnReasonApi;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import util.DialogUtils;

/**
 * Downloads the active DMS return reasons. The listener gets the list, or an EmptyResult after an
 * error.
 */
public class ReturnReasonLoader extends BaseTask {

    /**
     * Hash of this class's qualified name, tagging every result this task sends.
     */
    public static Integer requestCode = ReturnReasonLoader.class.getName().hashCode();

    public ReturnReasonLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ReturnReasonListResponse response) {
        try {
            checkResponse(response);
            ReturnReasonListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // A null list fails, but an empty list passes through as a normal result.
            List<ReturnReasonListDto> list = data.getList();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // The list is handed over as returned by getList.
            if (listener != null) listener.onResult(new TaskResult(list, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    @Override
    public void load() {
        // Uses the DMS client, not the pharma client that the tour plan and mileage tasks use.
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        ReturnReasonListRequestDto criteria = new ReturnReasonListRequestDto();
        // Only active reasons are requested; the server's answer is not filtered again here.
        criteria.setActive(true);
        Call<ReturnReasonListResponse> call =
                apiService.create(ReturnReasonApi.class).listReturnReasons(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ReturnReasonListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Transport failures give the listener EmptyResult without showing a dialog.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ReturnReasonListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
