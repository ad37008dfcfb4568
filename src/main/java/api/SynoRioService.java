/*
 * Declares four Retrofit calls on SynoRio records: adding a SynoRioDTO, listing by criteria,
 * fetching one record by id, and approving or disapproving through an ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Seen Rx (SynoRio): prescriptions a user saw, by doctor, with the products and their quantities.
 */
public interface SynoRioService {

    @POST("synoRio/add")
    Call<BaseAddResponse> add(@Body SynoRioDTO synoRio);

    @POST("synoRio/list")
    Call<SynoRioListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * A null id makes Retrofit throw when the method is called.
     */
    @GET("synoRio/{id}")
    Call<SynoRioDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * Approval answers with BaseApproveResponse, not the BaseAddResponse returned by add.
     */
    @POST("synoRio/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approve);
}
