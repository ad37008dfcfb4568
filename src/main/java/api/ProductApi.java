/*
 * Declares two Retrofit calls that post the same search criteria. One goes to product/list, and
 * the other goes to product/productListAndCompetitorProductList and is decoded as a
 * ProductAndCompetitorProductListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;
import com.dalveno.generic.response.ProductListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductApi {

    @POST("product/list")
    Call<ProductListResponse> listProducts(@Body SearchCriteriaDTO criteria);

    @POST("product/productListAndCompetitorProductList")
    Call<ProductAndCompetitorProductListResponse> listProductsAndCompetitorProducts(@Body SearchCriteriaDTO criteria);
}
