/*
 * Older variant of the campaign loader. It requests all active campaigns through a plain Retrofit
 * Callback and handles HTTP status codes itself. In onResponse, a 401 refreshes the auth token, a
 * response with a body goes to handleResponse, and anything else has its error body parsed into
 * the same response type. Problems are reported to the user through showMessage rather than
 * through the listener.
 */
package app.campaign;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.ApiClientFactory;

import exception.MissingDataException;

import api.ProductCampaignApi;

import java.net.HttpURLConnection;

import auth.AuthHelper;
import task.BaseTask;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;
import retrofit2.Response;

/** (বিলুপ্ত)<br>
 * প্রচারণা তালিকা সংগ্রাহক */
@Deprecated
public class LegacyCampaignLoader extends BaseTask {
    public static Integer requestCode = LegacyCampaignLoader.class.getName().hashCode();

    public LegacyCampaignLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks run in order: checkResponse, then the data object, then its content list. The first
     * failure's message is shown through showMessage, and a response that passes every check
     * triggers nothing further.
     */
    private void handleResponse(CampaignListResponse result) {
        try {
            checkResponse(result);
            CampaignListResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            if (data.getContent() == null) {
                throw new MissingDataException("Campaign List");
            }
        } catch (Exception e) {
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }

    @Override
    public void load() {
        // Built with createDefaultApi rather than the pharma client the other loaders use.
        Retrofit apiService = ApiClientFactory.createDefaultApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only the active flag is set; there is no date, chemist or field filter.
        criteria.setActive(true);
        Call<CampaignListResponse> call =
                apiService.create(ProductCampaignApi.class).listProductCampaigns(criteria);
        showProgress();
        // A plain Callback, so status codes are handled here, including the token refresh
        // below.
        call.enqueue(
                new Callback<CampaignListResponse>() {
                    @Override
                    public void onResponse(
                            Call<CampaignListResponse> call,
                            Response<CampaignListResponse> response) {
                        hideProgress();
                        // A 401 triggers a token refresh and a notice that the token was updated,
                        // but the request is not retried. If the refresh throws, the stack trace
                        // is printed and nothing is shown.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            try {
                                AuthHelper.refreshToken(context);
                                showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            CampaignListResponse result = response.body();
                            handleResponse(result);
                        } else {
                            // Error responses may still carry a parsable body
                            try {
                                // The error body is read as a string and mapped with Jackson into
                                // CampaignListResponse, so a server error envelope still reaches
                                // handleResponse. If the body is missing or is not valid JSON, the
                                // exception is only printed.
                                String json = response.errorBody().string();
                                ObjectMapper objectMapper = new ObjectMapper();
                                CampaignListResponse result =
                                        objectMapper.readValue(json, CampaignListResponse.class);
                                handleResponse(result);
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CampaignListResponse> call, Throwable t) {
                        hideProgress();
                        // A transport failure shows the throwable's message in an error dialog.
                        showMessage(R.string.dialog_title_error, t.getMessage());
                    }
                });
    }
}
