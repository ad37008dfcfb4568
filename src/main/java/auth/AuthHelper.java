package auth;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.auth.AuthHeaders;
import app.support.ApiClientFactory;
import app.support.TokenStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Renews the access token after the backend answered 401.
 */
public final class AuthHelper {
    private AuthHelper() {
    }

    /**
     * Posts the stored refresh token with the client credentials to the token endpoint
     * (oauth/token on the pharmaws base) in the background and keeps the new tokens in TokenStore.
     * The caller tells the user to try again.
     */
    public static void refreshToken(Context context) {
        Context appContext = context.getApplicationContext();
        String refreshToken = TokenStore.getRefreshToken(appContext);
        Request request = new Request.Builder()
                .url(ApiClientFactory.createPharmaApi(appContext).baseUrl().resolve("oauth/token"))
                .header("Authorization", "Basic " + AuthHeaders.getClientCredentials())
                .post(new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", refreshToken == null ? "" : refreshToken)
                        .build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AuthHelper", "Token refresh failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        Log.e("AuthHelper", "Token refresh failed: " + r.code());
                        return;
                    }
                    JsonObject json = JsonParser.parseString(r.body().string()).getAsJsonObject();
                    String newRefreshToken = json.has("refresh_token")
                            ? json.get("refresh_token").getAsString() : refreshToken;
                    TokenStore.saveToken(appContext, json.get("access_token").getAsString(), newRefreshToken);
                }
            }
        });
    }
}
