/*
 * Declares four Retrofit calls, all POSTs. Three take search criteria for stock, allocations and
 * the usage report. The fourth posts an ApproveDisapproveDTO to act on allocations.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VeldeTroAllocationListResponse;
import com.dalveno.generic.response.VeldeTroListResponse;
import com.dalveno.generic.response.VeldeTroUsageReportResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sample stock (VeldeTro): the products in a user's hands and their quantities, the allocations
 * sent to a user and their receipt, and the monthly usage report.
 */
public interface VeldeTroApi {

    @POST("sampleStock/list")
    Call<VeldeTroListResponse> getStockList(@Body SearchCriteriaDTO criteria);

    @POST("sampleStockAllocation/list")
    Call<VeldeTroAllocationListResponse> getAllocationList(@Body SearchCriteriaDTO criteria);

    /**
     * Approval goes to the allocation endpoint, not the stock endpoint, and answers with
     * BaseApproveResponse.
     */
    @POST("sampleStockAllocation/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);

    /**
     * The usage report takes the same criteria type as the lists, so its period comes from the
     * fields the caller fills in.
     */
    @POST("sampleStock/usageReport")
    Call<VeldeTroUsageReportResponse> getUsageReport(@Body SearchCriteriaDTO criteria);
}
