/*
 * Fetches one page of active surveys, optionally narrowed by doctor, dates, project and approval
 * status, and hands the list to a ResultListener. Callers set the doctor id and filter, which
 * persist on the instance, then call load. load copies them into the criteria with the inherited
 * page number and page size, shows progress, registers the call and enqueues it. On a good reply,
 * handleResponse updates paging from the data block before sending the list. Failures show an
 * error dialog and report an EmptyResult, tagged with loaderId.
 */
package app.survey3;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorListResponse;
import com.dalveno.generic.response.QuavoLorListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.QuavoLorApi;

import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.ApiCallback;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DateUtils;
import util.DialogUtils;
import app.util.StringUtils;

import app.search.Doctor;

/**
 * সার্ভে তালিকা লোডার
 */
public class QuavoLorListLoader extends BaseTask {

    /**
     * Class-name hash shared by all instances and attached to every TaskResult from this class.
     */
    public static Integer loaderId = QuavoLorListLoader.class.getName().hashCode();

    /**
     * Both fields are read on each load call and kept until replaced, so a later load reuses the
     * last values unless they are reset, to null if needed.
     */
    private Doctor filter;
    private Long doctorId;

    public QuavoLorListLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleResponse(QuavoLorListResponse response) {
        try {
            // হেডার চেক করা হচ্ছে
            checkResponse(response);

            // ডাটা চেক করা হচ্ছে
            QuavoLorListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<QuavoLorDTO> list = data.getList();
            // A missing list is reported with the label "Details"; an empty but present list
            // passes and is delivered.
            if (list == null) throw new MissingDataException(errorContext, "Details");

            // পৃষ্ঠা পরিচালনা
            updatePaging(data);

            // চূড়ান্ত ফলাফল চালান
            if (listener != null) {
                listener.onResult(new TaskResult(list, loaderId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    /**
     * ডাক্তার আইডি সেট করুন
     *
     * @param doctorId ডাক্তার আইডি
     */
    public void setDoctorId(Long doctorId) {
        // Takes effect on the next load call; null is allowed and is sent into the criteria as is.
        this.doctorId = doctorId;
    }

    /**
     * ফিল্টার সেট করুন
     *
     * @param filter ফিল্টার
     */
    public void setFilter(Doctor filter) {
        // Takes effect on the next load call; null skips all filter criteria below.
        this.filter = filter;
    }

    /**
     * সার্ভে তালিকা লোড করুন
     */
    @Override
    public void load() {
        // API টাস্ক তৈরি করুন
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // পৃষ্ঠা প্যারামিটার
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        // Set whether or not it is null, unlike the filter fields, which are skipped as a group
        // when the filter is absent.
        dto.setDoctorId(doctorId);
        if (filter != null) {
            // Both dates go through DateUtils.formatDate whenever a filter exists, even if the
            // filter's own dates are unset.
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getProject() != null) {
                // The market filter is a one-element list holding the project's owner id, added
                // only when a project is chosen.
                dto.setMarketIdList(Collections.singletonList(filter.getProject().getOwnerId()));
            }
            // A null or empty status leaves the approval filter unset instead of sending an empty
            // value.
            if (StringUtils.isNotEmpty(filter.getStatus())) {
                dto.setApproveFilter(filter.getStatus());
            }
        }
        Call<QuavoLorListResponse> task = apiService.create(QuavoLorApi.class).listRxSurveys(dto);
        showProgress();
        addCall(task);
        task.enqueue(new ApiCallback<QuavoLorListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                QuavoLorListLoader.this.hideProgress();
                if (QuavoLorListLoader.this.listener != null) {
                    QuavoLorListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<QuavoLorListResponse> response) {
                QuavoLorListLoader.this.hideProgress();
                // Progress is hidden before handling, and the body goes on unchecked into
                // handleResponse's try block.
                QuavoLorListLoader.this.handleResponse(response.body());
            }
        });
    }
}
