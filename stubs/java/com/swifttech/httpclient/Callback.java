// STAND-IN: the Callback of the com.swifttech.httpclient library used by the IME Pay SDK (not on Maven Central).
package com.swifttech.httpclient;

/**
 * How HTTPClient reports a request, always on the main thread: a 2xx reply, another HTTP status, or
 * no connection at all.
 */
public interface Callback {

    void onSuccess(HTTPResponse response);

    void onFailed(int responseCode);

    void onConnectionNotEstablished(String message);
}
