/*
 * Declares three Retrofit calls under api/v1 paths: adding a return from an AddReturnRequest,
 * listing returns from a ReturnListRequestDto, and fetching one return by id.
 */
package api;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.dto.dms.ReturnListRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.SalesReturnDetailsResponse;
import com.dalveno.generic.response.SalesReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * DMS sales returns.
 */
public interface SalesReturnApi {

    /**
     * Adding answers with BaseMicroServiceAddResponse rather than the BaseAddResponse used
     * elsewhere, so its result is read through that type.
     */
    @POST("api/v1/salesReturn/add")
    Call<BaseMicroServiceAddResponse> addReturn(@Body AddReturnRequest request);

    @POST("api/v1/salesReturn/list")
    Call<SalesReturnListResponse> getReturnList(@Body ReturnListRequestDto request);

    @GET("api/v1/salesReturn/{id}")
    Call<SalesReturnDetailsResponse> getReturnDetails(@Path("id") Long id);
}
