/*
 * Declares one Retrofit call that posts an InvoiceTypeListRequest as the request body and returns
 * the matching invoice types.
 */
package api;

import com.dalveno.generic.dto.dms.InvoiceTypeListRequest;
import com.dalveno.generic.response.InvoiceTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * DMS invoice type endpoints.
 */
public interface InvoiceTypeService {
  @POST("api/v1/invoiceType/list")
  Call<InvoiceTypeListResponse> getInvoiceTypeList(@Body InvoiceTypeListRequest request);
}
