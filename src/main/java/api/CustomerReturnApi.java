/*
 * Declares Retrofit calls for customer returns: list by search criteria, fetch one by path id, and
 * three posts that each send a CustomerReturnDTO body.
 */
package api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerReturnApi {


    @POST("customerReturn/list")
    Call<CustomerReturnListResponse> listCustomerReturns(@Body SearchCriteriaDTO criteria);

    @GET(value = "customerReturn/{id}")
    Call<CustomerReturnDetailsResponse> getCustomerReturn(@Path(value = "id", encoded = true) Long id);

    /**
     * Add and refund share the body type and the BaseMultipleAddResponse reply and differ only in
     * the path they post to, so one callback type can handle both results.
     */
    @POST("customerReturn/add")
    Call<BaseMultipleAddResponse> addCustomerReturn(@Body CustomerReturnDTO customerReturn);

    @POST("customerReturn/refund")
    Call<BaseMultipleAddResponse> refundCustomerReturn(@Body CustomerReturnDTO customerReturn);

    @POST("customerReturn/approve")
    Call<BaseApproveResponse> approveCustomerReturn(@Body CustomerReturnDTO customerReturn);

}
