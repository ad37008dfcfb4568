/*
 * Fetches the active contact types. load() builds the criteria, shows progress, registers the
 * Retrofit call with BaseTask, and enqueues it. A successful response goes through handleResponse,
 * which checks it and sends the contact type list to the listener. A transport failure or any
 * problem inside handleResponse sends an EmptyResult instead, and the problems in handleResponse
 * also show an error dialog. Every result carries requestTag.
 */
package contacttype;

import android.content.Context;

import com.dalveno.generic.dto.ContactTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import com.dalveno.generic.response.ContactTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.ContactTypeService;
import app.support.ApiClientFactory;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import util.DialogUtils;

/**
 * Downloads the active contact types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class ContactTypeListTask extends BaseTask {

    /**
     * The hash of the class name, so a listener handling several tasks can tell this task's
     * results apart.
     */
    public static Integer requestTag = ContactTypeListTask.class.getName().hashCode();

    public ContactTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ContactTypeListResponse response) {
        // Anything thrown from here on, including the missing-data checks, ends in the catch, so
        // the listener receives exactly one result per response.
        try {
            checkResponse(response);
            ContactTypeListResponseData data = response.getData();
            // A response without data, or without a list, counts as an error and ends in an
            // EmptyResult.
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<ContactTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            if (listener != null) listener.onResult(new TaskResult(list, requestTag));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active records are requested.
        criteria.setActive(true);
        Call<ContactTypeListResponse> call = apiService.create(ContactTypeService.class).listContactTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ContactTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden on both paths. A failure only notifies the listener and shows
                // no dialog here.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ContactTypeListResponse> response) {
                hideProgress();
                // If the body is null, either checkResponse or the getData call throws, and the
                // catch reports it.
                handleResponse(response.body());
            }
        });
    }
}
