/*
 * Declares Retrofit calls under quavoLor: list by search criteria, fetch one by path id, approve
 * with an ApproveDisapproveDTO, and add or edit by posting a QuavoLorDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuavoLorApi {

    /**
     * This list call posts the criteria to quavoLor/list and decodes a QuavoLorListResponse.
     */
    @POST(value = "quavoLor/list")
    Call<QuavoLorListResponse> listRxSurveys(@Body SearchCriteriaDTO criteria);

    @GET(value = "quavoLor/{id}")
    Call<QuavoLorDetailsResponse> getQuavoLor(@Path(value = "id", encoded = true) Long id);

    @POST(value = "quavoLor/approve")
    Call<BaseApproveResponse> approveQuavoLor(@Body ApproveDisapproveDTO approve);

    /**
     * Edit and add share body and reply types and differ only in the path they post to.
     */
    @POST(value = "quavoLor/edit")
    Call<BaseAddResponse> editQuavoLor(@Body QuavoLorDTO quavoLor);

    @POST(value = "quavoLor/add")
    Call<BaseAddResponse> addQuavoLor(@Body QuavoLorDTO quavoLor);

}
