/*
 * Sends one image file to the "file/upload" endpoint as a multipart request with a text "type"
 * part, then gives the listener either the id from the response data or an EmptyResult. The type
 * must be set before setSource or load, because the type part is built when the request is built.
 * load copies a content or file uri into a cache file and then calls setSource. Copy errors,
 * network failures and unusable responses all reach the listener as an EmptyResult tagged with the
 * same requestId.
 */
package upload;

import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.io.File;

import app.support.ApiClientFactory;
import exception.MissingDataException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import task.ApiCallback;
import task.BaseTask;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import util.DialogUtils;

/**
 * Uploads an image file under a type (what it belongs to, see ProductPromotionType) and reports
 * the id the server stored it under (a Long), or an EmptyResult when the upload failed.
 */
public class ImageLoadTask extends BaseTask {

    /**
     * Every TaskResult this task sends carries this value, which is derived from the class name,
     * so a shared listener can recognise uploads.
     */
    public static Integer requestId = ImageLoadTask.class.getName().hashCode();
    private String type;

    /** The upload endpoint: the file as a multipart part, with its type. */
    interface FileUploadApi {
        @Multipart
        @POST("file/upload")
        Call<BaseAddResponse> upload(@Part("type") RequestBody type, @Part MultipartBody.Part file);
    }

    public ImageLoadTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The value is only read later, in setSource, so calling this after setSource has no effect on
     * a request that has already started.
     */
    public ImageLoadTask setType(String type) {
        this.type = type;
        return this;
    }

    /** Tells the user which upload of how many this one is. */
    public ImageLoadTask setProgress(int index, int count) {
        DialogUtils.showToast(context, DialogUtils.formatString(context, R.string.uploading_file_x_of_y, index, count));
        return this;
    }

    /** Starts uploading the file. */
    public ImageLoadTask setSource(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // A null type is sent as an empty text part rather than being left out of the request.
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), type == null ? "" : type);
        Call<BaseAddResponse> call = ApiClientFactory.createPharmaApi(context).create(FileUploadApi.class).upload(typeBody, part);
        // The progress shown here is hidden in both callbacks, so each enqueued call hides it once
        // it finishes.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                hideProgress();
                // A network failure shows no dialog here; the listener only receives an
                // EmptyResult.
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
        return this;
    }

    /** Starts uploading the image at a content or file uri, copied to a file of the cache first. */
    public void load(String source) {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(android.net.Uri.parse(source))) {
            // createTempFile makes a new, uniquely named empty file, so REPLACE_EXISTING is needed
            // for Files.copy not to fail on that existing file.
            File file = File.createTempFile("upload", ".jpg", context.getCacheDir());
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            setSource(file);
        } catch (Exception ex) {
            // Exceptions thrown while the request is built in setSource also end here, and the
            // listener gets an EmptyResult.
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }

    /**
     * Any exception from checkResponse, or missing data or id, shows an error dialog with the
     * exception's message and then sends an EmptyResult. A good response sends the Long id.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null || data.getId() == null) throw new MissingDataException(errorContext, "Data");
            if (listener != null) listener.onResult(new TaskResult(data.getId(), requestId));
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), requestId));
        }
    }
}
