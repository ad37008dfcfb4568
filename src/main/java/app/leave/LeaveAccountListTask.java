/*
 * Loads the current user's active leave accounts for the current year and passes the list to a
 * ResultListener. load() fills a SearchCriteriaDTO, builds the leave account service, shows
 * progress, registers the call with the base task and enqueues it. The callback hides progress and
 * either reports EmptyResult on failure or hands the body to handleResponse. That method checks
 * the response, data and list; on any exception it shows an error dialog with the exception
 * message and sends EmptyResult.
 */
package app.leave;

import android.content.Context;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import com.dalveno.generic.response.UserLeaveAccountListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;
import java.util.List;

import api.LeaveAccountService;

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
import retrofit2.Response;

import util.DialogUtils;

public class LeaveAccountListTask extends BaseTask {
    /**
     * Hash of the fully qualified class name, attached to every ApiResponse so a listener can tell
     * the leave account list from other results.
     */
    public static Integer requestId = LeaveAccountListTask.class.getName().hashCode();

    public LeaveAccountListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a null list is rejected; an empty list is a valid result and is delivered as-is. Unlike
     * a network failure, a bad response here also shows an error dialog.
     */
    private void handleResponse(UserLeaveAccountListResponse response) {
        try {
            checkResponse(response);
            // data
            UserLeaveAccountListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.errorContext, "Data");
            // details
            List<LeaveAccountDTO> leaveAccountDTOList = data.getContent();
            if (leaveAccountDTOList == null) throw new MissingDataException(this.errorContext, "List");
            // result
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(leaveAccountDTOList, requestId));
            }
        } catch (Exception e) {
            // The dialog body is the exception's message, for example the one built by
            // MissingDataException for "Data" or "List".
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }
    @Override
    public void load() {
        // call api
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        // search criteria object
        SearchCriteriaDTO form = new SearchCriteriaDTO();
        form.setActive(Boolean.TRUE);
        // The user id comes from the stored session, so this runs for whichever user is logged in
        // on this context.
        form.setUserId(UserSession.getUserId(context));
        // Calendar.getInstance() uses the device's default time zone and locale, so the year is
        // taken from the device clock rather than from the server.
        Calendar calendar = Calendar.getInstance();
        form.setYear(calendar.get(Calendar.YEAR));
        Call<UserLeaveAccountListResponse> call = apiService.create(LeaveAccountService.class).list(form);

        showProgress();
        addCall(call);

        call.enqueue(new ApiCallback<UserLeaveAccountListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; the listener just receives
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<UserLeaveAccountListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
