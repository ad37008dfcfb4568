/*
 * Builds the value for an HTTP basic authorization header from a client id and a secret.
 */
package zc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Client credentials for the token request, encoded as HTTP basic authentication expects them.
 */
public class CryptoUtil {
    /**
     * Base64 of "clientId:clientSecret".
     */
    public static String encodeCredentials(String clientId, String clientSecret) {
        // NO_WRAP keeps the result on one line. For example, "a" and "b" join to "a:b", which
        // encodes as "YTpi".
        return Base64.encodeToString((clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
    }
}
