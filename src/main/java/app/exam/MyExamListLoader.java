/*
 * Loads a page of the current user's exams, upcoming or not, using the stored token. The response
 * data is wrapped in a MyExamListCustomResponse together with the upcoming flag and the server
 * timestamp. loadMyExams stores the flag in a field before the call, because the handler runs
 * later and needs it to label the result. Paging comes from the inherited fields and is updated on
 * success before the listener is notified.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.MyExamListResponseData;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;

import exception.MissingDataException;

import app.support.ApiClientFactory;
import app.support.TokenStore;

import api.ExamApi;

import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * My exam List Loader
 */
public class MyExamListLoader extends BaseTask {

    public static Integer requestCode = MyExamListLoader.class.getName().hashCode();

    /**
     * Holds the flag from the most recent loadMyExams call; the handler reads it when the reply
     * arrives, not when the request was sent.
     */
    private boolean upcoming;

    public MyExamListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Errors here are printed and, like a transport failure, deliver an EmptyResult. No dialog
     * appears.
     */
    private void handleMyExamListResponse(MyExamListResponse response) {
        try {
            checkResponse(response);
            MyExamListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            if (data.getContent() == null) throw new MissingDataException(errorContext, "List");
            // Runs only after the data and its content are both present, so a rejected reply
            // leaves paging as it was.
            updatePaging(data);
            if (listener != null) {
                // The wrapper is built only when a listener exists. Its timestamp comes from the
                // outer response, not from data.
                MyExamListCustomResponse customResponse = new MyExamListCustomResponse();
                customResponse.setResponseData(data);
                customResponse.setUpcoming(upcoming);
                customResponse.setServerTimeStamp(response.getTimestamp());
                listener.onResult(new TaskResult(customResponse, requestCode));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    public void loadMyExams(boolean upcoming) {
        this.upcoming = upcoming;
        // Token, page number, page size and the flag go as separate call arguments rather than in
        // a SearchCriteriaDTO.
        ExamApi examApi = ApiClientFactory.createExamApi(context).create(ExamApi.class);
        Call<MyExamListResponse> call = examApi.listMyExams(
                TokenStore.getToken(context), pageNumber, recordsPerPage, upcoming);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MyExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                MyExamListLoader.this.hideProgress();
                if (MyExamListLoader.this.listener != null) {
                    MyExamListLoader.this.listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<MyExamListResponse> apiResponse) {
                MyExamListLoader.this.hideProgress();
                handleMyExamListResponse(apiResponse.body());
            }
        });
    }
}
