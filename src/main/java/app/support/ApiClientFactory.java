package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.auth.AuthHeaders;
import app.exception.NetworkNotActiveException;
import app.util.AppVersion;
import app.util.DeviceInfo;
import app.util.NetworkState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Centralized factory for creating and configuring Retrofit instances with OkHttpClient interceptors.
 */
public class ApiClientFactory {

    /**
     * Retrofit requires a base URL ending in "/". Relative endpoint paths are resolved against it,
     * so dropping the slash changes the resulting URLs or is rejected.
     */
    private static final String BASE_URL_DMS = "https://api.example/dms/";
    private static final String BASE_URL_EXAM = "https://api.example/examws/";
    private static final String BASE_URL_PHARMA = "https://api.example/pharmaws/";

    /**
     * Setting "backend.url" (a system property, e.g. "http://127.0.0.1:8080"): when given, it
     * replaces the scheme and host of the three base URLs above; their paths stay.
     */
    static String baseUrl(String url) {
        String backend = System.getProperty("backend.url");
        return backend == null ? url : url.replace("https://api.example", backend);
    }

    /** The pharmaws base, against which server paths of images are resolved too. */
    public static String pharmaBaseUrl() {
        return baseUrl(BASE_URL_PHARMA);
    }
    
    /**
     * When true, every client of a debuggable build also logs requests and responses to logcat
     * under the tag "BizApi".
     */
    private static final boolean loggingEnabled = true; // Enable HTTP body logging for debugging

