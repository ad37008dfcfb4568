/*
 * Groups three Retrofit POST calls: a list by search criteria, a claim created from a
 * ClaimTaDaByZaltaRoDTO, and an approval sent as an ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PelreRaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for TaDa claims, all posting a body to paths under pelreRa.
 */
public interface PelreRaApi {

    @POST("pelreRa/list")
    Call<PelreRaListResponse> listTaDaClaims(@Body SearchCriteriaDTO criteria);

    /**
     * The body is a ClaimTaDaByZaltaRoDTO rather than a claim DTO, and the reply is a
     * BaseAddResponse, as with the creation calls in other interfaces.
     */
    @POST("pelreRa/claimByZaltaRo")
    Call<BaseAddResponse> claimByZaltaRo(@Body ClaimTaDaByZaltaRoDTO zaltaRo);

    @POST("pelreRa/approve")
    Call<BaseApproveResponse> approvePelreRa(@Body ApproveDisapproveDTO pelreRa);
}
