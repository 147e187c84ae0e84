// STAND-IN: the HTTPClient of the com.swifttech.httpclient library used by the IME Pay SDK (not on Maven Central).
package com.swifttech.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small HTTP client on HttpURLConnection: request(...) makes a task, enqueue(...) runs it on a
 * background thread, and the callback is called on the main thread.
 */
public final class HTTPClient {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final ExecutorService QUEUE = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "httpclient");
            t.setDaemon(true);
            return t;
        }
    });

    private HTTPClient() {
    }

    /**
     * A task that sends body (when not null) with the given method and headers to url and reports
     * the outcome to callback.
     */
    public static Runnable request(final String url, final Map<String, String> headers, final String method,
                                   final String body, final Callback callback) {
        return new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                final int status;
                final String text;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod(method);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        byte[] bytes = body.getBytes(UTF_8);
                        connection.setDoOutput(true);
                        connection.setFixedLengthStreamingMode(bytes.length);
                        OutputStream out = connection.getOutputStream();
                        out.write(bytes);
                        out.close();
                    }
                    status = connection.getResponseCode();
                    text = status >= 200 && status < 300 ? read(connection.getInputStream()) : null;
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onConnectionNotEstablished(String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            callback.onSuccess(new HTTPResponse(text));
                        } else {
                            callback.onFailed(status);
                        }
                    }
                });
            }
        };
    }

    /** Runs a task from request(...) on a background thread. */
    public static void enqueue(Runnable task) {
        QUEUE.execute(task);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
