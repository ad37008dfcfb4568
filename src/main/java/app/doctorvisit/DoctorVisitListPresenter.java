/*
 * Pages through doctor visits from the pharma API, narrowed by an optional doctor, a search filter
 * and a mode that picks whose visits are listed. Callers set doctorId, filter and mode through the
 * setters, then call load(). load() reads those values, together with the inherited page number
 * and page size, into a SearchCriteriaDTO. The reply goes through handleResponse, which updates
 * paging from the response data and passes the visit list to the listener; any error or failure
 * yields an EmptyResult instead. The setters only store values, so they must run before load() to
 * affect that request.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.DoctorVisitApi;

import app.search.FullSearchCriteria;
import app.support.ApiClientFactory;
import app.support.UserSession;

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

public class DoctorVisitListPresenter extends BaseTask {

    public static Integer requestId = DoctorVisitListPresenter.class.getName().hashCode();
    /**
     * Optional. When it is null, no keyword, date, market, role or accompany criteria are sent.
     */
    private FullSearchCriteria filter;
    /**
     * Copied into every request as is, including when it is null.
     */
    private Long doctorId;
    /**
     * The default 0 takes the final branch in load(), so without setMode the request carries the
     * UserSession user id. Mode 4, for example, sets subOrdinatesOnly and never sets userId.
     */
    private int mode = 0;

    public DoctorVisitListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * updatePaging runs only after the data and content checks pass, so a failed reply or one with
     * no body never reaches it.
     */
    private void handleResponse(DoctorVisitListResponse response) {
        try {
            checkResponse(response);
            DoctorVisitListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<DoctorVisitDTO> event = data.getContent();
            if (event == null) throw new MissingDataException(errorContext, "List");
            updatePaging(data);
            if (listener != null) listener.onResult(new TaskResult(event, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(FullSearchCriteria filter) {
        this.filter = filter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(true);
        // pageNumber and recordsPerPage come from the base task and are read when load() runs, so
        // the request uses whatever paging the base task holds at that moment.
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordsPerPage);
        request.setDoctorId(doctorId);
        if (filter != null) {
            // Filter fields map one to one. The keyword becomes approveFilter, the start and end
            // dates are formatted by DateUtils, the organization's owner id becomes a one-element
            // market id list, the product's id becomes userRoleId, and the channel's value becomes
            // withAccompany.
            request.setApproveFilter(filter.getKeyword());
            request.setFromDate(DateUtils.formatDate(filter.getStartDate()));
            request.setToDate(DateUtils.formatDate(filter.getEndDate()));
            if (filter.getOrganization() != null)
                request.setMarketIdList(Collections.singletonList(filter.getOrganization().getOwnerId()));
            if (filter.getProduct() != null) request.setUserRoleId(filter.getProduct().getId());
            if (filter.getChannel() != null)
                request.setWithAccompany(filter.getChannel().getValue());
        }
        // Modes 4 and 5 list subordinates' visits, mode 1 sets no user filter, others list the current user's visits
        if (mode == 4 || mode == 5)
            request.setSubOrdinatesOnly(true);
        else if (mode == 1) {
            // Both fields are explicitly set to null, so mode 1 sends neither a user restriction
            // nor a subordinate restriction.
            request.setUserId(null);
            request.setSubOrdinatesOnly(null);
        } else request.setUserId(UserSession.getUserId(context));
        // Descending order is fixed for every mode and every filter.
        request.setSortOrder("desc");
        // Names in parentheses select sub-fields of related objects; for example,
        // Doctor(Id,Name,DoctorBrandList(...)) asks for the doctor's id, name and brand list. The
        // string is built by concatenation, so a missing comma or parenthesis at a fragment
        // boundary changes the whole selection.
        request.setResponseFields("Id," +                                   // doctor visit ID
                "Doctor(Id,Name,DoctorBrandList(Id,ProductBrand(Id,Name)))," +
                "Institute(Id,Name)," +
                "User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank)))," +
                "VisitedAt,ScheduledOn,Shift(Id,Name),Market(Id,Name),Chamber(Id,Name)," +
                "IsApproved,Remarks,AccompanyWithList(Id,User(Id,Name)),DetailList(Id," +
                "PromotionType,Brand(Id,Name),Product(Id,Name),Quantity," +
                "DoctorVisitType(Id,Name)),PromisedBrandList(Id,Brand(Id,Name))");
        Call<DoctorVisitListResponse> call = api.create(DoctorVisitApi.class).listDoctorVisits(request);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorVisitListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<DoctorVisitListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
