/*
 * Declares Retrofit calls for zaltaRo records, mixing paths under zaltaRo with v2 paths under
 * tourPlan. Approve and reset both post an ApprovePlanDTO and get back a BaseSuccessResponse.
 */
package api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListV2Response;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ZaltaRoApi {

    @POST(value = "zaltaRo/list")
    Call<ZaltaRoListResponse> listTourPlans(@Body SearchCriteriaDTO criteria);

    @POST(value = "zaltaRo/approve")
    Call<BaseSuccessResponse> approveZaltaRo(@Body ApprovePlanDTO approvePlan);

    @POST(value = "tourPlan/v2/manage")
    Call<BaseSuccessResponse> manageZaltaRoV2(@Body ZaltaRoInfoDTO zaltaRoInfo);

    @POST(value = "zaltaRo/resetStatus")
    Call<BaseSuccessResponse> resetZaltaRoStatus(@Body ApprovePlanDTO zaltaRo);

    /**
     * The v2 list posts the same criteria as the zaltaRo list but decodes a separate
     * ZaltaRoListV2Response, so each caller needs the result type that matches its path.
     */
    @POST(value = "tourPlan/v2/list")
    Call<ZaltaRoListV2Response> listTourPlansV2(@Body SearchCriteriaDTO criteria);
}
