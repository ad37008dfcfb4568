package api;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DMS sales returns.
 */
public interface SalesReturnApi {

    @POST("api/v1/salesReturn/add")
    Call<BaseMicroServiceAddResponse> addReturn(@Body AddReturnRequest request);
}
