/*
 * Is an IOException with a fixed message, so handlers that catch IOException also catch it.
 */
package app.exception;

import java.io.IOException;

/**
 * Raised before a request is sent when the device has no active network.
 */
public class NetworkNotActiveException extends IOException {
    public NetworkNotActiveException() {
        super("No active network connection");
    }
}
