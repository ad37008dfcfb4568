package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Where the field force has been: each team member's last position, and one user's route for a day.
 */
public interface LocationApi {
    /**
     * The last position of each member of the signed-in user's team (within FromDate..ToDate when given).
     */
    @POST("location/lastLocations")
    Call<LocationLastLocationListResponse> getLastLocations(@Body SearchCriteriaDTO criteria);

    /**
     * The positions of one user (UserId) on one day (Date), in time order.
     */
    @POST("location/userLocations")
    Call<LocationUserLocationListResponse> getUserLocations(@Body SearchCriteriaDTO criteria);
}
