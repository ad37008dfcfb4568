/*
 * Declares one Retrofit call that posts search criteria to solteTor/list and decodes a
 * SolteTorListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SolteTorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SolteTorApi {

    @POST("solteTor/list")
    Call<SolteTorListResponse> listTourPurposes(@Body SearchCriteriaDTO criteria);
}
