/*
 * Loads one user's visit, prescription and order counts for a single day from the pharma API and
 * reports them to a ResultListener as a TaskResult tagged with requestId. Callers set the user id
 * and the date, then call load. load builds the search criteria, shows progress, registers the
 * call with BaseTask and enqueues it. Success hands the body to handleSummaryResponse, which
 * unwraps the summary DTO, and each failure path reports an EmptyResult instead.
 */
package visitsummary;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;

import app.support.ApiClientFactory;

import api.VisitPrescriptionSummaryService;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;

public class VisitSummaryPresenter extends BaseTask {

    public static Integer requestId = VisitSummaryPresenter.class.getName().hashCode();

    /**
     * Both values must be set before load, because they are read only when the criteria are built.
     */
    private Long userId;
    private Calendar date;

    public VisitSummaryPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setUserId(userId);
        // The same formatted date is used as both bounds, so the requested range starts and ends
        // on that one day.
        criteria.setFromDate(DateUtils.formatDate(date));
        criteria.setToDate(DateUtils.formatDate(date));
        // Names the response fields requested: the id plus visit count, prescription count, order
        // count and order amount.
        criteria.setResponseFields("Id,DoctorVisitCount,PrescriptionCount,OrderCount,OrderAmount");
        Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> call = apiService.create(VisitPrescriptionSummaryService.class).getVisitPrescriptionAndOrderCountSummary(criteria);
        // Progress is shown before the call is enqueued, and both callbacks hide it before
        // reporting.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<VisitPrescriptionAndOrderCountOfUserSummaryResponse>(context) {
            @Override
            public void onSuccess(Response<VisitPrescriptionAndOrderCountOfUserSummaryResponse> response) {
                VisitSummaryPresenter.this.hideProgress();
                VisitPrescriptionAndOrderCountOfUserSummaryResponse r = response.body();
                handleSummaryResponse(r);
            }

            @Override
            public void onFailure(Throwable throwable) {
                VisitSummaryPresenter.this.hideProgress();
                if(VisitSummaryPresenter.this.listener != null) VisitSummaryPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        });
    }

    private void handleSummaryResponse(VisitPrescriptionAndOrderCountOfUserSummaryResponse response) {
        try {
            // An exception from checkResponse, or a missing Data or summary layer, is caught
            // below. Its message is shown in an error dialog and the listener receives an
            // EmptyResult.
            checkResponse(response);
            VisitPrescriptionAndOrderCountOfUserSummaryResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(errorContext, "Data");
            VisitPrescriptionAndOrderCountDTO organizationDTO = responseData.getSummary();
            if (organizationDTO == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(organizationDTO, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
