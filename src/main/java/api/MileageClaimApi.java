/*
 * Declares three POST calls on mileage claims: adding a MileageClaimDTO, listing by criteria, and
 * approving or disapproving through an ApproveDisapproveDTO. Naming the path through value is the
 * same as passing it bare.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MileageClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for mileage claims.
 */
public interface MileageClaimApi {

    @POST(value = "mileageClaim/add")
    Call<BaseAddResponse> addMileageClaim(@Body MileageClaimDTO mileageClaim);

    @POST(value = "mileageClaim/list")
    Call<MileageClaimListResponse> listMileageClaims(@Body SearchCriteriaDTO criteria);

    /**
     * Approval answers with BaseApproveResponse, not the BaseAddResponse returned by add.
     */
    @POST(value = "mileageClaim/approve")
    Call<BaseApproveResponse> approveMileageClaim(@Body ApproveDisapproveDTO approval);
}
