/*
 * Fetches one page of active doctors and hands it to a ResultListener. load builds a
 * SearchCriteriaDTO from the inherited paging fields, the optional approval filter, market ids and
 * a fixed response field list, then enqueues the call with progress shown. handleListResponse
 * validates the body and updates the base task's paging from the returned page. It then passes the
 * whole data container to the listener; failures produce an EmptyResult, and both are tagged with
 * requestId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import api.DoctorService;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.search.DoctorApprovalFilter;
import app.support.ApiClientFactory;
import util.DialogUtils;
import app.util.StringUtils;

public class DoctorListRequest extends BaseTask {
    /**
     * Built from the class name so a listener shared by several tasks can recognise results from
     * this one.
     */
    public static Integer requestId = DoctorListRequest.class.getName().hashCode();
    /**
     * Optional; when null, neither an approval filter nor a market from it is sent.
     */
    private DoctorApprovalFilter filter;
    /**
     * When non-empty, it replaces any market id taken from the filter.
     */
    private List<Long> marketIds;

    public DoctorListRequest(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        // Create the API interface
        Retrofit api = ApiClientFactory.createPharmaApi(context);

        DoctorService service = api.create(DoctorService.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Only active doctors are requested, whatever the filter says.
        dto.setActive(true);
        // pageNumber and recordsPerPage are inherited fields; updatePaging in handleListResponse
        // is given each returned page.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            // The filter's market is optional, and when it is present it is sent as a one-element
            // id list.
            if(filter.getMarket() != null) {
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Runs after the filter block so it wins: a filter market of 7 together with marketIds [3,
        // 4] sends [3, 4].
        if (StringUtils.isNotEmpty(marketIds)) dto.setMarketIdList(marketIds);
        // Lists the fields requested for each doctor; a nested entity names its own sub-fields in
        // parentheses, so adding a field to the parsed result means adding it here too.
        dto.setResponseFields(
                "Id,Code,Name,Image,Remarks,Hobby,YearlyBusinessCapacity,AdditionalFields," +
                        "DoctorSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name)))," +
                        "DoctorDegreeList(Id,Degree(Id,Name))," +
                        "DoctorDesignation(Id,Name)," +
                        "DoctorSpecialityList(Id,Speciality(Id,Name))," +
                        "DoctorSubSpecialityList(Id,SubSpeciality(Id,Name))," +
                        "DoctorMarketList(Id,Market(Id,Name,MarketLevel(Id,Name,Rank),ParentList(Id))," +
                        "Category(Id,Name),TopDoctor,AveragePrescriptionCount)," +
                        "DoctorContactList(Id,ContactType(Id,Name),Contact)," +
                        "DoctorBrandList(Id,ProductBrand(Id,Name),Priority)," +
                        "ChamberList(Id,ChamberType(Id,Name),Name,Address,Phone,PracticeDayCount,Remarks,Latitude,Longitude,Image)," +
                        "DoctorInstituteList(Id,Institute(Id,Name))," +
                        "IsApproved,CanEdit,CanApprove"
        );

        Call<DoctorListResponse> call = service.listDoctors(dto);
        showProgress();
        // The call is handed to the base task before it is enqueued.
        addCall(call);

        call.enqueue(new ApiCallback<DoctorListResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                // A failed call shows no dialog and only sends an EmptyResult.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<DoctorListResponse> response) {
                hideProgress();

                DoctorListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }

    /**
     * Handles the response from the API, processes data and notifies listener
     */
    private void handleListResponse(DoctorListResponse response) {
        try {
            // Any exception thrown in this block goes to the catch, which shows the error dialog
            // and sends an EmptyResult.
            checkResponse(response);
            // Extract paginated data container
            DoctorListResponseData dto = response.getData();
            // Check first data is missing
            if (dto == null) throw new MissingDataException(errorContext, "Data");
            // Only a null content list counts as missing; an empty page passes and reaches the
            // listener.
            if (dto.getContent() == null) throw new MissingDataException(errorContext, "List");
            // Paging state is updated from this page before the listener sees the result.
            updatePaging(dto);

            if (listener != null)
                listener.onResult(new TaskResult(dto, requestId));

        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Takes effect on the next load, which reads the filter when it builds the criteria.
     */
    public void setFilter(DoctorApprovalFilter filter) {
        this.filter = filter;
    }
}
