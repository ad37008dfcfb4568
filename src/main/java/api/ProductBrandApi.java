/*
 * Declares one Retrofit call that posts search criteria to productBrand/list and returns a Call
 * for the brand list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductBrandApi {

    @POST("productBrand/list")
    Call<ProductBrandListResponse> listProductBrands(@Body SearchCriteriaDTO criteria);
}
