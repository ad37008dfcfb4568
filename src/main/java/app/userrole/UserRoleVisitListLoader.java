/*
 * Fetches active user roles together with their visit details and reports them to a
 * ResultListener. load requests only Id and Name through listWithDetails, shows progress,
 * registers the call with the base task and enqueues it. On failure the listener gets an
 * EmptyResult; on success handleVisitListResponse checks the body first. Each result carries
 * requestTag, which lets a listener shared by several tasks tell these results apart.
 */
package app.userrole;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import api.UserRoleApi;

import app.support.ApiClientFactory;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * User role with visits list loader
 */
public class UserRoleVisitListLoader extends BaseTask {

    /**
     * Hash of the fully qualified class name, fixed for the class and shared by all instances.
     */
    public static Integer requestTag = UserRoleVisitListLoader.class.getName().hashCode();

    public UserRoleVisitListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }


    /**
     * Rejects a null data block and also a null content list, reported as missing "Details". Any
     * exception here, including from checkResponse, shows an error dialog with its message and
     * ends in an EmptyResult, so the listener hears back on every path.
     */
    private void handleVisitListResponse(UserRoleVisitWithListResponse response) {
        try {
            checkResponse(response);
            UserRoleVisitWithListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<UserRoleDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }


    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Only Id and Name are requested, unlike the plain role list, which also asks for Rank.
        searchCriteria.setResponseFields("Id,Name");
        Call<UserRoleVisitWithListResponse> call = apiService.create(UserRoleApi.class).listWithDetails(searchCriteria);
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<UserRoleVisitWithListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden before the listener runs, so a listener that opens new UI
                // does not race the progress indicator.
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));

            }

            @Override
            public void onSuccess(Response<UserRoleVisitWithListResponse> response) {
                hideProgress();
                handleVisitListResponse(response.body());
            }
        });
    }
}
