/*
 * Fetches an organization's app info by code from the pharma API and reports it to a
 * ResultListener as a TaskResult tagged with requestId. fetchOrganization registers the Retrofit
 * call with BaseTask through addCall, then enqueues it. The success callback passes the body to
 * showOrganization, which checks each layer and delivers the OrganizationDTO. A network failure, a
 * rejected response or a missing layer reports an EmptyResult instead.
 */
package organization;

import android.content.Context;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import app.support.ApiClientFactory;

import api.OrganizationAndroidAppInfoService;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;
import app.util.StringUtils;

public class OrganizationInfoPresenter extends BaseTask {

    /**
     * The hash of the class name gives a fixed id shared by every instance, and it tags each
     * TaskResult this presenter sends.
     */
    public static Integer requestId = OrganizationInfoPresenter.class.getName().hashCode();

    public OrganizationInfoPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void showOrganization(OrganizationAndroidAppInfoResponse response) {
        try {
            // Anything thrown here, by checkResponse or by the missing-layer checks, lands in the
            // catch. The catch shows the message in an error dialog and then sends an EmptyResult.
            checkResponse(response);
            OrganizationAndroidAppInfoResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(errorContext, "Data");
            OrganizationDTO organizationDTO = responseData.getOrganization();
            if (organizationDTO == null) throw new MissingDataException(errorContext, "Details");
            if (listener != null) listener.onResult(new TaskResult(organizationDTO, requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    public void fetchOrganization(String code) {
        // An empty code returns at once, without making a call or sending any result to the
        // listener.
        if(StringUtils.isEmpty(code)) return;
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        Call<OrganizationAndroidAppInfoResponse> call = apiService.create(OrganizationAndroidAppInfoService.class).getOrganizationAndroidAppInfo(code);
        addCall(call);
        call.enqueue(new ApiCallback<OrganizationAndroidAppInfoResponse>(context) {
            @Override
            public void onSuccess(Response<OrganizationAndroidAppInfoResponse> response) {
                OrganizationInfoPresenter.this.hideProgress();
                OrganizationAndroidAppInfoResponse r = response.body();
                showOrganization(r);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A network failure sends an EmptyResult without showing a dialog, unlike failures
                // found in the response body.
                if(OrganizationInfoPresenter.this.listener != null) OrganizationInfoPresenter.this.listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }
        });
    }

}
