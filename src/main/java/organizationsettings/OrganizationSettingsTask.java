/*
 * Requests the active organization settings through the pharma API client and handles the reply on
 * the asynchronous callback. A reply passes checkResponse, and its data and module list must both
 * be present. Only then are the modules saved through SettingsHelper and passed to the listener
 * under requestCode. Any exception on that path shows an error dialog and gives the listener an
 * EmptyResult; a transport failure gives the EmptyResult without a dialog.
 */
package organizationsettings;

import android.content.Context;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import api.OrganizationSettingsService;
import app.support.ApiClientFactory;
import app.support.SettingsHelper;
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
 * Downloads the organization's settings, module by module, and keeps each under its name through
 * SettingsHelper, where the screens read them (ConfigKey). The listener gets the modules, or an
 * EmptyResult after an error.
 */
public class OrganizationSettingsTask extends BaseTask {

    /**
     * Tags this task's results; it is derived from the class name, so it differs from other tasks'
     * tags unless two hashes clash.
     */
    public static Integer requestCode = OrganizationSettingsTask.class.getName().hashCode();

    public OrganizationSettingsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(OrganizationSettingsListResponse response) {
        try {
            checkResponse(response);
            OrganizationSettingsListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<ModularSettingsDTO> modules = data.getContent();
            if (modules == null) throw new MissingDataException(errorContext, "List");
            // Saved before the listener is told, so a listener that reads the settings sees the
            // new values. If saving throws, the listener gets an EmptyResult instead.
            SettingsHelper.saveModularSettings(context, modules);
            if (listener != null) listener.onResult(new TaskResult(modules, requestCode));
        } catch (Exception ex) {
            // No flag gates this dialog: every caught error here is shown.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<OrganizationSettingsListResponse> call =
                apiService.create(OrganizationSettingsService.class).listOrganizationSettings(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<OrganizationSettingsListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

            @Override
            public void onSuccess(Response<OrganizationSettingsListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
