/*
 * Declares Retrofit calls for customer invoices. Listing and creation post a body, and a single
 * invoice is fetched by a GET with its id in the path.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerInvoiceApi {

    @POST("customerInvoice/list")
    Call<CustomerInvoiceListResponse> listCustomerInvoices(@Body SearchCriteriaDTO criteria);

    @GET(value = "customerInvoice/{id}")
    Call<CustomerInvoiceResponse> getCustomerInvoice(@Path(value = "id", encoded = true) Long id);

    /**
     * Cancel posts an ApproveDisapproveDTO rather than a CustomerInvoiceDTO, and its reply uses
     * the BaseApproveResponse type that the approve calls in other interfaces here also use.
     */
    @POST(value = "customerInvoice/cancel")
    Call<BaseApproveResponse> cancelCustomerInvoice(@Body ApproveDisapproveDTO customerInvoice);

    @POST(value = "customerInvoice/add")
    Call<BaseAddResponse> addCustomerInvoice(@Body CustomerInvoiceDTO customerInvoice);

}
