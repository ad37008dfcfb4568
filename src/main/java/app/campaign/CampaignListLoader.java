/*
 * Fetches the campaigns active today, optionally narrowed to one chemist, and hands them to the
 * listener as a list. load builds the search criteria and enqueues the call, and the callback
 * passes the body to handleResponse, which validates it and notifies the listener. setChemistId
 * must be called before load, because load reads the field when it builds the criteria. A non-null
 * listener hears back on every outcome, tagged with requestCode: the campaign list on success, an
 * EmptyResult otherwise.
 */
package app.campaign;

import android.content.Context;

import api.ProductCampaignApi;

import app.support.ApiClientFactory;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.Calendar;
import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import util.DateUtils;
import util.DialogUtils;

/** ব্যাবসার প্রচার সংগ্রাহক */
public class CampaignListLoader extends BaseTask {
    /**
     * Derived from the class name, so each loader class gets its own code and a shared listener
     * can tell which task a result came from.
     */
    public static Integer requestCode = CampaignListLoader.class.getName().hashCode();
    private Long chemistId;

    public CampaignListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception thrown here ends in the catch, whether it comes from checkResponse or from a
     * null body. The catch shows an error dialog and still sends an EmptyResult, so the listener
     * is not left waiting. An empty content list that is present is not an error and is passed on
     * as is.
     */
    private void handleResponse(CampaignListResponse result) {
        try {
            checkResponse(result);
            CampaignListResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            List<CampaignDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse<List<CampaignDTO>>(list,requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(),requestCode));
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    /** আজকের তারিখে সক্রিয় প্রচারনা তালিকা সংগ্রহ করে */
    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Calendar cal = Calendar.getInstance();
        // From and to are the same day, so only campaigns valid on today's date are requested.
        criteria.setFromDate(DateUtils.formatDate(cal));
        criteria.setToDate(DateUtils.formatDate(cal));
        // Null when setChemistId was never called.
        criteria.setChemistId(chemistId);
        // Names the campaign fields the server is asked to include, with nested product and offer
        // fields.
        String tableFields =
                "Id,Name,ConditionType,Product(Id,Name),Quantity,Amount,ValidFrom,ValidTo,OfferList(OfferType,Product(Id,Name),Quantity,Amount,IsPercentage)";
        criteria.setResponseFields(tableFields);
        Call<CampaignListResponse> call =
                apiService.create(ProductCampaignApi.class).listProductCampaigns(criteria);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<CampaignListResponse>(context) {
                    @Override
                    public void onSuccess(Response<CampaignListResponse> response) {
                        hideProgress();
                        CampaignListResponse result = response.body();
                        handleResponse(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure shows no dialog here; the listener only receives an
                        // EmptyResult.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
                        }
                    }
                });
    }
}
