package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UpdateDoctorDesignationRequestDto;
import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Doctor endpoints. listDoctors and listDoctorsForSurvey take the same criteria and return the
 * same type, so only the path separates them. addDoctor, editDoctor and createSurveyDoctor all
 * send a DoctorDTO and get BaseAddResponse back. addDoctorChamber and updateDoctorChamber both
 * send a ChamberDTO. Designation and speciality changes use their own request types instead of a
 * full DoctorDTO. Approval returns BaseSuccessResponse, not BaseApproveResponse. A null id or body
 * fails before any request is sent.
 */
public interface DoctorService {
  /**
   * List Doctors
   *
   * @param searchCriteriaDTO Doctor criteria
   * @return List of Doctors
   */
  @POST("doctor/list")
  Call<DoctorListResponse> listDoctors(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Doctor details
   *
   * @param id Doctor id
   * @return Doctor details
   */
  @GET("doctor/{id}")
  Call<DoctorDetailsResponse> getDoctorDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * Approve Doctor
   *
   * @param approveDisapproveDTO Approve Doctor request
   * @return Approve Doctor response
   */
  @POST("doctor/approve")
  Call<BaseSuccessResponse> approveDoctor(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * List Doctors for Survey
   *
   * @param searchCriteriaDTO Doctor criteria
   * @return List of Doctors
   */
  @POST("doctor/listForSurvey")
  Call<DoctorListResponse> listDoctorsForSurvey(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Edit Doctor
   *
   * @param requestDTO Edit Doctor request
   * @return Edit Doctor response
   */
  @POST("doctor/edit")
  Call<BaseAddResponse> editDoctor(@Body DoctorDTO requestDTO);

  /**
   * Add Doctor Chamber
   *
   * @param chamberDTO Add Doctor Chamber request
   * @return Base Add response
   */
  @POST("doctor/addChamber")
  Call<BaseAddResponse> addDoctorChamber(@Body ChamberDTO chamberDTO);

  /**
   * Update Doctor Designation
   *
   * @param dto Update Doctor Designation request
   * @return Base Add response
   */
  @POST("doctor/updateDoctorDesignation")
  Call<BaseAddResponse> updateDoctorDesignation(
      @Body UpdateDoctorDesignationRequestDto dto);

  /**
   * Update Doctor Chamber
   *
   * @param chamberDTO Update Doctor Chamber request
   * @return Base Add response
   */
  @POST("doctor/updateChamber")
  Call<BaseAddResponse> updateDoctorChamber(@Body ChamberDTO chamberDTO);

  /**
   * Update Doctor Speciality
   *
   * @param dto Update Doctor Speciality request
   * @return Base Add response
   */
  @POST("doctor/updateDoctorSpeciality")
  Call<BaseAddResponse> updateDoctorSpeciality(
      @Body UpdateDoctorSpecialityRequestDto dto);

  /**
   * Add Doctor
   *
   * @param requestDTO Add Doctor request
   * @return Add Doctor response
   */
  @POST("doctor/add")
  Call<BaseAddResponse> addDoctor(@Body DoctorDTO requestDTO);

  /**
   * Create Survey Doctor
   *
   * @param doctorDTO Doctor request
   * @return Create Doctor response
   */
  @POST("doctor/createSurveyDoctor")
  Call<BaseAddResponse> createSurveyDoctor(@Body DoctorDTO doctorDTO);
}
