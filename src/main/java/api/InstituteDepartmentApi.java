/*
 * Declares one Retrofit call that posts search criteria as the request body and returns the
 * matching institute departments.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Institute department endpoints.
 */
public interface InstituteDepartmentApi {
  @POST("instituteDepartment/list")
  Call<InstituteDepartmentListResponse> listInstituteDepartments(@Body SearchCriteriaDTO criteria);
}
