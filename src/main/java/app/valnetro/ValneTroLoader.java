/*
 * Loads the active ValneTro records, Id and Name only, through ValneTroService.listChemistTypes
 * and delivers the List<ValneTroDTO> to the listener. No page number or page size is set, and
 * updatePaging is not called, so each load asks for the list in one request. A failed check shows
 * an error dialog and then an EmptyResult; a transport failure gives only the EmptyResult.
 */
package app.valnetro;

import android.content.Context;

import com.dalveno.generic.dto.ValneTroDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ValneTroListResponse;
import com.dalveno.generic.response.ValneTroListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.ValneTroService;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ValneTroLoader extends BaseTask {

    public static Integer requestCode = ValneTroLoader.class.getName().hashCode();

    public ValneTroLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleValneTroResponse(ValneTroListResponse response) {
        try {
            checkResponse(response);
            ValneTroListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            // Only the list's presence is checked; an empty list is delivered as a normal result.
            List<ValneTroDTO> chemistTypes = data.getContent();
            if (chemistTypes == null) throw new MissingDataException(errorContext, "List");
            if (listener != null) {
                listener.onResult(new TaskResult(chemistTypes, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        // Unlike ExamListLoader, no pageNumber or recordsPerPage is copied in, so the inherited
        // paging fields have no effect on this request.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Only Id and Name are requested, so other ValneTroDTO fields are not asked for in this
        // request.
        searchCriteria.setResponseFields("Id,Name");
        Call<ValneTroListResponse> call = apiService.create(ValneTroService.class).listChemistTypes(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ValneTroListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                ValneTroLoader.this.hideProgress();
                if (ValneTroLoader.this.listener != null) {
                    ValneTroLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ValneTroListResponse> apiResponse) {
                ValneTroLoader.this.hideProgress();
                handleValneTroResponse(apiResponse.body());
            }
        });
    }
}
