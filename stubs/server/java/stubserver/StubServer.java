/*
 * STAND-IN: the insurer's web service (every insurer host name in stubs/hosts, 127.0.0.1:443, and :80), Khalti's
 * verify address (khalti.com:443) and IME Pay's server (payment.example:7979), for tests and the start
 * command. One process, started once per JVM. Each area registers its calls in its own *Routes class.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

    /** One call's logic. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static boolean started;

    private StubServer() {
    }

    /**
     * Registers a call. path is either what follows "/webservice/api/" (e.g. "Page/Slider") or a whole
     * path starting with "/" (e.g. "/document/pdf/download"); case does not matter; a path ending with
     * "/" takes every path below it.
     */
    public static void on(String method, String path, Handler handler) {
        ROUTES.put(method.toUpperCase() + " " + path.toLowerCase(), handler);
    }

    /** Starts the servers once for this JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started || System.getProperty("stub.started") != null) {
            started = true;
            return;
        }
        Store.load();
        AccountRoutes.register();
        CompanyRoutes.register();
        ContentRoutes.register();
        PolicyRoutes.register();
        PaymentRoutes.register();
        BuyPolicyRoutes.register();
        ImeRoutes.register();
        SSLContext ssl = sslContext();
        serve(ssl, 443);
        serve(ssl, 7979);
        // some screens turn an image's https address into http before loading it
        serve(null, 80);
        started = true;
        System.setProperty("stub.started", "true");
    }

    private static void serve(SSLContext ssl, int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port);
        HttpServer server = ssl == null ? HttpServer.create(address, 50) : HttpsServer.create(address, 50);
        if (ssl != null) {
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(ssl));
        }
        server.createContext("/", StubServer::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("stub.storepass", "stubpass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "app/target/stub-keystore.jks"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** The route key of a request path: "/webservice/api/" is dropped, repeated slashes folded, case lowered. */
    static String key(String path) {
        String p = path.trim().replaceAll("/+", "/").toLowerCase();
        if (p.startsWith("/webservice/api/")) {
            p = p.substring("/webservice/api/".length());
        }
        return p;
    }

    private static void exchange(HttpExchange ex) {
        Reply reply;
        try {
            Request request = new Request(ex);
            Handler handler = find(ex.getRequestMethod().toUpperCase(), key(request.path));
            reply = handler == null ? Files.serve(request) : handler.handle(request);
            if (reply == null) {
                reply = Reply.notFound();
            }
            System.out.println("[stub] " + request.method + " " + request.host + request.path + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                ex.getResponseBody().write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Handler find(String method, String key) {
        Handler h = ROUTES.get(method + " " + key);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String k : ROUTES.keySet()) {
            String p = k.substring(k.indexOf(' ') + 1);
            if (k.startsWith(method + " ") && p.endsWith("/") && key.startsWith(p)
                    && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : ROUTES.get(method + " " + best);
    }

    /** A request as the handlers read it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        private Map<String, String> form;
        private Map<String, List<Part>> files;

        Request(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod().toUpperCase();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            path = ex.getRequestURI().getRawPath() == null ? "/" : URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }

        /** A query parameter, matched without regard to case; "" when absent. */
        public String param(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return "";
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty object when the body is not one. */
        public JSONObject json() {
            try {
                return new JSONObject(text());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        /** The text fields of a multipart/form-data body. */
        public Map<String, String> form() {
            parseMultipart();
            return form;
        }

        /** The file parts of a multipart/form-data body, by field name. */
        public Map<String, List<Part>> files() {
            parseMultipart();
            return files;
        }

        private void parseMultipart() {
            if (form != null) {
                return;
            }
            form = new LinkedHashMap<>();
            files = new LinkedHashMap<>();
            String type = headers.getOrDefault("content-type", "");
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2;
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename == null) {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, data));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] needle, int from) {
            outer:
            for (int i = from; i <= data.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (data[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** An uploaded file. */
    public static final class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** 200 with a JSONObject, a JSONArray or a JSON text. */
        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** The {ResponseMessageCode, ResponseMessage} reply the app reads for status. */
        public static Reply message(String code, String message) {
            JSONObject o = new JSONObject();
            try {
                o.put("ResponseMessageCode", code);
                o.put("ResponseMessage", message);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json(o);
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the servers and keeps them running (for use outside tests). */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub servers running on 127.0.0.1:443 and :7979");
        Thread.currentThread().join();
    }

    static JSONArray array(String text) throws JSONException {
        return new JSONArray(text);
    }
}
