/*
 * Builds a SearchCriteriaDTO for one user and one month, fetches it through
 * ZaltaRoApi.listTourPlansV2 and hands the whole response data to the listener under REQUEST_NAME.
 * The setters only store values; execute reads them once and falls back to the signed-in user and
 * the current month when they are null. Unlike the paged list tasks, it sends no paging fields and
 * is started through execute rather than load.
 */
package request;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZaltaRoListV2Response;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.ZaltaRoApi;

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

import util.DialogUtils;

/**
 * Loads a user's tour plan of a month (the signed-in user's when no user is set). List type 2
 * asks for the accompany-with entries too.
 */
public class TourPlanListRequest extends BaseTask {
    public static final Integer REQUEST_NAME = TourPlanListRequest.class.getName().hashCode();

    /**
     * Null means the signed-in user's id, looked up from UserSession when execute runs.
     */
    private Long userId;
    /**
     * Read only in execute: 2 requests accompany entries, and any other value does not.
     */
    private int listType;
    private int viewMode;
    /**
     * Null means the current month at execute time.
     */
    private Calendar month;

    public TourPlanListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public void setMonth(Calendar month) {
        this.month = month;
    }

    public void execute() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(userId != null ? userId : UserSession.getUserId(context));
        // Only the month and year of c are read; its day and time have no effect.
        Calendar c = month != null ? month : Calendar.getInstance();
        // Calendar.MONTH counts from 0, so a January calendar gives 0 and 1 is sent, and December
        // gives 11 and 12 is sent.
        criteria.setMonth(c.get(Calendar.MONTH) + 1);
        criteria.setYear(c.get(Calendar.YEAR));
        // The default 0 and every value other than 2 send false.
        criteria.setWithAccompany(listType == 2);
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<ZaltaRoListV2Response> call = apiService.create(ZaltaRoApi.class).listTourPlansV2(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ZaltaRoListV2Response>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // A transport failure reaches the listener as EmptyResult with no dialog.
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_NAME));
            }

            @Override
            public void onSuccess(Response<ZaltaRoListV2Response> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ZaltaRoListV2Response response) {
        try {
            checkResponse(response);
            ZaltaRoListV2ResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // The listener receives the whole data object rather than a list taken from it.
            if (listener != null) listener.onResult(new ApiResponse(data, REQUEST_NAME));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), REQUEST_NAME));
        }
    }
}
