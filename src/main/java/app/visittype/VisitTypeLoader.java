/*
 * Fetches the active visit types with their field definitions from the pharma API and passes the
 * list to a ResultListener. load builds the search, shows progress and enqueues the call; the
 * callback hides progress and hands the body to handleResponse, which checks it and reports either
 * the list or an EmptyResult. Every result carries requestId so a listener can tell it apart.
 */
package app.visittype;

import android.content.Context;

import app.api.VisitTypeApi;
import exception.MissingDataException;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import app.support.ApiClientFactory;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import com.dalveno.generic.response.VisitTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VisitTypeLoader extends BaseTask {

    /**
     * Derived from the class name's hash, so it is the same on every run for this class.
     */
    public static Integer requestId = VisitTypeLoader.class.getName().hashCode();

    public VisitTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(VisitTypeListResponse response) {
        try {
            // Any failure here, from checkResponse, missing data or a missing list, goes to the
            // catch, which shows the exception message in an error dialog and sends an
            // EmptyResult.
            checkResponse(response);
            VisitTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.errorContext, "Data");
            }
            List<VisitTypeDTO> dtoList = data.getContent();
            if (dtoList == null) {
                throw new MissingDataException(this.errorContext, "List");
            }
            if (listener != null) {
                TaskResult result = new TaskResult(dtoList, requestId);
                listener.onResult(result);
            }
        } catch (Exception e) {
            DialogUtils.showDialog(this.context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        Retrofit appService = ApiClientFactory.createPharmaApi(this.context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        String responseFields =
                          "Id,"
                        + "Name,"
                        + "CustomerRequired,"
                        + "DoctorRequired,"
                        + "SiteRequired,"
                        + "FieldList(Id,Name,Required,DataType,Sequence)";
        criteria.setResponseFields(responseFields);
        Call<VisitTypeListResponse> apiCall = appService.create(VisitTypeApi.class).search(criteria);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<VisitTypeListResponse>(this.context) {
            @Override
            public void onSuccess(Response<VisitTypeListResponse> response) {
                hideProgress();
                VisitTypeListResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // On failure no dialog is shown; the listener only gets an EmptyResult.
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
                }
            }
        });
    }
}
