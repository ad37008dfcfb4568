/*
 * Loads the active survey types and passes the list to the listener. load sends a criteria limited
 * to active entries with Id and Name as the response fields, shows progress, registers the call
 * through addCall and enqueues it. Each callback hides progress first. handleListResponse requires
 * the data block and its content list. The listener, when set, gets an ApiResponse tagged with
 * requestId holding either the list or an EmptyResult. A response that fails the checks also shows
 * an error dialog with the exception message.
 */
package app.surveytype;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyTypeDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;
import com.dalveno.generic.response.SurveyTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.SurveyTypeService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Loader for survey type
 */
public class SurveyTypeLoader extends BaseTask {

    /**
     * A hash of the class name, the fixed tag on every result this loader sends.
     */
    public static Integer requestId = SurveyTypeLoader.class.getName().hashCode();

    public SurveyTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block is reported as "Data" and a null content list as "List". An empty list
     * still counts as a success.
     */
    private void handleListResponse(SurveyTypeListResponse response) {
        try {
            checkResponse(response);
            SurveyTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<SurveyTypeDTO> content = data.getContent();
            if (content == null) throw new MissingDataException(errorContext, "List");
            if (listener != null) {
                listener.onResult(new ApiResponse(content, requestId));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(Boolean.TRUE);
        // Only the Id and Name fields are named in the response fields.
        dto.setResponseFields("Id,Name");
        Call<SurveyTypeListResponse> call = apiService.create(SurveyTypeService.class).listSurveyTypes(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SurveyTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports an EmptyResult to the listener without a dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }

            }

            @Override
            public void onSuccess(retrofit2.Response<SurveyTypeListResponse> response) {
                hideProgress();
                SurveyTypeListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }
}
