/*
 * Fetches product price lists from the pharma API, with today's date as the from date, and
 * delivers their content list to the listener. load builds fixed criteria, shows progress, hands
 * the call to the base task and enqueues it. The callback hides progress and passes the body to
 * handleResponse. Each completed request yields one ApiResponse tagged with requestKey, holding
 * either the list or an EmptyResult.
 */
package productprice;

import android.content.Context;

import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import com.dalveno.generic.response.ProductPriceListListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import api.ProductPriceListApi;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;

/**
 * List of Product Price List Presenter
 *
 */
public class ProductPriceListPresenter extends BaseTask {

    /**
     * Class-name hash that lets a shared listener tell this presenter's results apart.
     */
    public static Integer requestKey = ProductPriceListPresenter.class.getName().hashCode();

    public ProductPriceListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception, including a failed check or a missing data block or content list, shows an
     * error dialog and sends EmptyResult. A present but empty list still goes out as content.
     */
    private void handleResponse(ProductPriceListListResponse response) {
        try {
            checkResponse(response);
            ProductPriceListListResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<ProductPriceListDTO> content = data.getContent();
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
        // The from date is the device's current date and time when load runs, formatted by
        // DateUtils.
        criteriaDTO.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        criteriaDTO.setShowAll(false);
        // Field list string sent with the criteria; nested fields of each price list entry sit
        // inside parentheses.
        criteriaDTO.setResponseFields("Id,Name,PriceList(Product(Id),Price,CalculateVat),ValidFrom,ValidTo");
        Call<ProductPriceListListResponse> call = apiService.create(ProductPriceListApi.class).listProductPriceLists(criteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductPriceListListResponse>(context) {

            // This branch shows no dialog itself; it only hides progress and sends EmptyResult.
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // return the result back to listener
                if(listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<ProductPriceListListResponse> response) {
                hideProgress();
                ProductPriceListListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
