/*
 * Declares one Retrofit call that posts search criteria to productPriceList/list and returns a
 * Call for the price lists.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductPriceListApi {

    @POST("productPriceList/list")
    Call<ProductPriceListListResponse> listProductPriceLists(@Body SearchCriteriaDTO criteria);

}
