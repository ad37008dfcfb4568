/*
 * Sends an active-only search to the expense type API and passes the returned list to the
 * listener, tagged with requestTag. load starts the call. The success callback hands the body to
 * handleResponse, which throws a MissingDataException for null data or a null list. Those errors,
 * and any from checkResponse, show an error dialog and send an EmptyResult. A network failure
 * sends only the EmptyResult.
 */
package expensetype;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.ExpenseTypeApi;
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
 * Downloads the active expense types. The listener gets the list of records, or an EmptyResult
 * after an error.
 */
public class ExpenseTypeListTask extends BaseTask {

    /**
     * The hash of the class name tags the results so a shared listener can route them.
     */
    public static Integer requestTag = ExpenseTypeListTask.class.getName().hashCode();

    public ExpenseTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ExpenseTypeListResponse response) {
        try {
            // An exception from checkResponse or from the null checks lands in the catch, which
            // shows its message.
            checkResponse(response);
            ExpenseTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<ExpenseTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(errorContext, "List");
            // An empty list is delivered as a normal result; only a null list is an error.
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
        Call<ExpenseTypeListResponse> call = apiService.create(ExpenseTypeApi.class).listExpenseTypes(criteria);
        // Progress is hidden on both callback paths before the listener is notified.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }

            @Override
            public void onSuccess(Response<ExpenseTypeListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
