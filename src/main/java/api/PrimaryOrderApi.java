/*
 * Declares Retrofit calls for primary orders: list, fetch by path id, approve, and four posts that
 * each send a PrimaryOrderDTO. The whole interface is marked deprecated, so any use of it draws a
 * compiler warning.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

@Deprecated
public interface PrimaryOrderApi {

    @POST("primaryOrder/list")
    Call<PrimaryOrderListResponse> listPrimaryOrders(@Body SearchCriteriaDTO criteria);

    @GET(value = "primaryOrder/{id}")
    Call<PrimaryOrderDetailsResponse> getPrimaryOrder(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval answers with OrderApproveResponse, not the BaseApproveResponse used by the other
     * approve calls in this package.
     */
    @POST("primaryOrder/approve")
    Call<OrderApproveResponse> approvePrimaryOrder(@Body ApproveDisapproveDTO primaryOrder);

    @POST("primaryOrder/add")
    Call<BaseAddResponse> addPrimaryOrder(@Body PrimaryOrderDTO primaryOrder);

    @POST("primaryOrder/edit")
    Call<BaseAddResponse> editPrimaryOrder(@Body PrimaryOrderDTO primaryOrder);

    @POST("primaryOrder/reOrder")
    Call<BaseAddResponse> reOrderPrimaryOrder(@Body PrimaryOrderDTO primaryOrder);

    /**
     * Preview posts an order body but decodes the same PrimaryOrderDetailsResponse as the GET
     * lookup, so one handler can process either result.
     */
    @POST("primaryOrder/preview")
    Call<PrimaryOrderDetailsResponse> previewPrimaryOrder(@Body PrimaryOrderDTO primaryOrder);
}
