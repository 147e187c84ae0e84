/*
 * Builds a multipart/form-data POST body straight onto an open HTTP connection: the constructor
 * opens the connection and its output stream, each add call writes one part at once, and finish
 * writes the closing boundary, reads the reply and disconnects. Calls must come in that order,
 * with finish called once, and parts go out in the order they are added.
 */
package veltenix.com.sagarmathainsurance.utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends a multipart/form-data POST: form fields and file parts are written as they are added, and
 * finish() closes the body and returns the server's reply.
 */
public class MultipartUtility {
    private static final String TAG = MultipartUtility.class.getSimpleName();
    private static final String LINE_END = "\r\n";
    /**
     * 30000 ms, that is 30 seconds, for connecting and again for each wait on a read.
     */
    private static final int TIMEOUT = 30000;

    private final String boundary;
    private final HttpURLConnection connection;
    private final OutputStream outputStream;

    public MultipartUtility(String requestURL) throws IOException {
        // The boundary marks where each part begins; the clock time makes it differ between
        // requests, giving ----FormBoundary followed by the current milliseconds.
        boundary = "----FormBoundary" + System.currentTimeMillis();
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Opening the output stream connects, so every request property must be set above this
        // line; setting one afterwards throws.
        outputStream = connection.getOutputStream();
    }

    public void addFormField(String name, String value) {
        try {
            write("--" + boundary + LINE_END);
            write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
            write("Content-Type: text/plain; charset=UTF-8" + LINE_END);
            write(LINE_END);
            // A null value is sent as an empty field; the line end that follows closes the part
            // before the next boundary.
            write((value == null ? "" : value) + LINE_END);
        } catch (IOException e) {
            // the same failure shows again when finish() writes to the closed stream
            AppLog.showLog(TAG, "form field " + name + " not written: " + e);
        }
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // The type is guessed from the name's extension, e.g. photo.jpg gives image/jpeg; a name
        // it cannot match falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END);
        write("Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END);
        write("Content-Transfer-Encoding: binary" + LINE_END);
        write(LINE_END);
        InputStream in = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                outputStream.write(buffer, 0, n);
            }
        } finally {
            // The file is closed in finally even when a write fails, and the exception still
            // reaches the caller.
            in.close();
        }
        write(LINE_END);
    }

    /**
     * Ends the body and returns the reply's body; a reply with an error status throws IOException.
     */
    public String finish() throws IOException {
        try {
            // The closing boundary carries two extra dashes, telling the server that no more parts
            // follow.
            write("--" + boundary + "--" + LINE_END);
            outputStream.close();
            int status = connection.getResponseCode();
            // Any status of 400 or above, e.g. 404 or 500, becomes an IOException, and the finally
            // block still disconnects.
            if (status >= 400) {
                throw new IOException("Server returned status " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The reply's bytes are decoded as UTF-8, whatever charset the server declared.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        outputStream.write(text.getBytes("UTF-8"));
    }
}
