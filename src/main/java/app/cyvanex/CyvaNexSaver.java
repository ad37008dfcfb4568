/*
 * Sends a CyvaNex DTO to the service's save endpoint and reports the id of the saved record.
 * saveCyvaNex builds the client, shows progress, registers the call through addCall and enqueues
 * it; each callback hides progress first. handleSaveResponse checks the body and requires both the
 * data block and its id. The listener, when set, gets an ApiResponse tagged with requestId that
 * carries the id as a Long. It gets an EmptyResult after a failed call, or after a rejected
 * response, which also shows an error dialog with the exception message.
 */
package app.cyvanex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.CyvaNexService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Saves a UserDistanceWiseCyvaNexDto and reports the id taken from the response.
 */
public class CyvaNexSaver extends BaseTask {

    /**
     * A hash of the class name that tags every result of this saver, keeping it apart from other
     * tasks' results.
     */
    public static Integer requestId = CyvaNexSaver.class.getName().hashCode();

    public CyvaNexSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block raises MissingDataException labelled "Data". A null id is also treated as
     * an error, labelled "Details", so a success result always carries a non-null id.
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(id, requestId));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    public void saveCyvaNex(UserDistanceWiseCyvaNexDto dto) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<BaseAddResponse> call = apiService.create(CyvaNexService.class).save(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports an EmptyResult with no dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }

            }

            @Override
            public void onSuccess(retrofit2.Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse body = response.body();
                handleSaveResponse(body);
            }
        });
    }
}
