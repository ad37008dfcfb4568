/*
 * Declares five Retrofit calls on visits: a criteria search, one visit by id, create and save,
 * which both post a VisitDTO, and approval through an ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Chemist and site visits: list, details, create, save an edited visit, approve.
 */
public interface VisitApi {

    @POST("visit/list")
    Call<VisitListResponse> getList(@Body SearchCriteriaDTO criteria);

    /**
     * With encoded = true the id's text goes into the path as it is, and a null id makes Retrofit
     * throw.
     */
    @GET("visit/{id}")
    Call<VisitDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long id);

    @POST("visit/add")
    Call<BaseAddResponse> create(@Body VisitDTO visit);

    /**
     * Save posts to visit/update with the same DTO and response type as create; only the endpoint
     * tells them apart.
     */
    @POST("visit/update")
    Call<BaseAddResponse> save(@Body VisitDTO visit);

    @POST("visit/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approve);
}
