package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorBrandListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Competitor brand lookup; the criteria go in the POST body, so a null body fails before sending.
 */
public interface CompetitorBrandService {
  /**
   * List Competitor Brands
   *
   * @param searchCriteriaDTO CompetitorBrand criteria
   * @return List of Competitor Brands
   */
  @POST("competitorBrand/list")
  Call<CompetitorBrandListResponse> listCompetitorBrands(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}
