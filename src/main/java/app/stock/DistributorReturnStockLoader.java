/*
 * Fetches distributor return stock for caller-supplied criteria and passes the list to the
 * listener under requestCode. fetchReturnStock shows progress and enqueues the call on the default
 * API client. A 401 response refreshes the token and asks the user to retry. A body, or an error
 * body parsed with Jackson into the same response type, goes through deliverReturnStockList. That
 * method validates it and delivers the content list, or only shows a message when the check fails
 * or data is missing. No failure path calls the listener.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;
import retrofit2.Call;
import task.ApiCallback;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.support.ApiClientFactory;
import auth.AuthHelper;
import task.BaseTask;
import task.ResultListener;

import java.util.List;

import api.StockApi;

public class DistributorReturnStockLoader extends BaseTask {

    /**
     * Derived from the class name's hash, giving a stable code distinct from the other loaders'.
     */
    public static Integer requestCode = DistributorReturnStockLoader.class.getName().hashCode();

    public DistributorReturnStockLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void deliverReturnStockList(DistributorReturnStockListResponse object) {
        try {
            checkResponse(object);
            DistributorReturnStockListResponseData data = object.getData();
            // Caught below and shown as a message, with no result sent to the listener.
            if (data == null) throw new MissingDataException("Data");
            List<ReturnStockDTO> content = data.getContent();
            if (content == null) throw new MissingDataException("Return Stock List");
            if (listener != null) {
                listener.onResult(new task.TaskResult(content, requestCode));
            }
        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Unlike fetchStock, the criteria go to the API call exactly as given, null included.
     */
    public void fetchReturnStock(SearchCriteriaDTO criteria) {
        // Built with the default API client rather than the pharma client the other loaders use.
        Retrofit service = ApiClientFactory.createDefaultApi(context);
        StockApi api = service.create(StockApi.class);
        Call<DistributorReturnStockListResponse> call = api.getReturnStock(criteria);
        showProgress();
        call.enqueue(new ApiCallback<DistributorReturnStockListResponse>() {
            @Override
            public void onFailure(Call<DistributorReturnStockListResponse> call, Throwable throwable) {
                hideProgress();
                showMessage(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<DistributorReturnStockListResponse> call, Response<DistributorReturnStockListResponse> response) {
                hideProgress();
                // unauthorized: refresh the token and tell the user to retry
                if (response.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here sends no result; the user has to repeat the request after the
                    // refresh.
                    return;
                }
                // A successful status with a null body still takes this branch, passing null on.
                if (response.isSuccessful() || response.body() != null) {
                    deliverReturnStockList(response.body());
                } else {
                    try {
                        // The error body is parsed into the response type so server error content
                        // goes through the same checks as a normal body.
                        String jsonString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        DistributorReturnStockListResponse temp = objectMapper.readValue(jsonString, DistributorReturnStockListResponse.class);
                        deliverReturnStockList(temp);
                    } catch (Exception e) {
                        // Reading or parsing failures are only logged, leaving the user with no
                        // message and the listener with no result.
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
