/*
 * Requests active segments through SegmentApi on the pharma client and passes the returned content
 * list to the listener under requestTag. load builds a SearchCriteriaDTO, shows progress,
 * registers and enqueues the call. onSuccess hands the body to handleResponse. Results are wrapped
 * in TaskResult.
 */
package segment;

import android.content.Context;

import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;
import com.dalveno.generic.response.SegmentListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.SegmentApi;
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
 * Downloads the active chemist segments. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class SegmentListTask extends BaseTask {

    /**
     * Hash of this class's qualified name, tagging every result this task sends.
     */
    public static Integer requestTag = SegmentListTask.class.getName().hashCode();

    public SegmentListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SegmentListResponse response) {
        try {
            checkResponse(response);
            SegmentListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // A null content fails, while an empty one is delivered normally.
            List<SegmentDTO> list = data.getContent();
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
        // Only active is set; no paging fields are sent.
        criteria.setActive(true);
        Call<SegmentListResponse> call = apiService.create(SegmentApi.class).listSegments(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SegmentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                // Transport failures show no dialog; the listener only gets EmptyResult.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<SegmentListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
