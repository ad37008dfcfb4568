/*
 * Sends a new market to the pharma API and reports the id the server assigns. addMarket enqueues
 * the call with progress shown. A transport failure shows an error dialog with the throwable's
 * message and sends an EmptyResult. A response goes through handleAddResponse, which checks it and
 * requires both a data block and an id before passing the Long id to the listener; any failure
 * there also shows a dialog and sends an EmptyResult.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.FeatureFlags;
import app.support.ApiClientFactory;
import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;

import util.DialogUtils;

public class MarketAddTask extends BaseTask {
    public static Integer logTag = MarketAddTask.class.getName().hashCode();

    public MarketAddTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    /**
     * The DTO is passed to add unchanged; nothing here checks its fields before sending.
     */
    public void addMarket(MarketDTO marketDTO){
        Call<BaseAddResponse> apiCall = ApiClientFactory
                .createPharmaApi(context)
                .create(FeatureFlags.class)
                .add(marketDTO);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                // Unlike the other market tasks in this package, a transport failure here shows a
                // dialog as well as sending an EmptyResult.
                DialogUtils.showDialog(context, R.string.dialog_title_error, th.getMessage());
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<BaseAddResponse> resp) {
                hideProgress();
                handleAddResponse(resp.body());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse resp) {
        try {
            checkResponse(resp);
            BaseAddResponseData responseData = resp.getData();
            if(responseData == null) throw new MissingDataException(errorContext,"Data");
            Long id = responseData.getId();
            // A data block without an id counts as missing details, so the listener never receives
            // a null id.
            if(id == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(id, logTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), logTag));
            }
        }
    }
}
