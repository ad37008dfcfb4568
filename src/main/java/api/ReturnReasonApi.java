/*
 * Declares one Retrofit call that posts a ReturnReasonListRequestDto, not the shared
 * SearchCriteriaDTO, to api/v1/returnReason/list.
 */
package api;

import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnReasonApi {

    @POST("api/v1/returnReason/list")
    Call<ReturnReasonListResponse> listReturnReasons(@Body ReturnReasonListRequestDto dto);

}
