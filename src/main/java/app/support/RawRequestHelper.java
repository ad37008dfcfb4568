/*
 * Sends a single blocking GET through the API client's own call factory and returns the raw OkHttp
 * response, so the caller can stream the body instead of having Retrofit convert it.
 */
package app.support;

import android.content.Context;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Plain requests whose answer is read as a stream instead of being converted by Retrofit.
 */
public final class RawRequestHelper {
    private RawRequestHelper() {
    }

    /**
     * Sends GET path on the pharmaws base through the same client as the API calls (same headers)
     * and waits for the answer; the caller closes it. Not for the main thread.
     */
    public static Response fetch(Context context, String path) throws IOException {
        Retrofit retrofit = ApiClientFactory.createPharmaApi(context);
        // The path is resolved against the base URL as a relative reference, so a path that starts
        // with '/' replaces the base's own path instead of being added under it.
        Request request = new Request.Builder().url(retrofit.baseUrl().resolve(path)).build();
        return retrofit.callFactory().newCall(request).execute();
    }
}