    /**
     * Callbacks run on the main thread, as Retrofit's Android default does, also on a JVM host.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    
    /**
     * Create OkHttpClient with standard interceptors (auth headers + network check).
     */
    private static OkHttpClient createHttpClient(Context context) {
        // Each call builds a separate OkHttpClient, so every Retrofit instance from this factory
        // has its own client and interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        
        // 5-minute timeouts
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.writeTimeout(300, TimeUnit.SECONDS);
        
        // Add auth header interceptor
        builder.addInterceptor(new AuthHeaderInterceptor(context));
        
        // Add network connectivity interceptor
        BehaviorSubject<Boolean> networkStatusHolder = BehaviorSubject.createDefault(NetworkState.check(context));
        builder.addInterceptor(chain -> {
            networkStatusHolder.onNext(NetworkState.check(context));
            return chain.proceed(chain.request());
        });
        builder.addInterceptor(new NetworkActiveInterceptor(networkStatusHolder));

        // Add HTTP logging interceptor for debugging (logs to Android logcat)
        if (loggingEnabled
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Keep the auth token out of logcat
                        if (message.startsWith("Authorization:")) {
                            // Only lines beginning exactly with "Authorization:" are masked; other
                            // headers and bodies pass through unchanged.
                            message = "Authorization: <redacted>";
                        }
                        android.util.Log.d("BizApi", message);
                    }
                }
            );
            // Level.BODY is HttpLoggingInterceptor's most verbose level, covering headers and full
            // bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        
        return builder.build();
    }
    
    /**
     * Create DMS API service instance.
     * Configured with default field naming for GSON serialization.
     */
    public static Retrofit createDmsApi(Context context) {
        // A plain GsonBuilder keeps Gson's default IDENTITY naming, so Java field names are used
        // as JSON keys unchanged.
        Gson gson = new GsonBuilder().create();
        
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(baseUrl(BASE_URL_DMS))
            .addConverterFactory(GsonConverterFactory.create(gson));
        
        builder.client(createHttpClient(context));
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }
    
    /**
     * Create Exam API service instance.
     * Configured with UPPER_CAMEL_CASE field naming for GSON serialization.
     */
    public static Retrofit createExamApi(Context context) {
        // UPPER_CAMEL_CASE maps a field "orderId" to the JSON key "OrderId".
        Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create();
        
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(baseUrl(BASE_URL_EXAM))
            .addConverterFactory(GsonConverterFactory.create(gson));
        
        builder.client(createHttpClient(context));
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }
    
    /**
     * Create Pharma API service instance.
     * Configured with UPPER_CAMEL_CASE field naming for GSON serialization.
     */
    public static Retrofit createPharmaApi(Context context) {
        Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create();
        
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(baseUrl(BASE_URL_PHARMA))
            .addConverterFactory(GsonConverterFactory.create(gson));
        
        builder.client(createHttpClient(context));
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }
    
    /**
     * Create Pharma API service instance with custom GSON naming policy.
     * Uses UPPER_CAMEL_CASE when requested, otherwise IDENTITY.
     */
    public static Retrofit createPharmaApiWithNaming(Context context, boolean useUpperCamelCase) {
        // false selects IDENTITY, so "orderId" stays "orderId"; true gives "OrderId".
        Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(useUpperCamelCase 
                ? FieldNamingPolicy.UPPER_CAMEL_CASE 
                : FieldNamingPolicy.IDENTITY)
            .create();
        
        Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(baseUrl(BASE_URL_PHARMA))
            .addConverterFactory(GsonConverterFactory.create(gson));
        
        builder.client(createHttpClient(context));
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }
    
    /**
     * Default method using Pharma API.
     */
    public static Retrofit createDefaultApi(Context context) {
        // Same base URL and UPPER_CAMEL_CASE naming as createPharmaApi.
        return createPharmaApi(context);
    }
    
    /**
     * Interceptor to add authentication and device info headers to all requests.
     */
    static class AuthHeaderInterceptor implements Interceptor {
        private Context context;
        
        public AuthHeaderInterceptor(Context context) {
            this.context = context;
        }
        
        @Override
        public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();
            
            // The Authorization entry is sent only while TokenStore holds a token; the device and
            // app entries below go on every request.
            if (TokenStore.getToken(context) != null) {
                requestBuilder.addHeader("Authorization",
                    AuthHeaders.getBearerHeader(context));
            }
            
            requestBuilder
                .addHeader("client_type", "MOBILE")
                .addHeader("client_uuid", DeviceInfo.getClientUuid(context))
                .addHeader("os", "Android")
                .addHeader("os_version", DeviceInfo.getOsVersion())
                .addHeader("app_version", AppVersion.getVersionCode())
                .addHeader("app_version_name", AppVersion.getVersionName())
                .addHeader("device_info", DeviceInfo.getDeviceInfo())
                .addHeader("battery_status", DeviceInfo.getBatteryStatus(context))
                .addHeader("gps_enabled", Boolean.toString(DeviceInfo.isGpsEnabled(context)))
                .addHeader("user_info", UserSession.getUserInfo(context));
            
            return chain.proceed(requestBuilder.build());
        }
    }
    
    /**
     * Interceptor to check network active status before making requests.
     * If network is not active, throws NetworkNotActiveException.
     */
    static class NetworkActiveInterceptor implements Interceptor {
        /**
         * Defaults to false, so every request fails with NetworkNotActiveException until
         * setNetworkActive has received true.
         */
        private boolean networkActive;
        
        public NetworkActiveInterceptor(Observable<Boolean> networkStatusHolder) {
            networkStatusHolder.subscribe(this::setNetworkActive, NetworkActiveInterceptor::logNetworkError);
        }
        
        private void setNetworkActive(Boolean active) {
            this.networkActive = active;
        }
        
        private static void logNetworkError(Throwable throwable) {
            String tag = "BizApi";
            Log.e(tag, "NetworkActive error " + throwable.getMessage());
        }
        
        @Override
        public Response intercept(Interceptor.Chain chain) {
            try {
                // The exception is raised before chain.proceed, so no request reaches the network.
                if (!networkActive) {
                    throw new NetworkNotActiveException();
                }
                
                Request request = chain.request();
                return chain.proceed(request);
            } catch (Throwable throwable) {
                // Catching Throwable lets NetworkNotActiveException and anything from proceed
                // leave intercept with their original type.
                throw sneakyThrow(throwable);
            }
        }
        
        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            // The cast is erased, so the Throwable is thrown as is. The method never returns; the
            // caller's throw only satisfies the compiler.
            throw (T) throwable;
        }
    }
}
