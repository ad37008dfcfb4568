package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VeldeTroListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sample stock (VeldeTro): the products in a user's hands and their quantities.
 */
public interface VeldeTroApi {

    @POST("sampleStock/list")
    Call<VeldeTroListResponse> getStockList(@Body SearchCriteriaDTO criteria);
}
