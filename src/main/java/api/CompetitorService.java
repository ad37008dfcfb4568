package api;

import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CompetitorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Mixes path roots: listing uses "competitor/", while the add posts to
 * "competitorProduct/addForMobile", the same root that CompetitorProductService reads from.
 */
public interface CompetitorService {
  /**
   * List Competitors
   *
   * @param searchCriteriaDTO Competitor criteria
   * @return List of Competitors
   */
  @POST("competitor/list")
  Call<CompetitorListResponse> listCompetitors(@Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * Add Competitor Product for mobile
   *
   * @param request Get the competitor product
   * @return BaseAddResponse
   */
  @POST("competitorProduct/addForMobile")
  Call<BaseAddResponse> addCompetitorProductForMobile(
      @Body CompetitorProductRequestFromMobileDto request);
}
