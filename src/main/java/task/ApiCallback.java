/*
 * Adapts Retrofit's two callbacks to onSuccess and onFailure, which subclasses override; both do
 * nothing by default.
 */
package task;

import android.content.Context;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.net.HttpURLConnection;

import auth.AuthHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful response to onSuccess and anything else to
 * onFailure. A 401 first asks AuthHelper for a new token, then fails with the message that the
 * token was renewed, so the user can try again.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    private Context context;

    public ApiCallback() {
    }

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The 401 path needs a context, so an ApiCallback built without one treats a 401 like any
        // other error and fails with an HttpException. The tasks shown ignore the throwable, so
        // the renewal message reaches them but is not shown.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && context != null) {
            AuthHelper.refreshToken(context);
            onFailure(new Throwable(context.getString(R.string.common_refresh_token_updated)));
        } else if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            onFailure(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onFailure(throwable);
    }

    public void onSuccess(Response<T> response) {
    }

    public void onFailure(Throwable throwable) {
    }
}
