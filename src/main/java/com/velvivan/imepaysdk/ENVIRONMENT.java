package com.velvivan.imepaysdk;

/**
 * Which IME Pay server the SDK talks to: LIVE is the production address, TEST the test address
 * (see UrlConfig).
 */
public enum ENVIRONMENT {
    LIVE,
    TEST
}
