/*
 * Declares five Retrofit calls on user leave. Three POSTs share request types across endpoints:
 * add and addAlt both send a UserLeaveDTO, and approve sends an ApproveDisapproveDTO. A GET
 * fetches one leave by id.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Leave requests of users: listing, requesting, details and approval.
 */
public interface LeaveService {

    @POST("userLeave/list")
    Call<UserLeaveListResponse> getList(@Body SearchCriteriaDTO criteria);

    @POST("userLeave/add")
    Call<BaseAddResponse> add(@Body UserLeaveDTO userLeave);

    /**
     * This takes the same DTO and returns the same response type as add but posts to
     * userLeave/submit, so the endpoint is chosen by which method the caller uses.
     */
    @POST("userLeave/submit")
    Call<BaseAddResponse> addAlt(@Body UserLeaveDTO userLeave);

    /**
     * A null id makes Retrofit throw when the method is called.
     */
    @GET("userLeave/{id}")
    Call<UserLeaveDetailsResponse> details(@Path("id") Long id);

    @POST("userLeave/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);
}
