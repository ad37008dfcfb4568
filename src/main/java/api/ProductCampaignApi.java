/*
 * Declares one deprecated Retrofit call that posts search criteria to productCampaign/list and
 * decodes a CampaignListResponse; any use of it draws a compiler warning.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Deprecated
public interface ProductCampaignApi {

    @POST("productCampaign/list")
    Call<CampaignListResponse> listProductCampaigns(@Body SearchCriteriaDTO criteria);
}
