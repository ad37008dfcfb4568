/*
 * Posts a new competitor product request from the mobile client to the competitor endpoint and
 * reports the id the server assigned. save enqueues the call with progress shown and registered
 * via addCall. handleResponse accepts the reply only when it carries a data block with an id.
 * Every other outcome shows an error dialog, or comes from a failed call, and reaches the listener
 * as an EmptyResult tagged with requestKey.
 */
package app.competitor3;

import android.content.Context;

import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.CompetitorService;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class CompetitorProductSaver extends BaseTask {

    /**
     * Tag derived from the class name's hash, carried by every ApiResponse this saver sends.
     */
    public static Integer requestKey = CompetitorProductSaver.class.getName().hashCode();

    public CompetitorProductSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null dto returns with no request and no callback. Any other dto is sent as given; its
     * fields are not checked here.
     */
    public void save(final CompetitorProductRequestFromMobileDto dto) {
        if (dto == null) {
            return;
        }
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        // Uses CompetitorService's addCompetitorProductForMobile, not CompetitorProductService,
        // though the result is still a competitor product id.
        Call<BaseAddResponse> call = api.create(CompetitorService.class).addCompetitorProductForMobile(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Success is judged by an id coming back. A data block without an id throws
     * MissingDataException "Details", so the listener receives a Long only when the server
     * returned one.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            // validation
            checkResponse(response);
            // null check for the data
            BaseAddResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            Long competitorProductId = data.getId();
            if (competitorProductId == null) {
                // details missing
                throw new MissingDataException(errorContext, "Details");
            }
            // all seems ok - callback
            if (listener != null) {
                listener.onResult(new ApiResponse(competitorProductId, requestKey));
            }
        } catch (Exception e) {
            // The exception message goes to an error dialog, and the listener is still called with
            // an EmptyResult so it can stop waiting.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

}
