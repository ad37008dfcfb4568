/*
 * Fetches the signed-in user's product usage report, with allocated, used and remaining amounts,
 * optionally for one month and year. load builds a SearchCriteriaDTO from the inherited paging
 * fields and the optional filter, then queues the Retrofit call. The callback passes the body to
 * handleReportResponse, which checks the data and content. The listener receives the whole
 * response data or an EmptyResult, tagged with requestCode.
 */
package app.veldetro;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VeldeTroUsageReportResponse;
import com.dalveno.generic.response.VeldeTroUsageReportResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.VeldeTroApi;

import app.search.VeldeTroUsageFilter;
import app.support.ApiClientFactory;
import app.support.UserSession;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class VeldeTroUsageLoader extends BaseTask {

    /**
     * A hash of the class name, so results from this task can be told apart in a shared listener.
     */
    public static Integer requestCode = VeldeTroUsageLoader.class.getName().hashCode();

    /**
     * Optional. When it is null or has no date, the request carries no month or year.
     */
    private VeldeTroUsageFilter calendar;

    public VeldeTroUsageLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the allocation loader, this handler does not update paging, even though load sends a
     * page number and size. Missing data or content produces an error dialog and an EmptyResult.
     */
    private void handleReportResponse(VeldeTroUsageReportResponse response) {
        try {
            checkResponse(response);
            VeldeTroUsageReportResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // successful
            if (listener != null)
                listener.onResult(new ApiResponse(data, requestCode));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null)
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void setCalendar(VeldeTroUsageFilter calendar) {
        this.calendar = calendar;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        dto.setUserId(UserSession.getUserId(context));
        // Requests the usage columns Allocated, Used and Remaining for each product instead of a
        // single quantity.
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Allocated,Used,Remaining");
        if (calendar != null && calendar.getDate() != null) {
            // Calendar.MONTH is zero-based, so a December date gives 11 and is sent as 12.
            dto.setMonth(calendar.getDate().get(Calendar.MONTH) + 1);
            dto.setYear(calendar.getDate().get(Calendar.YEAR));
        }
        Call<VeldeTroUsageReportResponse> apiCall = apiService.create(VeldeTroApi.class).getUsageReport(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<VeldeTroUsageReportResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure, progress is hidden and an EmptyResult is sent, with no
                // dialog shown here.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<VeldeTroUsageReportResponse> response) {
                hideProgress();
                handleReportResponse(response.body());
            }
        });
    }
}
