/*
 * Fetches one month's TaDa and mileage summary for the session user, narrowed by an optional
 * ReportLookup filter. setFilter stores the filter, and load reads it to fill the keyword, month,
 * year and market of a SearchCriteriaDTO before enqueueing the call. handleResponse requires the
 * data block and the summary inside it, then passes the summary DTO to the listener. Failures show
 * an error dialog where the checks fail and always reach the listener as an EmptyResult tagged
 * with requestKey.
 */
package app.expense2;

import android.content.Context;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimSummaryResponse;
import com.dalveno.generic.response.ExpenseClaimSummaryResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.Collections;

import api.ExpenseClaimApi;

import exception.MissingDataException;

import app.search.ReportLookup;
import app.support.ApiClientFactory;
import app.support.UserSession;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ExpenseClaimSummaryLoader extends BaseTask {
    /**
     * Result tag from the class name's hash, shared by the summary result and any EmptyResult.
     */
    public static Integer requestKey = ExpenseClaimSummaryLoader.class.getName().hashCode();
    /**
     * Set through setFilter before load. When null, no keyword, month, year or market is sent.
     */
    private ReportLookup filter;

    public ExpenseClaimSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The user id always comes from the session, whatever the filter holds. Paging fields are not
     * set for this request.
     */
    public void load(int roleType) {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getKeyword());
            // A filter without a date sends neither month nor year.
            if (filter.getDate() != null) {
                // Calendar.MONTH counts from zero, so the + 1 sends a month from 1 to 12: a date
                // in March gives MONTH 2, and 3 is sent.
                searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
                searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            }
            if (filter.getOrganization() != null) {
                // Sends a one-element market list holding the organization's owner id.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            }
        }
        searchCriteria.setUserId(UserSession.getUserId(context));
        // Asks for the per-day rows (date, Ta, Da, mileage expense), the monthly allowance list
        // and the four totals. Any other fields of the summary arrive unset.
        searchCriteria.setResponseFields("Id,DailyList(Id,Date,Ta,Da,MileageExpense),MonthlyAllowanceList(Id,Name,Allowance),TotalTa,TotalDa,TotalMileageExpense,TotalAmount");
        Call<ExpenseClaimSummaryResponse> call = api.create(ExpenseClaimApi.class).getMonthlyTaDaAndMileage(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseClaimSummaryResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
                }
            }

            @Override
            public void onSuccess(Response<ExpenseClaimSummaryResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The listener receives the MonthlyTaDaAndMileageSummaryDTO from
     * getMonthlyTaDaAndMileageOfUser, not the wrapper. A null summary is reported as "Details".
     */
    private void handleResponse(ExpenseClaimSummaryResponse response) {
        try {
            // validation
            checkResponse(response);
            // data
            ExpenseClaimSummaryResponseData data = response.getData();
            if (data == null) {
                // data missing
                throw new MissingDataException(errorContext, "Data");
            }
            // summary
            MonthlyTaDaAndMileageSummaryDTO summary = data.getMonthlyTaDaAndMileageOfUser();
            if (summary == null) {
                // details missing
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse(summary, requestKey));
            }
        } catch (Exception e) {
            // Shows the exception message in an error dialog, then notifies the listener with an
            // EmptyResult.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestKey));
            }
        }
    }

    /**
     * Only the next load reads the filter. A request already enqueued keeps the criteria it was
     * built with.
     */
    public void setFilter(ReportLookup filter) {
        this.filter = filter;
    }
}
