package app.auth;

import android.content.Context;

import app.support.TokenStore;

import zc.CryptoUtil;

/**
 * Static helpers only; the class keeps no state of its own.
 */
public final class AuthHeaders {

    // Encoded client credentials
    public static String getClientCredentials() {
        return CryptoUtil.encodeCredentials(
                "YOUR_CLIENT_ID",   // client id
                "YOUR_CLIENT_SECRET"         // client secret
        );
    }

    // Bearer authorization header for the stored token
    public static String getBearerHeader(Context context) {
        // If getToken returns null, Java string concatenation yields the literal "Bearer null".
        return "Bearer " + TokenStore.getToken(context);
    }
}
