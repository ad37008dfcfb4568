/*
 * Declares one Retrofit call that posts per-user criteria to
 * api/v1/dueReport/invoice_and_due_by_user and returns the invoice and due list.
 */
package api;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceAndDueApi {

    @POST("api/v1/dueReport/invoice_and_due_by_user")
    Call<InvoiceAndDueListByUserResponse> listInvoiceAndDueByUser(@Body InvoiceAndDueByUserCriteria criteria);

}
