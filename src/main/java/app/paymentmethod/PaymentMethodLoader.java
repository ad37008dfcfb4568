/*
 * Loads the active payment methods and hands the list to the listener. load builds a search
 * criteria limited to active entries and to the Id, Name and BankAccountRequired response fields,
 * shows progress, registers the call through addCall and enqueues it. Each callback hides progress
 * before anything else. handleListResponse requires the data block and its content list. The
 * listener, when set, receives an ApiResponse tagged with requestId carrying either that list or
 * an EmptyResult. A response that fails the checks also shows an error dialog with the exception
 * message.
 */
package app.paymentmethod;

import android.content.Context;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.PaymentMethodService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Loads Payment Method list
 */
public class PaymentMethodLoader extends BaseTask {

    /**
     * A hash of the class name, used as the fixed tag on every ApiResponse from this loader.
     */
    public static Integer requestId = PaymentMethodLoader.class.getName().hashCode();

    public PaymentMethodLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block is reported as "Data" and a null content list as "Details". An empty list
     * passes the checks and is delivered as a normal result.
     */
    private void handleListResponse(PaymentMethodListResponse response) {
        try {
            checkResponse(response);
            PaymentMethodListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<PaymentMethodDTO> content = data.getContent();
            if (content == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(content, requestId));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Asks only for active payment methods.
        dto.setActive(Boolean.TRUE);
        dto.setResponseFields("Id,Name,BankAccountRequired");
        Call<PaymentMethodListResponse> call = apiService.create(PaymentMethodService.class).listPaymentMethods(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<PaymentMethodListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure gives the listener an EmptyResult without a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }

            }

            @Override
            public void onSuccess(retrofit2.Response<PaymentMethodListResponse> response) {
                hideProgress();
                PaymentMethodListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }
}
