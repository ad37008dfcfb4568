/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching user leave accounts.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The leave accounts of users: the days of each leave type allowed, taken and left in a year.
 */
public interface LeaveAccountService {

    @POST("userLeaveAccount/list")
    Call<UserLeaveAccountListResponse> list(@Body SearchCriteriaDTO criteria);
}
