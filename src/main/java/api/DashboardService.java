/*
 * Declares seven Retrofit calls for dashboard figures. Six are parameterless GETs that come in
 * pairs: each self endpoint sits beside an Alt method for the team endpoint that returns the same
 * response type, so one parser can read either. The seventh posts criteria and returns its own
 * response type.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CalmeLiaCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardDoctorVisitCountResponse;
import com.dalveno.generic.response.MobileDashboardOrderCountAndAmountResponse;
import com.dalveno.generic.response.MobileDashboardRxAndPrescriberCountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Today's figures for the dashboard cards, of the signed-in user (self) and of the user's team
 * (Alt); the DMS order figures come from the DMS service.
 */
public interface DashboardService {
    @GET("mobileDashboard/selfDcrCount")
    Call<MobileDashboardDoctorVisitCountResponse> fetchDoctorVisitCount();

    /**
     * The Alt methods differ from their partners only in the path they hit.
     */
    @GET("mobileDashboard/teamDcrCount")
    Call<MobileDashboardDoctorVisitCountResponse> fetchDoctorVisitCountAlt();

    @GET("mobileDashboard/selfOrderCountAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> fetchOrderCountAndAmount();

    @GET("mobileDashboard/teamOrderCountAndAmount")
    Call<MobileDashboardOrderCountAndAmountResponse> fetchOrderCountAndAmountAlt();

    @GET("mobileDashboard/selfRxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> fetchRxAndPrescriberCount();

    @GET("mobileDashboard/teamRxAndPrescriberCount")
    Call<MobileDashboardRxAndPrescriberCountResponse> fetchRxAndPrescriberCountAlt();

    /**
     * Unlike the GETs, this call takes criteria, so its scope and period come from the caller's
     * SearchCriteriaDTO rather than from the endpoint.
     */
    @POST("mobileDashboard/orderCountAndAmount")
    Call<CalmeLiaCountAndAmountResponse> fetchDmsOrderCountAndAmount(@Body SearchCriteriaDTO criteria);
}
