/*
 * Declares three Retrofit calls under api/v1 paths. Two POSTs take the same InvoiceSearchCriteria
 * and are both parsed as InvoiceListResponse: one lists invoices and the other lists pending
 * invoices. A GET fetches one invoice by id.
 */
package api;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.generic.response.InvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * DMS invoice endpoints.
 */
public interface InvoiceService {
  @POST("api/v1/invoice/list")
  Call<InvoiceListResponse> getInvoiceList(@Body InvoiceSearchCriteria criteria);

  @POST("api/v1/invoice/pending_list")
  Call<InvoiceListResponse> getPendingInvoiceList(@Body InvoiceSearchCriteria criteria);

  /**
   * Retrofit throws when the method is called with a null id, and the id is URL-encoded into the
   * path.
   */
  @GET("api/v1/invoice/{id}")
  Call<InvoiceDetailsResponse> getInvoiceDetails(@Path("id") Long id);
}
