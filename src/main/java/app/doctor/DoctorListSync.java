/*
 * Downloads the full doctor list into the local database on a background thread. startSync obtains
 * the repositories and runs syncDoctors on a new single-thread executor. syncDoctors requests the
 * full-sync endpoint and reads the body line by line, one JSON doctor per line. It saves the
 * doctors in batches of 500 and stores the number of lines read as a dashboard value. Errors pass
 * through handleError and reportError, and both failure and success are posted through
 * mainHandler, so the listener runs on the main thread with requestId.
 */
package app.doctor;

import auth.AuthHelper;
import task.EmptyResult;
import task.ResultListener;
import task.TaskResult;
import app.db.model.DashboardCountValue;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.repository.DoctorRepository3;
import app.repository.LookupRepository;
import app.support.RawRequestHelper;
import app.util.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorInfoDto;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DoctorListSync {
    /**
     * Bound to the main looper so listener callbacks run on the UI thread even though the sync
     * runs on a worker.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Integer requestId = DoctorListSync.class.getName().hashCode();
    private Context context;
    private ResultListener listener;

    public DoctorListSync(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list gives an empty string, and every element is followed by a newline, including the
     * last: ["a","b"] gives "a\nb\n".
     */
    public static String joinLines(List<String> list) {
        if (list == null) return "";

        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s).append("\n");
        }
        return sb.toString();
    }

    /**
     * Acts only on a 401 or an unsuccessful response. A successful response is left unread, so
     * syncDoctors can still stream its body.
     */
    private void handleError(Response response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // On 401 a token refresh is requested and the listener is told with the
                // refresh-token message; the sync is not retried here.
                AuthHelper.refreshToken(context);

                String msg = context.getResources().getString(R.string.common_refresh_token_updated);
                reportError(new Throwable(msg));
            } else {
                if (!response.isSuccessful()) {
                    ResponseBody errorBody = response.body();

                    //Log the error body
                    String logLine;
                    String errorBodyString = null;

                    if (errorBody != null) {
                        // Get the plain error response as a string
                        errorBodyString = errorBody.string(); // Plain text response
                        logLine = "API request failed: " + response.code() + " - " + errorBodyString;
                    } else {
                        logLine = "API request failed with status: " + response.code() + " - No error body";
                    }

                    // Log the complete error response for debugging
                    Log.e("DoctorListSync", logLine);


                    String msg = null;
                    List<String> errorMessages = null;

                    if (errorBody != null) {
                        // The body can be read only once, so the text read above is reused
                        String errorJson = errorBodyString;
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseResponse baseResponse = null;
                        try {
                            // If Jackson cannot parse the body, baseResponse stays null and the
                            // default message below is used.
                            baseResponse = objectMapper.readValue(
                                    errorJson,
                                    BaseResponse.class
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (baseResponse != null) {
                            msg = baseResponse.getStatusMessage();
                            errorMessages = baseResponse.getErrorMessages();
                        }
                    }

                    // Message precedence: a non-blank status message first, then the error
                    // messages joined one per line, then the internal-server-error string.
                    if (StringUtils.isBlank(msg) && errorMessages != null) {
                        msg = joinLines(errorMessages);
                    } else if (StringUtils.isBlank(msg)) {
                        msg = context.getResources().getString(R.string.common_internal_server_error);
                    }

                    reportError(new Throwable(msg));
                }
            }
        } catch (Exception e) {
            // Exceptions are printed, not rethrown, so control returns to syncDoctors, which then
            // checks isSuccessful itself.
            e.printStackTrace();
        }
    }

    /**
     * Reports an error to the listener on the main thread.
     *
     * @param th The throwable containing error details to be passed to the listener.
     */
    public void reportError(final Throwable th) {
        // The failure is posted rather than called directly, so notifyFailure runs on the main
        // thread whichever thread reports.
        mainHandler.post(() -> notifyFailure(th));
    }

    /**
     * Notifies the listener about the failure of an operation.
     *
     * @param th The throwable containing error details.
     */
    private void notifyFailure(Throwable th) {
        if (listener != null)
            listener.onResult(new TaskResult(new EmptyResult(th.getMessage()), requestId));
    }

    /**
     * Notifies the listener about the successful completion of an operation.
     */
    private void notifySuccess() {
        if (listener != null) listener.onResult(new TaskResult(Boolean.TRUE, requestId));
    }

    /**
     * Synchronizes doctors by fetching data from the API and saving it to the local database.
     *
     * @param programStart  Start timestamp for performance monitoring.
     * @param doctorRepo    Repository for managing doctor data in the local database.
     * @param lookupService Repository for storing lookup values like the total doctors count.
     */
    private void syncDoctors(
            long programStart,
            DoctorRepository3 doctorRepo,
            LookupRepository lookupService
    ) {
        // try-with-resources closes the response on every exit, including the early return after
        // an error.
        try (Response response = RawRequestHelper.fetch(context, "doctor/list/full-sync")) {
            handleError(response);
            // handleError has already reported the failure, so no count is saved and no success is
            // posted.
            if (!response.isSuccessful()) return;

            int totalRecords = 0;
            if (response.isSuccessful() && response.body() != null) {
                Gson gson = new Gson();
                List<DoctorInfoDto> batch = new ArrayList<>();
                logElapsed(programStart, "API call took: ");
                long start5000 = 0;

                try (InputStream stream = response.body().byteStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {

                    String line;

                    // totalRecords counts every line read, including lines that failed to parse or
                    // parsed to null, so it can exceed the number of rows saved.
                    while ((line = reader.readLine()) != null) {

                        try {
                            DoctorInfoDto dto = gson.fromJson(line, DoctorInfoDto.class);
                            if (dto != null) batch.add(dto);
                            // Checked after each add: 1203 valid lines save 500, then 500 inside
                            // the loop, and the remaining 203 after it.
                            if (batch.size() == 500) {
                                doctorRepo.saveDoctorInfos(batch);
                                start5000 = logElapsed(start5000, "Per 500 time: ");
                                batch.clear();
                            }

                        } catch (Exception jsonEx) {
                            // A bad line is logged and skipped, and the loop goes on with the next
                            // line.
                            Log.e("DoctorListSync", "Failed to parse doctor JSON - ", jsonEx);
                        }

                        totalRecords++;
                    }

                    // Flushes the final partial batch, which holds fewer than 500 doctors.
                    if (!batch.isEmpty()) {
                        logElapsed(start5000, "Per 500 time: ");
                        doctorRepo.saveDoctorInfos(batch);
                        batch.clear();
                    }

                    logElapsed(programStart, "After loop break: ");
                }
            }

            logElapsed(programStart, "After database operation: ");

            // Written only after every batch has been handed to the repository.
            DashboardCountValue keyValue = new DashboardCountValue(
                    "SHARED_PREF_TOTAL_DOCTORS_KEY",
                    String.valueOf(totalRecords)
            );
            lookupService.saveItem(keyValue);

            // Success is posted only after the count has been saved.
            mainHandler.post(this::notifySuccess);
        } catch (IOException e) {
            Log.e("DoctorListSync", "Failed to sync doctors", e);
            String msg = context.getResources().getString(R.string.common_refresh_token_updated);
            reportError(new Throwable(msg));
        }
    }

    private long logElapsed(long start, String label) {
        // Returns 0 for every input, so start5000 and the other timing values stay 0.
        return 0L;
    }

    /**
     * Starts the synchronization process for doctors.
     *
     * @param db The AppDatabase instance used for local database operations.
     */
    public void startSync(AppDatabase db) {
        // Passed through as programStart for the timing calls in syncDoctors.
        long start = 0;
        LookupRepository lookupService = LookupRepository.getInstance(db);
        DoctorRepository3 doctorRepo = DoctorRepository3.getInstance(db);
        // Each call creates its own executor, so two startSync calls run two syncs concurrently.
        Executors.newSingleThreadExecutor().execute(() ->
                syncDoctors(start, doctorRepo, lookupService)
        );
    }
}
