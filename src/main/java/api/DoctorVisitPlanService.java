package api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Doctor visit plan endpoints. Approval takes ApprovePlanDTO rather than the ApproveDisapproveDTO
 * or ApproveDTO used elsewhere. Manage sends a DoctorVisitPlanDTO and returns BaseSuccessResponse
 * rather than BaseAddResponse. All three take a body that must not be null.
 */
public interface DoctorVisitPlanService {
  /**
   * List Doctor Visit Plans
   *
   * @param searchCriteriaDTO Doctor Visit Plans criteria
   * @return List of Doctor Visit Plans
   */
  @POST("doctorVisitPlan/list")
  Call<DoctorVisitPlanListResponse> listDoctorVisitPlans(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Approve Plans
   *
   * @param manageDoctorVisitPlanRequestDTO Doctor Visit Plans request
   * @return Approve response
   */
  @POST("doctorVisitPlan/approve")
  Call<BaseApproveResponse> approveDoctorVisitPlan(
      @Body ApprovePlanDTO manageDoctorVisitPlanRequestDTO);

  /**
   * Manage Doctor Visit Plans
   *
   * @param doctorVisitPlanDTO Doctor Visit Plans request
   * @return Success response
   */
  @POST("doctorVisitPlan/manage")
  Call<BaseSuccessResponse> manageDoctorVisitPlan(@Body DoctorVisitPlanDTO doctorVisitPlanDTO);
}
