/*
 * Loads one page of active doctors from DoctorService.listDoctorsForSurvey, narrowed by an
 * optional approval filter and market list. Callers set the filter and market ids first and then
 * call load. load builds a SearchCriteriaDTO from them plus the paging fields of BaseTask and
 * enqueues the request. handleListResponse rejects a response without data or content, updates
 * BaseTask's paging from the data and then hands the whole DoctorListResponseData to the listener;
 * errors produce a dialog and an EmptyResult. The filter and market ids stay on the instance, so
 * later load calls reuse them until they are changed.
 */
package app.doctor;

import android.content.Context;

import api.DoctorService;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import app.search.DoctorApprovalFilter;

import app.support.ApiClientFactory;

import util.DialogUtils;
import app.util.StringUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorListTask extends BaseTask {
    public static Integer requestTag = DoctorListTask.class.getName().hashCode();
    private DoctorApprovalFilter filter;
    /**
     * Held until replaced, so every later load call sends the same list.
     */
    private List<Long> marketIds;


    public DoctorListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(DoctorListResponse response) {
        try {
            checkResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // An empty content list passes; only a null one is rejected, as "List".
            if (data.getContent() == null) {
                throw new MissingDataException(errorContext, "List");
            }
            // Paging is updated before the listener runs, so the listener is called after BaseTask
            // has taken in this page's paging data.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new ApiResponse(data, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context,
                    R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }
        }
    }

    /**
     * A null filter sends no approval filter or market restriction.
     */
    public void setFilter(DoctorApprovalFilter filter) {
        this.filter = filter;
    }

    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Every request asks for active doctors only; the filter cannot turn this off.
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            criteria.setApproveFilter(this.filter.getApproveFilter());
            if (filter.getMarket() != null) {
                // The filter carries at most one market and sends it as a one-element list: a
                // filter with market id 7 yields [7], unless setMarketIds supplied a list that the
                // next line accepts.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // explicitly set market ids take precedence over the filter's market
        if (StringUtils.isNotEmpty(marketIds)) criteria.setMarketIdList(marketIds);
        // Comma-separated list of the fields the server should return, with the fields of related
        // records in parentheses, as in ChamberList(Id,...,Image). Every concatenated piece ends
        // in a comma except CanApprove, so a new field needs its own separator.
        criteria.setResponseFields(
                "Id," +
                        "Code," +
                        "Name," +
                        "Image," +
                        "Remarks," +
                        "Hobby," +
                        "YearlyBusinessCapacity," +
                        "AdditionalFields," +
                        "DoctorSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),"
                        + "DoctorDegreeList(Id,Degree(Id,Name)),DoctorDesignation(Id,Name),DoctorSpecialityList(Id,Speciality(Id,Name)),DoctorSubSpecialityList(Id,SubSpeciality(Id,Name)),DoctorMarketList(Id,Market(Id,Name,MarketLevel(Id,Name,Rank),ParentList(Id)),Category(Id,Name),TopDoctor,AveragePrescriptionCount),DoctorContactList(Id,ContactType(Id,Name),Contact),DoctorBrandList(Id,ProductBrand(Id,Name),Priority),ChamberList(Id,ChamberType(Id,Name),Name,Address,Phone,PracticeDayCount,Remarks,Latitude,Longitude,Image),DoctorInstituteList(Id,Institute(Id,Name))," +
                        "IsApproved," +
                        "CanEdit," +
                        "CanApprove"
        );
        Call<DoctorListResponse> call = apiService.create(DoctorService.class).listDoctorsForSurvey(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorListResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                if (listener != null) listener.onResult(new ApiResponse(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<DoctorListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

        });
    }


}
