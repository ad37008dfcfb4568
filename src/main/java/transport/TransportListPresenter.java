/*
 * Loads the active transport options from the pharma API, asking only for ids and names, and
 * returns them to the listener. load builds the criteria, shows progress, hands the call to the
 * base task and enqueues it. On success handleResponse checks the body; on failure the callback
 * sends an EmptyResult. Either way the listener gets one ApiResponse tagged with requestKey.
 */
package transport;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.response.TransportListResponse;
import com.dalveno.generic.response.TransportListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import api.TransportApi;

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

/**
 * List of Transport Options Presenter
 *
 */
public class TransportListPresenter extends BaseTask {

    /**
     * Class-name hash used as the tag in every ApiResponse this presenter sends.
     */
    public static Integer requestKey = TransportListPresenter.class.getName().hashCode();

    public TransportListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null body, a failed check, or a missing data block or content list all end in the catch,
     * which shows an error dialog and sends EmptyResult. An empty list is sent as content.
     */
    private void handleResponse(TransportListResponse response) {
        try {
            checkResponse(response);
            TransportListResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<TransportDTO> content = data.getContent();
            if(content == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // return the result back to caller (i.e. listener)
            if (listener != null) {
                listener.onResult(new ApiResponse(content, requestKey));
            }
        } catch(Exception ex) {
            // show error dialog
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // return the result back to caller (i.e. listener)
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        criteriaDTO.setResponseFields("Id,Name");
        Call<TransportListResponse> call = apiService.create(TransportApi.class).listTransports(criteriaDTO);
        // Progress is shown before enqueueing, so it is already visible when a callback hides it.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<TransportListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // return the result back to listener
                if(listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            // Progress is hidden before handling, so the indicator clears even when handleResponse
            // opens an error dialog.
            @Override
            public void onSuccess(Response<TransportListResponse> response) {
                hideProgress();
                TransportListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
