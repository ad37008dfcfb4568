package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductDetailsResponse;
import com.dalveno.generic.response.CompetitorProductListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Competitor product reads: a list filtered by the criteria body, and details by id. The id is
 * inserted without percent-encoding, which a Long never needs; a null id fails before sending.
 */
public interface CompetitorProductService {
  /**
   * List Competitor Products
   *
   * @param searchCriteriaDTO Competitor Product criteria
   * @return List of Competitor Products
   */
  @POST("competitorProduct/list")
  Call<CompetitorProductListResponse> listCompetitorProducts(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Get competitor product details
   *
   * @param id competitor product id
   * @return Competitor product details
   */
  @GET("competitorProduct/{id}")
  Call<CompetitorProductDetailsResponse> getCompetitorProductDetails(
      @Path(encoded = true, value = "id") Long id);
}
