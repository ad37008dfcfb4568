/*
 * Sends a doctor visit plan approval to the server and reports back the flag the caller passed.
 * approvePlan stores the flag in a field and enqueues the call, and handleResponse reads that
 * field once the server confirms success. Because the flag lives on the instance, one instance
 * should carry one approval at a time. A second call made before the first completes replaces the
 * flag that the first response will report.
 */
package app.visitplan;

import android.content.Context;

import app.support.ApiClientFactory;

import api.DoctorVisitPlanService;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

/** ডাক্তার দর্শন পরিকল্পনা অনুমোদন সংগ্রাহক */
public class ApprovePlanLoader extends BaseTask {
    public static Integer requestCode = ApprovePlanLoader.class.getName().hashCode();
    private Boolean approveFlag;

    public ApprovePlanLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse result) {
        try {
            checkResponse(result);
            BaseApproveResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A false success flag from the server is handled like missing data: an error dialog
            // plus an EmptyResult.
            if (!data.getSuccess()) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                // Sends back the value that was passed to approvePlan, true or false, not the
                // server's flag.
                listener.onResult(new ApiResponse<Boolean>(approveFlag, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
            }
        }
    }

    /** ডাক্তার দর্শননির্ধারণাধিকার সার্ভ্রের কাছে পিঠানোর প্রক্রিয়া
     *
     * @param item ডাক্তার দর্শননির্ধারণাধিকার */
    public void approvePlan(ApprovePlanDTO item, Boolean approveFlag) {
        this.approveFlag = approveFlag;
        Call<BaseApproveResponse> call =
                ApiClientFactory.createPharmaApi(context)
                        .create(DoctorVisitPlanService.class)
                        .approveDoctorVisitPlan(item);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        // hideProgress runs first on both callback paths, so the progress
                        // indicator is cleared before the listener reacts.
                        hideProgress();
                        BaseApproveResponse result = response.body();
                        handleResponse(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a transport failure the listener gets an EmptyResult, with no dialog.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
                        }
                    }
                });
    }
}
