/*
 * Loads the active QualaDex types and passes the list to the listener. load sends a criteria
 * limited to active entries and, unlike the other loaders here, builds its client with
 * createPharmaApiWithNaming(context, true) and names no response fields. Progress is shown before
 * the call is enqueued and hidden at the start of each callback. handleListResponse requires the
 * data block and its list. The listener, when set, gets an ApiResponse tagged with requestId that
 * holds either the list or an EmptyResult. A rejected response also shows an error dialog.
 */
package app.qualadex;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.doctorDonation.QualaDexTypeDto;
import com.dalveno.generic.response.QualaDexTypeListResponse;
import com.dalveno.generic.response.QualaDexTypeListResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import exception.MissingDataException;

import java.util.List;

import app.support.ApiClientFactory;

import api.QualaDexTypeService;

import task.ApiCallback;
import task.ApiResponse;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;

import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

/**
 * Doctor service proposal type loader
 */
public class QualaDexTypeLoader extends BaseTask {

    /**
     * A hash of the class name that tags this loader's results for the listener.
     */
    public static Integer requestId = QualaDexTypeLoader.class.getName().hashCode();

    public QualaDexTypeLoader(Context context, ResultListener listener) {
        super(context, listener);
    }


    /**
     * A null data block is labelled "Data" and a null list "List" in the MissingDataException. Any
     * exception shows its message in an error dialog and then reports an EmptyResult.
     */
    private void handleListResponse(QualaDexTypeListResponse response) {
        try {
            checkResponse(response);
            QualaDexTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(errorContext, "Data");
            List<QualaDexTypeDto> list = data.getList();
            if (list == null) throw new MissingDataException(errorContext, "List");
            if (listener != null) {
                listener.onResult(new ApiResponse(list, requestId));
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            DialogUtils.showDialog(context, R.string.dialog_title_error, msg);
            if (listener != null) {
                listener.onResult(new ApiResponse(new EmptyResult(), requestId));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiService = ApiClientFactory.createPharmaApiWithNaming(context, true);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        Call<QualaDexTypeListResponse> call = apiService.create(QualaDexTypeService.class).listQualaDexTypes(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<QualaDexTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports an EmptyResult; no dialog is shown here.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ApiResponse(new EmptyResult(), requestId));
                }

            }

            @Override
            public void onSuccess(retrofit2.Response<QualaDexTypeListResponse> response) {
                hideProgress();
                QualaDexTypeListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }

}
