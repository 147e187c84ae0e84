/*
 * Returns the server base URL that the network clients put in front of their endpoint paths; it
 * stays on the test server until IMEPayment's constructor sets the flag.
 */
package com.velvivan.imepaysdk;

public final class UrlConfig {

    private static boolean isPlatformLive = false;

    /**
     * Package-private, so only classes in this package can switch servers.
     */
    static void setPlatformLive(boolean live){
        isPlatformLive = live;
    }

    public static String getBaseURL() {
        //live here
        String BASE_URL_LIVE = "https://payment.example:7979/api/";
        String BASE_URL_TEST = "http://203.0.113.10:7979/api/";
        if (!isPlatformLive) return BASE_URL_TEST;
        else return BASE_URL_LIVE;
    }
}
