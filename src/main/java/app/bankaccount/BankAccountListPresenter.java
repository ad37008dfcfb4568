/*
 * Fetches the active organization bank accounts from the pharma API and passes the account list to
 * a ResultListener, tagged with this class's request id. load() builds a search request, shows
 * progress, registers the call with the base task and enqueues it. Both callback branches hide
 * progress. The success branch routes the body through handleResponse, and every outcome ends in a
 * listener notification when a listener is set, carrying either the account list or an
 * EmptyResult.
 */
package app.bankaccount;

import android.content.Context;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import com.dalveno.generic.response.BankAccountListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.OrganizationBankAccountService;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class BankAccountListPresenter extends BaseTask {

    /**
     * Derived from the fully qualified class name's hashCode, so it is the same for every instance
     * and lets a listener shared by several presenters tell which class a TaskResult came from.
     */
    public static Integer requestId = BankAccountListPresenter.class.getName().hashCode();

    public BankAccountListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks the body in stages and turns any Exception into an error dialog plus an EmptyResult.
     * That covers a MissingDataException for absent data or content, and a null body also ends in
     * the catch.
     */
    private void handleResponse(BankAccountListResponse response) {
        try {
            checkResponse(response);
            BankAccountListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<BankAccountDTO> event = data.getContent();
            if (event == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null)
                listener.onResult(new TaskResult(event, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    @Override
    public void load() {
        Retrofit api = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO request = new SearchCriteriaDTO();
        request.setActive(true);
        // Asks the server for only these four fields of each account.
        request.setResponseFields("Id,BankName,Branch,AccountNumber");
        Call<BankAccountListResponse> call = api.create(OrganizationBankAccountService.class).listOrganizationBankAccounts(request);
        // Progress is shown before enqueueing and hidden in both onFailure and onSuccess, so the
        // indicator is paired on every path that reaches the callback.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BankAccountListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BankAccountListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
