/*
 * Loads a page of active chemists, narrowed by an optional approval filter, and returns the page
 * data to a ResultListener. setFilter stores the filter, and load builds fresh search criteria on
 * each call. The criteria combine the inherited pageNumber and recordsPerPage fields with the
 * filter's status, market and ValneTro. A response field list is also set. The callback sends the
 * body to handleListResponse. That handler requires data and a content list, calls updatePaging
 * and then passes the whole page data to the listener. Failures show a dialog and send an
 * EmptyResult.
 */
package app.chemist2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;

import app.search.ChemistApprovalFilter;

import app.support.ApiClientFactory;

import api.ChemistService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import exception.MissingDataException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ChemistList extends BaseTask {

    /**
     * Tag for this task's results, derived from the class name hash.
     */
    public static Integer requestCode = ChemistList.class.getName().hashCode();

    /**
     * Null until setFilter is called; with no filter, only the active flag, paging values and
     * response fields are sent.
     */
    private ChemistApprovalFilter filter;

    public ChemistList(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(ChemistListResponse r) {
        try {
            checkResponse(r);
            ChemistListResponseData data = r.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");

            // A null content list is an error, while an empty list passes and is delivered as an
            // empty page.
            if (data.getContent() == null) throw new MissingDataException(errorContext, "List");

            // Paging is updated before the listener runs, so paging state already reflects this
            // page when the listener is notified.
            updatePaging(data); // set data records for pagination

            // The whole data object is forwarded, not just the list, so the listener also gets
            // whatever paging details the data carries.
            if (listener != null) listener.onResult(new ApiResponse(data, requestCode));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
        }
    }

    public void setFilter(ChemistApprovalFilter filter) {
        this.filter = filter;
    }

    /**
     * Overrides the base load; the criteria are rebuilt from current fields each time, so changing
     * the page number or filter and calling load again issues a new query.
     */
    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Restricts results to active chemists whatever the filter says.
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            // The status is copied as given, so a filter with a null status leaves the approval
            // filter unset.
            criteria.setApproveFilter(filter.getStatus());
            if (filter.getMarket() != null) {
                // The one selected market becomes a one-element list; singletonList returns an
                // immutable list.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // A ValneTro is sent only when the filter carries one, by its id.
            if (filter.getValneTro() != null) {
                criteria.setValneTroId(filter.getValneTro().getId());
            }
        }
        // Nested parentheses pick sub-fields of a related object, as in
        // ValneTro(Id,Name,PriceList(Id)).
        criteria.setResponseFields("Id,Name,Code,SecondaryCode,Address,Mobile,Phone,Email,ValneTro(Id,Name,PriceList(Id)),Latitude,Longitude,Image,ChemistMarketList(Id,Market(Id,Code,Name,ParentList(Id),EffectiveSalesCenter(Id))),ChemistProductLineList(Id,ProductLine(Id,Name)),ChemistSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),SalesCenter(Id),DistributionRoute(Id,Name),Balance,CreditLimit,ProductPriceList(Id),IsApproved,CanEdit,CanApprove");
        // The request carries the field list set just above.
        Call<ChemistListResponse> apiCall = apiService.create(ChemistService.class).listChemists(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<ChemistListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<ChemistListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
