/*
 * Submits a new visit and returns the id the server assigned to it. createVisit posts the VisitDTO
 * through VisitApi.create, shows progress, hands the call to addCall and enqueues it.
 * onCreateResponse checks the body, requires a data object with a non-null id and passes that Long
 * to the listener. A network failure, a missing id or any exception while reading the body gives
 * the listener an EmptyResult; the last two also show an error dialog with the exception message.
 */
package visit2;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.VisitApi;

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

public class VisitCreatePresenter extends BaseTask {

    public static Integer requestTag = VisitCreatePresenter.class.getName().hashCode();

    public VisitCreatePresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void createVisit(VisitDTO visit) {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // The DTO is passed on as given; no field is checked or filled in here.
        Call<BaseAddResponse> call = apiService.create(VisitApi.class).create(visit);

        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                VisitCreatePresenter.this.hideProgress();
                if (VisitCreatePresenter.this.listener != null) {
                    VisitCreatePresenter.this.listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                VisitCreatePresenter.this.hideProgress();
                // The body is handed on as is; a null body is left to checkResponse and the catch
                // block.
                onCreateResponse(response.body());
            }
        });
    }

    private void onCreateResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            // get data object
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            Long id = data.getId();
            // A null id counts as failure even when the response passed checkResponse, because the
            // listener's result is the id itself.
            if (id == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                // The result object is the new visit's Long id.
                listener.onResult(new ApiResponse(id, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }
}
