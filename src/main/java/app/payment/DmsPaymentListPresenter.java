/*
 * Loads one page of DMS payments for a chemist, narrowed by an optional FilterState, and hands the
 * list to a ResultListener. Callers set chemistId and filter through the setters before load().
 * load() combines them with the inherited pageNumber and recordsPerPage to build the criteria DTO.
 * A good response updates paging through updatePaging and delivers the PaymentDto list. Failures
 * and invalid responses deliver an EmptyResult. All results carry requestId.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.DmsPaymentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.PaymentService;

import app.model.enums.PaymentType;
import app.search.FilterState;
import app.support.ApiClientFactory;

import exception.MissingDataException;

import java.util.Collections;
import java.util.List;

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
import app.util.StringUtils;

public class DmsPaymentListPresenter extends BaseTask {

    public static Integer requestId = DmsPaymentListPresenter.class.getName().hashCode();
    /**
     * Copied into every request's criteria as is, including when it is null.
     */
    private Long chemistId;
    /**
     * When null, no date, market, approval or type criteria are set.
     */
    private FilterState filter;

    public DmsPaymentListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onListResponse(DmsPaymentListResponse response) {
        try {
            checkResponse(response);
            DmsPaymentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<PaymentDto> paymentList = data.getList();
            if (paymentList == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            // Reached only after both the data and the list are confirmed non-null, so an invalid
            // response never calls updatePaging.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(paymentList, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(FilterState filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDmsApi(this.context);
        PaymentListCriteriaDto criteria = new PaymentListCriteriaDto();
        criteria.setPageNumber(this.pageNumber);
        criteria.setRecordsPerPage(this.recordsPerPage);
        criteria.setChemistId(this.chemistId);
        if (filter != null) {
            // Both dates are formatted whenever a filter exists, even if only one of them is set.
            // DateUtils.formatDate decides what a null date becomes.
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if(filter.getProject() != null) {
                // The project's owner id is wrapped in a one-element list, so at most one market
                // id is sent.
                criteria.setMarketIdList(Collections.singletonList(filter.getProject().getOwnerId()));
            }
            if(filter.getStatus() != null) {
                criteria.setApprovalFilter(filter.getStatus());
            }
            // The type string sets the returnAdjustment flag. If it equals
            // PaymentType.RETURN_ADJUSTMENT.getName() the flag is true, and if it equals
            // REGULAR_PAYMENT's name it is false. Any other non-null value leaves the flag unset.
            if(filter.getType() != null) {
                if(StringUtils.isEqual(filter.getType(), PaymentType.RETURN_ADJUSTMENT.getName())){
                    criteria.setReturnAdjustment(true);
                } else if(StringUtils.isEqual(filter.getType(), PaymentType.REGULAR_PAYMENT.getName())){
                    criteria.setReturnAdjustment(false);
                }

            }
        }
        // The call is created only after every criteria field has been filled, because the DTO is
        // sent as the request.
        Call<DmsPaymentListResponse> apiCall = apiService.create(PaymentService.class).listPaymentsByOrgUser(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<DmsPaymentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                DmsPaymentListPresenter.this.hideProgress();
                if (DmsPaymentListPresenter.this.listener != null) {
                    DmsPaymentListPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), DmsPaymentListPresenter.requestId));
                }
            }

            @Override
            public void onSuccess(Response<DmsPaymentListResponse> response) {
                DmsPaymentListPresenter.this.hideProgress();
                DmsPaymentListPresenter.this.onListResponse(response.body());
            }
        });
    }
}
