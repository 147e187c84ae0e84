/*
 * Runs as an AsyncTask. onPreExecute tells the parser's callback that the task started, and
 * doInBackground opens an HttpURLConnection with timeouts, sends the request and returns the body
 * as a string. onPostExecute passes a non-null body to parser.handleServerResponse. An IOException
 * is stored and becomes a null result, which onPostExecute reports through the callback instead.
 * The callback is read at every stage, so it must be set before execute, and each instance can be
 * executed only once.
 */
package veltenix.com.sagarmathainsurance.controllers.core;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * Sends one request in the background (a GET, or a POST of the DTO's JSON string to the DTO's URL) and
 * hands the reply's body to the parser on the main thread. A failed connection goes to the parser's
 * callback as COULD_NOT_CONNECT_SERVER.
 */
public class ServerTask extends AsyncTask<ServerTask.RequestMethod, Void, String> {
    private static final String TAG = ServerTask.class.getSimpleName();
    /**
     * Milliseconds, so 30 seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 30000;

    public enum RequestMethod {
        GET, POST, KHALTI_POST
    }

    private final ParserFamily parser;
    private final ServerConnectorDTO serverConnectorDTO;
    /**
     * Written in the catch block on the background thread and read in onPostExecute afterwards. It
     * is set only when the result is null.
     */
    private String failure;

    public ServerTask(ParserFamily parser, ServerConnectorDTO serverConnectorDTO) {
        this.parser = parser;
        this.serverConnectorDTO = serverConnectorDTO;
    }

    @Override
    protected void onPreExecute() {
        HttpTaskListener callback = parser.getParserCallback();
        if (callback != null) {
            callback.onTaskStarted(parser.getTaskId());
        }
    }

    @Override
    protected String doInBackground(RequestMethod... methods) {
        // A call with no argument defaults to GET. Any other value, KHALTI_POST included, takes
        // the POST branch.
        RequestMethod method = methods.length > 0 ? methods[0] : RequestMethod.GET;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverConnectorDTO.getUrlToConnect()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Accept", "application/json");
            if (method == RequestMethod.GET) {
                connection.setRequestMethod("GET");
            } else {
                // KHALTI_POST goes to Khalti's verify address; no secret key is held by the app
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // A null JSON string is sent as an empty body.
                String body = serverConnectorDTO.getDataJsonString() == null ? "" : serverConnectorDTO.getDataJsonString();
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // For status 400 and above the error stream is read, so an error body reaches the
            // parser as an ordinary response rather than as a connection failure.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String response = read(in);
            AppLog.showLog(TAG, "response " + code + "::" + response);
            return response;
        } catch (IOException e) {
            failure = e.toString();
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, after the body has been read.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // getErrorStream can return null when there is no error body, and that case becomes an
            // empty string.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8192-byte chunks until read returns -1 at end of stream. Bytes are decoded
        // only once all have arrived, so a multi-byte UTF-8 character split across chunks stays
        // intact.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Override
    protected void onPostExecute(String response) {
        if (response == null) {
            HttpTaskListener callback = parser.getParserCallback();
            if (callback != null) {
                // Reports the stored exception text, and the fourth argument carries the request
                // URL.
                callback.onApiResponseFailed(parser.getTaskId(), FailureReason.COULD_NOT_CONNECT_SERVER,
                        failure, serverConnectorDTO.getUrlToConnect());
            }
            return;
        }
        parser.handleServerResponse(response);
    }

    @Override
    protected void onCancelled() {
        // Runs instead of onPostExecute after cancel, so the listener then gets neither a response
        // nor a failure.
        HttpTaskListener callback = parser.getParserCallback();
        if (callback != null) {
            callback.onTaskCancelled(parser.getTaskId());
        }
    }
}
