/*
 * Fetches the list of active sub-segments from the pharma API and returns it through the task's
 * result listener. load builds the request, shows progress and enqueues the call. Both the failure
 * and success callbacks hide progress, and handleResponse validates the body. Every outcome that
 * reaches the listener carries the same tag. An error produces an EmptyResult instead of a list,
 * and a processing error also shows an error dialog.
 */
package app.subsegment;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import com.dalveno.generic.response.SubSegmentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.SubSegmentService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DialogUtils;

public class SubSegmentLoader extends BaseTask {

    /**
     * The hash of the class name is the same for every instance, so a listener shared by several
     * tasks can tell this loader's results apart by tag.
     */
    public static Integer tag = SubSegmentLoader.class.getName().hashCode();

    public SubSegmentLoader(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SubSegmentService subSegmentService = apiService.create(SubSegmentService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Asks the server to return only these fields: each sub-segment's id and name, and its
        // parent segment's id and name.
        String responseFields = "Id,Name,Segment(Id,Name)";
        searchCriteriaDTO.setResponseFields(responseFields);
        Call<SubSegmentListResponse> call = subSegmentService.listSubSegments(searchCriteriaDTO);
        // Progress is shown before the call is enqueued, so each path that ends in a callback
        // hides it again.
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<SubSegmentListResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        hideProgress();
                        if (listener != null) {
                            // A network failure reports an EmptyResult with no dialog shown here.
                            listener.onResult(new ApiResponse(new EmptyResult(), tag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<SubSegmentListResponse> response) {
                        hideProgress();
                        SubSegmentListResponse body = response.body();
                        handleResponse(body);
                    }
                }
        );
    }

    /**
     * Any exception ends in the catch: a failed checkResponse, missing data or content, or a
     * NullPointerException if a null body passes checkResponse. Each one shows an error dialog and
     * sends an EmptyResult, so the listener gets exactly one result either way.
     */
    private void handleResponse(SubSegmentListResponse body) {
        try {
            checkResponse(body);
            SubSegmentListResponseData data = body.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<SubSegmentDTO> details = data.getContent();
            if (details == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) {
                listener.onResult(new ApiResponse(details, tag));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), tag));
            }
        }
    }
}
