/*
 * Declares Retrofit calls for customer delivery challans, each returning an unexecuted Call that
 * the caller runs with execute or enqueue. Listing posts search criteria, while approve, advice
 * and add all post the same CustomerDeliveryChallanDTO body to different paths.
 */
package api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerDeliveryApi {

    @POST("customerDelivery/list")
    Call<CustomerDeliveryListResponse> listCustomerDeliveries(@Body SearchCriteriaDTO criteria);

    @GET(value = "customerDelivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancellation is sent as a GET, so it carries no body; only the id in the path identifies the
     * challan, and Retrofit throws before sending if that id is null.
     */
    @GET(value = "customerDelivery/cancel/{id}")
    Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long id);

    @POST("customerDelivery/approve")
    Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO challan);

    @POST("customerDelivery/advice")
    Call<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdvice(@Body CustomerDeliveryChallanDTO challan);

    @POST("customerDelivery/add")
    Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO challan);

}
