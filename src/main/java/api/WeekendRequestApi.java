/*
 * Declares five Retrofit calls on weekend requests. Add and update both post a WeekendRequestDTO
 * and return BaseAddResponse. List takes criteria, details takes an id in the path, and approve
 * posts an ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendRequestListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Weekend (off-day) requests: listing, adding, editing, details and approval.
 */
public interface WeekendRequestApi {

    @POST("weekendRequest/list")
    Call<WeekendRequestListResponse> getList(@Body SearchCriteriaDTO criteria);

    @POST("weekendRequest/add")
    Call<BaseAddResponse> add(@Body WeekendRequestDTO weekendRequest);

    /**
     * Update shares the DTO and response type with add, so the endpoint is chosen by which method
     * the caller uses.
     */
    @POST("weekendRequest/update")
    Call<BaseAddResponse> update(@Body WeekendRequestDTO weekendRequest);

    /**
     * A null id makes Retrofit throw when the method is called.
     */
    @GET("weekendRequest/{id}")
    Call<WeekendDetailsResponse> getDetails(@Path("id") Long id);

    @POST("weekendRequest/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);
}
