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
import retrofit2.Call;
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
  Call<ChemistListResponse> listChemists(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get Chemist details
   *
   * @param id Chemist id
   * @return Chemist details
   */
  @GET("chemist/{id}")
  Call<ChemistDetailsResponse> getChemistDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * Approve Chemist
   *
   * @param approveDisapproveDTO Approve Chemist request
   * @return Approve Chemist response
   */
  @POST("chemist/approve")
  Call<BaseSuccessResponse> approveChemist(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Get Chemist Return Balance
   *
   * @param id Chemist id
   * @return Chemist Return Balance
   */
  @GET("chemist/v1/return-balance/{id}")
  Call<ChemistReturnBalanceResponse> getChemistReturnBalance(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Update Chemist location
   *
   * @param chemistLocationUpdateRequest chemist location
   * @return BaseAddResponse
   */
  @POST("chemist/location/update")
  Call<BaseAddResponse> updateChemistLocation(
      @Body ChemistLocationUpdateRequest chemistLocationUpdateRequest);

  /**
   * Get Chemist Balance
   *
   * @param id chemist id
   * @return chemist balance
   */
  @GET("chemist/v1/balance/{id}")
  Call<ChemistBalanceResponse> getChemistBalance(@Path(encoded = true, value = "id") Long id);

  /**
   * Get Chemist Booked Amount
   *
   * @param id chemist id
   * @return chemist booked amount
   */
  @GET("api/v1/bookedAmount/chemist/{id}")
  Call<ChemistBookedAmountResponse> getChemistBookedAmount(
      @Path(encoded = true, value = "id") Long id);

  /**
   * Add and edit both send a whole ChemistDTO and return BaseAddResponse.
   */
  @POST("chemist/add")
  Call<BaseAddResponse> addChemist(@Body ChemistDTO request);

  /**
   * Same body and response types as addChemist; only the path tells the two apart.
   */
  @POST("chemist/edit")
  Call<BaseAddResponse> editChemist(@Body ChemistDTO request);
}
