/*
 * Fetches the current stock of products for criteria supplied by the caller and passes the list to
 * the listener under requestCode. fetchStock does nothing for null criteria; otherwise it shows
 * progress and enqueues the call. A 401 response triggers a token refresh and a retry message. A
 * body, or an error body parsed with Jackson into the same response type, goes through
 * deliverStockList, which checks it and delivers the content list. On every failure path the
 * listener gets nothing; the user sees a message, or nothing when only a stack trace is printed.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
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

public class CurrentStockLoader extends BaseTask {

    /**
     * Stable across runs because it comes from the class name's hash.
     */
    public static Integer requestCode = CurrentStockLoader.class.getName().hashCode();

    public CurrentStockLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void deliverStockList(CurrentStockOfProductsListResponse object) {
        try {
            checkResponse(object);
            CurrentStockOfProductsListResponseData data = object.getData();
            // Thrown and caught below, so a missing level only shows a message and the listener is
            // never called.
            if (data == null) throw new MissingDataException("Data");
            List<ProductStockDTO> content = data.getContent();
            if (content == null) throw new MissingDataException("Stock List");
            if (listener != null) {
                listener.onResult(new task.TaskResult(content, requestCode));
            }
        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void fetchStock(SearchCriteriaDTO criteria) {
        // With null criteria there is no request, no progress indicator and no listener call.
        if(criteria == null) return;

        Retrofit service = ApiClientFactory.createPharmaApi(context);
        StockApi api = service.create(StockApi.class);
        Call<CurrentStockOfProductsListResponse> call = api.getCurrentStock(criteria);
        showProgress();
        call.enqueue(new ApiCallback<CurrentStockOfProductsListResponse>() {
            @Override
            public void onFailure(Call<CurrentStockOfProductsListResponse> call, Throwable throwable) {
                hideProgress();
                showMessage(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<CurrentStockOfProductsListResponse> call, Response<CurrentStockOfProductsListResponse> response) {
                hideProgress();
                // unauthorized: refresh the token and tell the user to retry
                if (response.code() == 401) {
                    try {
                        AuthHelper.refreshToken(context);
                        showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The request is not repeated after a refresh; the listener hears nothing and
                    // the user must ask again.
                    return;
                }
                // A successful status reaches here even with a null body, so deliverStockList can
                // receive null.
                if (response.isSuccessful() || response.body() != null) {
                    deliverStockList(response.body());
                } else {
                    try {
                        // The error body is parsed as the same response type, so it gets the same
                        // checks and message path as a success body.
                        String jsonString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        CurrentStockOfProductsListResponse temp = objectMapper.readValue(jsonString, CurrentStockOfProductsListResponse.class);
                        deliverStockList(temp);
                    } catch (Exception e) {
                        // A parse failure is only logged: progress is already hidden, and neither
                        // a message nor a result follows.
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
