/*
 * Submits one doctor visit plan to the server and tells the listener whether it was accepted.
 * submitVisitPlan enqueues the call and registers it through addCall. The callback passes the body
 * to handleResponse, which checks both the response and the server's success flag. A non-null
 * listener receives Boolean true on success and an EmptyResult on any failure, tagged with
 * requestCode in both cases.
 */
package app.visitplan;

import android.content.Context;

import app.support.ApiClientFactory;

import api.DoctorVisitPlanService;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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

/** ডাক্তার দর্শন পরিকল্পনা জমা দেওয়ার সংগ্রাহক<br>
 * নির্ধারিত ডাক্তার দর্শন পরিকল্পনা সার্ভ্রের কাছে পাঠানোর প্রক্রিয়া */
public class DoctorVisitPlanSubmitter extends BaseTask {
    public static Integer requestCode = DoctorVisitPlanSubmitter.class.getName().hashCode();

    public DoctorVisitPlanSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseSuccessResponse result) {
        try {
            checkResponse(result);
            BaseSuccessResponseData data = result.getData();
            if (data == null) {
                throw new MissingDataException(errorContext, "Data");
            }
            // A false flag is thrown as missing data, so the Boolean sent to the listener below
            // can only be true. Failure is signalled by the EmptyResult instead.
            boolean success = data.getSuccess();
            if (!success) {
                throw new MissingDataException(errorContext, "Details");
            }
            if (listener != null) {
                listener.onResult(new ApiResponse<Boolean>(success,requestCode));
            }
        } catch (Exception e) {
            // The dialog is shown only for failures found while handling a response; transport
            // failures in onFailure skip it.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(),requestCode));
            }
        }
    }

    /** ডাক্তার দর্শননির্ধারণাধিকার সার্ভ্রের কাছে পিঠানোর প্রক্রিয়া
     *
     * @param item ডাক্তার দর্শননির্ধারণাধিকার  */
    public void submitVisitPlan(DoctorVisitPlanDTO item) {
        Call<BaseSuccessResponse> call =
                ApiClientFactory.createPharmaApi(context)
                        .create(DoctorVisitPlanService.class)
                        .manageDoctorVisitPlan(item);
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<BaseSuccessResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseSuccessResponse> response) {
                        hideProgress();
                        BaseSuccessResponse result = response.body();
                        handleResponse(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Progress is hidden before the listener is told of the failure, matching
                        // the success path.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ApiResponse<EmptyResult>(new EmptyResult(), requestCode));
                        }
                    }
                });
    }
}
