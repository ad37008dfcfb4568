/*
 * Declares Retrofit calls for expense claims. Listing and the monthly summary post search
 * criteria, one claim is fetched by path id, approval posts an ApproveDisapproveDTO, and add or
 * edit posts an ExpenseClaimDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.response.ExpenseClaimSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExpenseClaimApi {

    @POST(value = "expenseClaim/list")
    Call<ExpenseClaimListResponse> listExpenseClaims(@Body SearchCriteriaDTO criteria);

    @GET(value = "expenseClaim/{id}")
    Call<ExpenseClaimDetailsResponse> getExpenseClaim(@Path(value = "id", encoded = true) Long id);

    @POST(value = "expenseClaim/approve")
    Call<BaseApproveResponse> approveExpenseClaim(@Body ApproveDisapproveDTO expenseClaim);

    /**
     * Edit and add share both body and reply types, so a call aimed at the wrong one of the two
     * paths still compiles; the path alone selects the operation.
     */
    @POST(value = "expenseClaim/edit")
    Call<BaseAddResponse> editExpenseClaim(@Body ExpenseClaimDTO expenseClaim);

    /**
     * Posts the same SearchCriteriaDTO as the list call but decodes an ExpenseClaimSummaryResponse
     * instead of a claim list.
     */
    @POST(value = "expenseClaim/getMonthlyTaDaAndMileageOfUser")
    Call<ExpenseClaimSummaryResponse> getMonthlyTaDaAndMileage(@Body SearchCriteriaDTO criteria);

    @POST(value = "expenseClaim/add")
    Call<BaseAddResponse> addExpenseClaim(@Body ExpenseClaimDTO expenseClaim);
}
