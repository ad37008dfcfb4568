/*
 * Loads the signed-in user's active stock list one page at a time, optionally limited to sample,
 * gift or PPM products. load maps the type filter to one flag on a SearchCriteriaDTO and queues
 * the Retrofit call. handleListResponse then checks the data, records whether the last page has
 * been reached and updates paging. The listener receives the list, either wrapped with paging
 * metadata or bare, depending on paginated. Any failure reports an EmptyResult tagged with
 * requestCode.
 */
package app.veldetro;

import android.content.Context;

import com.dalveno.generic.dto.VeldeTroDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.VeldeTroListResponse;
import com.dalveno.generic.response.VeldeTroListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import api.VeldeTroApi;

import app.support.ApiClientFactory;
import app.support.UserSession;

import app.search.VeldeTroTypeFilter;

import exception.MissingDataException;

import java.util.List;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;
import app.util.StringUtils;

public class VeldeTroListLoader extends BaseTask {

    public static Integer requestCode = VeldeTroListLoader.class.getName().hashCode();
    /**
     * Its text is compared in load against localized resource strings to choose the product flag.
     */
    private VeldeTroTypeFilter type;
    /**
     * Copied into the paginated wrapper only when non-empty, so the receiver can see where the
     * request came from.
     */
    private String requestFrom;
    /**
     * When true, results are wrapped in CustomPaginatedListResponse together with allDataFetched.
     * Otherwise the raw list is sent.
     */
    boolean paginated;
    /**
     * Becomes true once the last page arrives and is never reset in this class, so a reused loader
     * keeps reporting that all data has been fetched.
     */
    boolean allDataFetched;

    public VeldeTroListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(VeldeTroListResponse response) {
        try {
            checkResponse(response);

            VeldeTroListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // check all fetched
            Integer pageNumber = data.getPageNumber();
            // Page numbers are zero-based: with totalPages 3, page 2 is the last, since 2 == 3 -
            // 1. The right side is an int, so the Integer unboxes and the values are compared
            // numerically. The local pageNumber shadows the inherited field that load sends.
            Integer totalPages = data.getTotalPages();
            // The flag is set before content is checked, so a last-page response with a null list
            // still marks all data as fetched.
            if (pageNumber != null && totalPages != null && pageNumber == (totalPages - 1)) {
                if (!allDataFetched) {
                    allDataFetched = true;
                }
            }
            List<VeldeTroDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(errorContext, "Details");
            }

            // successful
            updatePaging(data);

            // updatePaging has already run by this point, so the next load requests the following
            // page.
            if (listener != null) {
                if (paginated) {
                    CustomPaginatedListResponse<VeldeTroDTO> paginatedResponse = new CustomPaginatedListResponse<>();
                    paginatedResponse.setList(list);
                    paginatedResponse.setAllDataFetched(allDataFetched);
                    // An empty or null requestFrom leaves the wrapper's field unset.
                    if (StringUtils.isNotEmpty(requestFrom))
                        paginatedResponse.setRequestFrom(requestFrom);
                    listener.onResult(new ApiResponse(paginatedResponse, requestCode));
                } else {
                    listener.onResult(new ApiResponse(list, requestCode));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            // un-successful
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
            }
        }
    }

    public void setPaginated(boolean paginated) {
        this.paginated = paginated;
    }

    public void setType(VeldeTroTypeFilter type) {
        this.type = type;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordsPerPage);
        dto.setUserId(UserSession.getUserId(context));
        // At most one flag is set: sample, then gift, then PPM are tried in order and the first
        // match wins. A type that matches none sends no product flag. The strings are localized,
        // so the type must hold text taken from the same resources.
        if (type != null) {
            if (matchesType(context.getResources().getString(R.string.sample))) {
                dto.setSample(true);
            } else if (matchesType(context.getResources().getString(R.string.gift))) {
                dto.setGift(true);
            } else if (matchesType(context.getResources().getString(R.string.ppm))) {
                dto.setPPM(true);
            }
        }
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        Call<VeldeTroListResponse> apiCall = apiService.create(VeldeTroApi.class).getStockList(dto);
        // show loading
        showProgress();
        addCall(apiCall);
        // send request
        apiCall.enqueue(new ApiCallback<VeldeTroListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure gives only an EmptyResult, even in paginated mode, so the
                // receiver gets no allDataFetched value.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<VeldeTroListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    /**
     * True only for a non-null type whose non-empty text exactly equals the resource string,
     * including case.
     */
    private boolean matchesType(String resource) {
        return (type != null
                && StringUtils.isNotEmpty(type.getType())
                && type.getType().equals(resource)
        );
    }
}
