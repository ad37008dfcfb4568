/*
 * Checks BaseTask and ApiCallback behaviour against a local MockWebServer. setUp points the
 * backend.url system property at the server, and each test queues replies in the order the task
 * will request them. ApproveTask and ListTask are small tasks written the way the app's tasks are.
 * Their results reach a ResultListener that adds them to a thread-safe list, which awaitResults
 * polls while idling the main looper. Covered cases are a good status, a failing status, an HTTP
 * 500, a 401 that renews the token, and fetching every page.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BasePageResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.support.ApiClientFactory;
import app.support.TokenStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import util.DialogUtils;

/**
 * The rules every task rests on: a response is checked before its data reaches the listener, a
 * failure reaches the listener as an EmptyResult, a 401 renews the token, and a task set to fetch
 * all pages asks for the next page until the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFrameworkTest {
    /**
     * A new server per test, started in setUp and shut down in tearDown, so queued replies never
     * leak between tests.
     */
    private MockWebServer server;
    private AppCompatActivity activity;
    /**
     * Callbacks may add results from a thread other than the test thread, so a
     * CopyOnWriteArrayList holds them.
     */
    private final List<ApiResponse> results = new CopyOnWriteArrayList<>();

    /**
     * The asserted paths show these relative paths are sent under /pharmaws/ by the pharma API
     * client.
     */
    interface Api {
        @POST("doctor/approve")
        Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);

        @POST("doctor/list")
        Call<PageResponse> list(@Body SearchCriteriaDTO criteria);
    }

    /**
     * A concrete subclass gives Retrofit a non-generic type to deserialise the paged body into.
     */
    static class PageResponse extends BaseResponse<BasePageResponseData<Object>> {
    }

    /** Approves a record as the app's approval tasks do: the flag on success, else EmptyResult. */
    static class ApproveTask extends BaseTask {
        /**
         * The tag is the class name's hash, so a listener can tell this task's results apart
         * through getTag.
         */
        static final Integer requestCode = ApproveTask.class.getName().hashCode();

        ApproveTask(Context context, ResultListener listener) {
            super(context, listener);
        }

        void approve(Long id) {
            ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
            dto.setId(id);
            dto.setIsApproved(true);
            Call<BaseApproveResponse> call = ApiClientFactory.createPharmaApi(context).create(Api.class).approve(dto);
            showProgress();
            addCall(call);
            call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
                @Override
                public void onFailure(Throwable throwable) {
                    hideProgress();
                    listener.onResult(new ApiResponse(new EmptyResult(throwable.getMessage()), requestCode));
                }

                @Override
                public void onSuccess(Response<BaseApproveResponse> response) {
                    hideProgress();
                    // checkResponse throws when the body's StatusCode is not a success, for
                    // example StatusCode 400 with StatusMessage "Already approved". The catch
                    // shows that message in an error dialog and still reports an EmptyResult, so
                    // the listener gets one result either way.
                    try {
                        checkResponse(response.body());
                        listener.onResult(new ApiResponse(response.body().getData().getSuccess(), requestCode));
                    } catch (Exception e) {
                        DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
                        listener.onResult(new ApiResponse(new EmptyResult(), requestCode));
                    }
                }
            });
        }
    }

    /** Lists one page per load, as the app's list tasks do. */
    static class ListTask extends BaseTask {
        ListTask(Context context, ResultListener listener) {
            super(context, listener);
        }

        @Override
        public void load() {
            // pageNumber and recordsPerPage are read from BaseTask on every load, so the paging
            // state left by updatePaging decides the next request.
            SearchCriteriaDTO criteria = new SearchCriteriaDTO();
            criteria.setPageNumber(pageNumber);
            criteria.setRecordsPerPage(recordsPerPage);
            Call<PageResponse> call = ApiClientFactory.createPharmaApi(context).create(Api.class).list(criteria);
            addCall(call);
            call.enqueue(new ApiCallback<PageResponse>(context) {
                @Override
                public void onSuccess(Response<PageResponse> response) {
                    // updatePaging reads the response's paging data. With fetch-all on, the test
                    // shows a second request for page 1 after Last false, and completion after
                    // Last true.
                    updatePaging(response.body().getData());
                    listener.onResult(new ApiResponse(response.body().getData().getContent(), 0));
                }
            });
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/").toString();
        // The trailing slash is cut so the property holds only scheme, host and port, and the
        // client's paths join on without a doubled slash.
        System.setProperty("backend.url", url.substring(0, url.length() - 1));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from sending to a server that has been shut
        // down.
        System.clearProperty("backend.url");
        server.shutdown();
    }

    private void enqueue(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body));
    }

    private void awaitResults(int count) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round
        // because callbacks are posted there. It then idles once more and requires the exact
        // count, so an extra result fails too.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, results.size());
    }

    /**
     * Reads the text of the newest dialog, which is the one shown on a failing status.
     */
    private String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aSuccessfulStatusHandsTheDataToTheListener() throws Exception {
        // The StatusCode inside the JSON decides success, not the HTTP code. HTTP 200 with
        // StatusCode 200 passes checkResponse, and Data.Success true becomes the result.
        enqueue(200, "{\"StatusCode\":200,\"Data\":{\"Success\":true}}");
        new ApproveTask(activity, results::add).approve(5L);
        awaitResults(1);
        assertEquals(Boolean.TRUE, results.get(0).getData());
        assertEquals(ApproveTask.requestCode, results.get(0).getTag());
        RecordedRequest request = server.takeRequest();
        assertEquals("/pharmaws/doctor/approve", request.getPath());
        // The request body uses capitalised keys and carries only the two fields the task set.
        assertEquals("{\"Id\":5,\"IsApproved\":true}", request.getBody().readUtf8());
    }

    @Test
    public void aFailingStatusShowsTheServersMessageAndReportsAnEmptyResult() throws Exception {
        // An HTTP 200 reply carrying StatusCode 400 fails in checkResponse, so its StatusMessage
        // appears in the dialog.
        enqueue(200, "{\"StatusCode\":400,\"StatusMessage\":\"Already approved\"}");
        new ApproveTask(activity, results::add).approve(5L);
        awaitResults(1);
        assertTrue(results.get(0).getData() instanceof EmptyResult);
        assertEquals("Already approved", shownMessage());
    }

    @Test
    public void aServerErrorReachesTheFailureHook() throws Exception {
        enqueue(500, "");
        new ApproveTask(activity, results::add).approve(5L);
        awaitResults(1);
        assertTrue(results.get(0).getData() instanceof EmptyResult);
        // The failure message includes the HTTP code, here 500.
        assertTrue(((EmptyResult) results.get(0).getData()).getMessage().contains("500"));
    }

    @Test
    public void unauthorizedRenewsTheTokenAndAsksTheUserToRetry() throws Exception {
        // The saved token goes out as "Bearer old". The 401 then triggers a refresh-token grant,
        // posted form-encoded to oauth/token with refresh-1, and the second queued reply supplies
        // the new token pair.
        TokenStore.saveToken(activity, "old", "refresh-1");
        enqueue(401, "");
        enqueue(200, "{\"access_token\":\"new\",\"refresh_token\":\"refresh-2\"}");
        new ApproveTask(activity, results::add).approve(5L);
        awaitResults(1);
        // The approve call is not repeated: the listener gets an EmptyResult whose message says
        // the token was refreshed.
        assertTrue(results.get(0).getData() instanceof EmptyResult);
        assertEquals(activity.getString(R.string.common_refresh_token_updated),
                ((EmptyResult) results.get(0).getData()).getMessage());
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"));
        RecordedRequest renewal = server.takeRequest();
        assertEquals("/pharmaws/oauth/token", renewal.getPath());
        assertEquals("grant_type=refresh_token&refresh_token=refresh-1", renewal.getBody().readUtf8());
        // The new token may be saved after the result is delivered, so it is polled for about 5
        // seconds.
        for (int i = 0; i < 500 && !"new".equals(TokenStore.getToken(activity)); i++) Thread.sleep(10);
        assertEquals("new", TokenStore.getToken(activity));
    }

    @Test
    public void fetchAllRequestsTheNextPageUntilTheLast() throws Exception {
        // Two pages are queued, Last false then Last true. With page size 2 the requests must ask
        // for PageNumber 0 and then 1, each with RecordsPerPage 2, and each page yields one
        // listener result.
        enqueue(200, "{\"StatusCode\":200,\"Data\":{\"Content\":[1,2],\"Last\":false}}");
        enqueue(200, "{\"StatusCode\":200,\"Data\":{\"Content\":[3],\"Last\":true}}");
        ListTask task = new ListTask(activity, results::add);
        task.setPageSize(2);
        task.setFetchAll(true);
        task.load();
        awaitResults(2);
        // The task reports completed only after the page marked Last has been handled.
        assertTrue(task.isCompleted());
        assertEquals("{\"PageNumber\":0,\"RecordsPerPage\":2}", server.takeRequest().getBody().readUtf8());
        assertEquals("{\"PageNumber\":1,\"RecordsPerPage\":2}", server.takeRequest().getBody().readUtf8());
    }
}
