/*
 * Sends a search for today to the DMS dashboard service and hands the answer to the listener under
 * requestId. Type 0 asks for the user's subordinates only, and any other type asks for the session
 * user's own figures. Call setType before load, because load reads the type to build the search
 * and handleResponse stamps the same type on the data; the type is 0 if setType is never called.
 * An error in the body shows a dialog and yields an EmptyResult, while a transport failure yields
 * the EmptyResult without a dialog here.
 */
package dms;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.CalmeLiaCountAndAmountDTO;
import com.dalveno.generic.response.CalmeLiaCountAndAmountResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.DashboardService;

import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import util.DateUtils;
import util.DialogUtils;

/**
 * Today's DMS order count and amount, of the user's team (type 0) or the user's own (type 1). The
 * answer carries the type it was asked for.
 */
public class DmsOrderCountRequest extends BaseTask {

    /**
     * The hash of the class name tags this task's results so a shared listener can tell them from
     * other tasks' results.
     */
    public static Integer requestId = DmsOrderCountRequest.class.getName().hashCode();

    private int type;

    public DmsOrderCountRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void handleResponse(CalmeLiaCountAndAmountResponse response) {
        try {
            checkResponse(response);
            CalmeLiaCountAndAmountDTO data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The type is stamped on the data so that a listener running both kinds of request can
            // tell which answer this is.
            data.setType(type);
            if (listener != null) listener.onResult(new ApiResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            // The listener always gets an answer, even after an error, so a caller waiting on both
            // types still completes.
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDmsApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only 0 selects the subordinates branch; every other value falls to the user-id branch.
        if (type == 0) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // The from and to dates are both today, so the range covers a single day.
        criteria.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        criteria.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        Call<CalmeLiaCountAndAmountResponse> call = apiService.create(DashboardService.class).fetchDmsOrderCountAndAmount(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CalmeLiaCountAndAmountResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<CalmeLiaCountAndAmountResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
