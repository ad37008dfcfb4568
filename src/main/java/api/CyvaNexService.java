/*
 * Declares two Retrofit calls: a GET that takes no argument and returns one location, so which
 * user it concerns is not part of the call itself, and a POST that sends a
 * UserDistanceWiseCyvaNexDto body to store a location.
 */
package api;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Endpoints of the distance-wise TA/DA rule: the signed-in user's own location (headquarters) and
 * saving a location.
 */
public interface CyvaNexService {
  @GET("userDistanceWiseTaDaRule/myLocation")
  Call<CyvaNexGetMyLocationResponse> getMyLocation();

  @POST("userDistanceWiseTaDaRule/add")
  Call<BaseAddResponse> save(@Body UserDistanceWiseCyvaNexDto location);
}
