package com.velvivan.imepaysdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public final class GeneralUtils {

    private GeneralUtils() {
    }

    /**
     * The value that follows "Basic " in the Authorization header: Base64 of "user:password".
     */
    public static String getConvertedStringBase64(String user, String password) {
        return getConvertedStringBase64(user + ":" + password);
    }

    /**
     * Base64 of the given text (UTF-8), on one line.
     */
    public static String getConvertedStringBase64(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
