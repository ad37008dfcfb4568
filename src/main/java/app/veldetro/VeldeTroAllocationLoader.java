/*
 * Fetches one page of pending allocation records for the signed-in user, optionally narrowed to a
 * month and year, and hands the result to a ResultListener. load builds a SearchCriteriaDTO from
 * the inherited paging fields and the optional filter, then queues the Retrofit call. Its callback
 * passes the body to handleListResponse, which validates the data before reporting. The listener
 * receives either the whole response data or an EmptyResult, and both are tagged with requestCode.
 */
package app.veldetro;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VeldeTroAllocationListResponse;
import com.dalveno.generic.response.VeldeTroAllocationListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import api.VeldeTroApi;

import app.model.enums.ApprovalStatus;
import app.search.VeldeTroAllocationFilter;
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

public class VeldeTroAllocationLoader extends BaseTask {

    /**
     * Derived from the class name, so every result this task sends carries the same tag. A
     * listener shared by several tasks can use it to tell this task's results apart.
     */
    public static Integer requestCode = VeldeTroAllocationLoader.class.getName().hashCode();
    /**
     * Optional. When it is null or has no date, load sends no month or year.
     */
    private VeldeTroAllocationFilter calendar;

    public VeldeTroAllocationLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object or content list throws MissingDataException, which the catch block
     * turns into an error dialog plus an EmptyResult. An exception thrown by the listener inside
     * the try lands there too, so the listener would then get a second, empty result.
     */
    private void handleListResponse(VeldeTroAllocationListResponse response) {
        try {
            checkResponse(response);
            VeldeTroAllocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "List");
            }
            // successful
            updatePaging(data);
            // Paging state is updated before the listener is told, and only on this success path.
            if (listener != null) {
                listener.onResult(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void setCalendar(VeldeTroAllocationFilter calendar) {
        this.calendar = calendar;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(Boolean.TRUE);
        dto.setUserId(UserSession.getUserId(context));
        // Only allocations still pending approval are requested.
        dto.setApproveFilter(ApprovalStatus.PENDING.getName());
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        // Asks the server for just these fields of each record, including the nested product
        // fields.
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        if (calendar != null && calendar.getDate() != null) {
            // Calendar.MONTH is zero-based, so a March date gives 2 and is sent as 3.
            dto.setMonth(calendar.getDate().get(Calendar.MONTH) + 1);
            dto.setYear(calendar.getDate().get(Calendar.YEAR));
        }
        Call<VeldeTroAllocationListResponse> apiCall = apiService.create(VeldeTroApi.class).getAllocationList(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<VeldeTroAllocationListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure shows no dialog here. It only hides progress and reports an
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<VeldeTroAllocationListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
