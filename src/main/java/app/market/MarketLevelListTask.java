/*
 * Fetches the market levels for the signed-in user's organization and passes the list to the
 * listener. load reads the user from UserSession to find the organization id, then builds and
 * enqueues the call with progress shown. The callback hides progress and either sends an
 * EmptyResult on transport failure or hands the body to handleLevelListResponse. That method
 * checks the response and requires a data block and a list; on any exception it shows an error
 * dialog and sends an EmptyResult. Unlike the paged tasks, no search criteria or paging are used.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketLevelListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.FeatureFlags;
import app.support.ApiClientFactory;
import app.support.UserSession;
import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

public class MarketLevelListTask extends BaseTask {
    public static Integer logTag = MarketLevelListTask.class.getName().hashCode();
    public MarketLevelListTask(Context mContext, ResultListener listener) {
        super(mContext, listener);
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        UserDTO user = UserSession.getUser(context);
        // Stays null when no user is stored or the user has no organization, and the request is
        // still sent with that null.
        Long organizationId = null;
        if(user != null){
            BaseEntityDTO organization = user.getOrganization();
            organizationId = organization != null ? organization.getId() : null;
        }
        Call<MarketLevelListResponse> apiCall = apiService
                .create(FeatureFlags.class)
                .getLevelList(organizationId);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<MarketLevelListResponse>(context) {
            @Override
            public void onFailure(Throwable th) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), logTag));
                }
            }

            @Override
            public void onSuccess(retrofit2.Response<MarketLevelListResponse> resp) {
                hideProgress();
                handleLevelListResponse(resp.body());
            }
        });
    }

    private void handleLevelListResponse(MarketLevelListResponse resp) {
        try {
            checkResponse(resp);
            MarketLevelListResponseData responseData = resp.getData();
            if(responseData == null) throw new MissingDataException(errorContext,"Data");
            List<MarketLevelDTO> items = responseData.getList();
            // An empty list passes through to the listener; only a null list is an error.
            if(items == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(items, logTag));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), logTag));
            }
        }
    }
}
