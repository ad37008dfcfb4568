package chambertype;

import android.content.Context;

import com.dalveno.generic.dto.ChamberTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;
import com.dalveno.generic.response.ChamberTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.ChamberTypeService;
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
 * Downloads the active chamber types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class ChamberTypeListTask extends BaseTask {

    public static Integer requestTag = ChamberTypeListTask.class.getName().hashCode();

    public ChamberTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ChamberTypeListResponse response) {
        try {
            checkResponse(response);
            ChamberTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<ChamberTypeDTO> list = data.getContent();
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
        Call<ChamberTypeListResponse> call = apiService.create(ChamberTypeService.class).listChamberTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ChamberTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ChamberTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
