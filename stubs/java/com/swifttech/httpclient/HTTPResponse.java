// STAND-IN: the HTTPResponse of the com.swifttech.httpclient library used by the IME Pay SDK (not on Maven Central).
package com.swifttech.httpclient;

/**
 * A 2xx reply's body as text.
 */
public final class HTTPResponse {

    private final String responseBody;

    HTTPResponse(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
