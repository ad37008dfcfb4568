/*
 * Retrieves per-brand counts for the ProductBrandDcrCalendar endpoint of the pharma API and passes
 * the response data object to a ResultListener. The filter set through setFilter() supplies the
 * approve keyword, the formatted start and end dates and an optional organization, which load()
 * combines with the inherited paging into a SearchCriteriaDTO. The call is registered, enqueued
 * and bracketed by showProgress and hideProgress. handleResponse accepts the reply only when both
 * the data and its content are non-null; every other outcome, including a transport failure, gives
 * the listener an EmptyResult.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DoctorVisitApi;

import app.search.DateHierarchyCriteria;
import app.support.ApiClientFactory;

import exception.MissingDataException;

import java.util.Collections;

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

public class ProductBrandDcrCalendarPresenter extends BaseTask {

    public static Integer requestId = ProductBrandDcrCalendarPresenter.class.getName().hashCode();
    /**
     * Optional. Without it the request is limited by paging alone.
     */
    private DateHierarchyCriteria filter;

    public ProductBrandDcrCalendarPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProductBrandDcrCalendarListResponse response) {
        try {
            checkResponse(response);
            ProductBrandDcrCalendarListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            if (data.getContent() == null) throw new MissingDataException(errorContext, "Details");
            // The listener gets the wrapper object, which keeps any fields beside the content
            // available. A non-null but empty content list passes the check.
            if (listener != null) listener.onResult(new TaskResult(data, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void setFilter(DateHierarchyCriteria filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        // Like the two summary presenters, this request sets no active flag and no user id, and
        // the result does not feed updatePaging.
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            request.setApproveFilter(filter.getKeyword());
            request.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            request.setToDate(DateUtils.formatDate(filter.getEndDate()));
            // When an organization is present, its owner id is sent as a one-element market id
            // list; otherwise no market list is sent.
            if (filter.getOrganization() != null)
                request.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
        }
        // Asks for each row's id, the product brand's id and name, and its count.
        request.setResponseFields("Id,ProductBrand(Id,Name),Count");
        Call<ProductBrandDcrCalendarListResponse> call = api.create(DoctorVisitApi.class).getProductBrandDcrCalendar(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductBrandDcrCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<ProductBrandDcrCalendarListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
