package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistBookedAmountResponse;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
import qd.b_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Chemist endpoints on three path prefixes: "chemist/", "chemist/v1/" for the balance reads, and
 * "api/v1/" for the booked amount. All three resolve against the same base URL. Ids are sent with
 * encoded = true, which is harmless for a Long because its text never needs escaping. A null id
 * fails before any request is sent.
 */
public interface ChemistService {
  /**
   * List Chemists
   *
   * @param searchCriteriaDTO Chemist criteria
   * @return List of Chemist
   */
  @POST("chemist/list")
  b_2<ChemistListResponse> listChemists(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Chemist details
   *
   * @param id Chemist id
   * @return Chemist details
   */
  @GET("chemist/{id}")
  b_2<ChemistDetailsResponse> getChemistDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * Approve Chemist
   *
   * @param approveDisapproveDTO Approve Chemist request
   * @return Approve Chemist response
   */
  @POST("chemist/approve")
  b_2<BaseSuccessResponse> approveChemist(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Get Chemist Return Balance
   *
   * @param id Chemist id
   * @return Chemist Return Balance
   */
  @GET("chemist/v1/return-balance/{id}")
  b_2<ChemistReturnBalanceResponse> getChemistReturnBalance(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Update Chemist location
   *
   * @param chemistLocationUpdateRequest chemist location
   * @return BaseAddResponse
   */
  @POST("chemist/location/update")
  b_2<BaseAddResponse> updateChemistLocation(
      @Body ChemistLocationUpdateRequest chemistLocationUpdateRequest);

  /**
   * Get Chemist Balance
   *
   * @param id chemist id
   * @return chemist balance
   */
  @GET("chemist/v1/balance/{id}")
  b_2<ChemistBalanceResponse> getChemistBalance(@Path(encoded = true, value = "id") Long id);

  /**
   * Get Chemist Booked Amount
   *
   * @param id chemist id
   * @return chemist booked amount
   */
  @GET("api/v1/bookedAmount/chemist/{id}")
  b_2<ChemistBookedAmountResponse> getChemistBookedAmount(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Add and edit both send a whole ChemistDTO and return BaseAddResponse.
   */
  @POST("chemist/add")
  b_2<BaseAddResponse> addChemist(@Body ChemistDTO request);

  /**
   * Same body and response types as addChemist; only the path tells the two apart.
   */
  @POST("chemist/edit")
  b_2<BaseAddResponse> editChemist(@Body ChemistDTO request);
}
