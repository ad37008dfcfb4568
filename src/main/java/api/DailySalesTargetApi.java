/*
 * Declares one Retrofit call that posts search criteria to dailySalesTarget/list and returns a
 * Call for the resulting target list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailySalesTargetApi {

    @POST("dailySalesTarget/list")
    Call<DailySalesTargetListResponse> listDailySalesTargets(@Body SearchCriteriaDTO criteria);
}
