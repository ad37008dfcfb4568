/*
 * Loads the list of active weekend requests, either for the signed-in user or for that user's
 * subordinates, filtered by approval keyword and year. load sets the owner condition from scope
 * and the optional filter fields on a SearchCriteriaDTO, then queues the Retrofit call.
 * handleListResponse forwards the content list or reports an EmptyResult with an error dialog.
 * Both kinds of result are tagged with requestCode.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendRequestListResponse;
import com.dalveno.generic.response.WeekendRequestListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.WeekendRequestApi;

import app.search.SimpleDateQuery;
import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class WeekendRequestListLoader extends BaseTask {

    public static Integer requestCode = WeekendRequestListLoader.class.getName().hashCode();
    /**
     * Optional. When null, no approval or year condition is sent.
     */
    private SimpleDateQuery filter;
    /**
     * The default 0 lists the user's own requests. Only 1 and 2 switch to subordinates.
     */
    private int scope = 0;

    public WeekendRequestListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * No paging is updated here, and the whole content list is forwarded as received.
     */
    private void handleListResponse(WeekendRequestListResponse response) {
        try {
            checkResponse(response);
            WeekendRequestListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<WeekendRequestDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // successful
            if (listener != null) {
                listener.onResult(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void setFilter(SimpleDateQuery filter) {
        this.filter = filter;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // scopes 1 and 2 list the subordinates' requests instead of the user's own
        if (scope == 1 || scope == 2) {
            dto.setSubOrdinatesOnly(true);
        } else {
            // Any other scope value, including negatives, limits the list to the signed-in user.
            dto.setUserId(UserSession.getUserId(context));
        }
        if (filter != null) {
            dto.setApproveFilter(filter.getKeyword());
            // Only the year of this date is sent. Its month and day are ignored.
            Calendar date = filter.getDate();
            if (date != null) {
                dto.setYear(date.get(Calendar.YEAR));
            }
            dto.setApproveFilter(filter.getKeyword());
        }
        // No page number or page size is set on this request, unlike the loaders that page their
        // results.
        Call<WeekendRequestListResponse> apiCall = apiService.create(WeekendRequestApi.class).getList(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<WeekendRequestListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure, progress is hidden and an EmptyResult is sent, with no
                // dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<WeekendRequestListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
