/*
 * Fetches active user roles from the pharma API and reports them to a ResultListener. load builds
 * the search criteria, shows progress, registers the call with the base task and enqueues it. The
 * callback hides progress and either passes the body to handleListResponse or reports an
 * EmptyResult. Every result sent here carries requestTag, so a listener can tell this task's
 * results from others.
 */
package app.userrole;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleListResponseData;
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
 * User role list loader
 */
public class UserRoleListLoader extends BaseTask {

    /**
     * Hash of the fully qualified class name, so it is the same for all instances of this loader.
     */
    public static Integer requestTag = UserRoleListLoader.class.getName().hashCode();

    public UserRoleListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * On success the content list is passed on, even if it is null. A failed checkResponse or a
     * null data block shows an error dialog with the exception message and then reports an
     * EmptyResult, so the listener still gets a reply.
     */
    private void handleListResponse(UserRoleListResponse response) {
        try {
            checkResponse(response);
            UserRoleListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<UserRoleDTO> list = data.getContent();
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
        // Asks the server to return only these three fields of each role.
        searchCriteria.setResponseFields("Id,Name,Rank");
        Call<UserRoleListResponse> call = apiService.create(UserRoleApi.class).list(searchCriteria);
        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<UserRoleListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Progress is hidden before the listener is told on both the failure and the
                // success path.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<UserRoleListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }
}
