/*
 * Sends an active-only criterion to the allowed promotion type API through the pharma client and
 * handles the reply asynchronously. If the reply passes checkResponse and carries both data and a
 * list, that list goes to the listener under requestTag. Any exception in that handling shows an
 * error dialog and reports an EmptyResult. A transport failure reports an EmptyResult without a
 * dialog.
 */
package promotiontype;

import android.content.Context;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import com.dalveno.generic.response.AllowedPromotionTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.AllowedPromotionTypeApi;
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
 * Downloads the active promotion types allowed in a doctor visit. The listener gets the list of
 * records, or an EmptyResult after an error.
 */
public class AllowedPromotionTypeListTask extends BaseTask {

    /**
     * Class-name hash that marks this task's results for a listener shared with other tasks.
     */
    public static Integer requestTag = AllowedPromotionTypeListTask.class.getName().hashCode();

    public AllowedPromotionTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(AllowedPromotionTypeListResponse response) {
        try {
            checkResponse(response);
            AllowedPromotionTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<AllowedPromotionTypeDTO> list = data.getContent();
            // An empty list passes this check and reaches the listener as a normal result; only a
            // null list counts as missing.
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
        criteria.setActive(true);
        Call<AllowedPromotionTypeListResponse> call = apiService.create(AllowedPromotionTypeApi.class).listAllowedPromotionTypes(criteria);
        showProgress();
        // Registered with the base task before enqueue, so the base task knows of the call before
        // the request starts.
        addCall(call);
        call.enqueue(new ApiCallback<AllowedPromotionTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here, only the EmptyResult below.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<AllowedPromotionTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
