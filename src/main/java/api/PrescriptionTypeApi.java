/*
 * Declares one Retrofit call that posts search criteria to prescriptionType/list and returns a
 * Call for the prescription type list.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrescriptionTypeApi {

    @POST("prescriptionType/list")
    Call<PrescriptionTypeListResponse> listPrescriptionTypes(@Body SearchCriteriaDTO criteria);

}
