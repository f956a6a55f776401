// Stand-in for the vendor's cloud server (http://api.device-cloud.example) and the AIGC host: not the
// vendor's server; a small working HTTP server on this machine that does the work of each endpoint
// the app calls, in the app's {code, message, data} envelope. State lives in memory; files (avatars,
// dial and firmware files, pages) in a data folder, what it writes in a work folder. Start: main(), or start() in tests.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class VendorServer {

    /** Codes of the app's ErrorCode. */
    public static final int OK = 200, NOT_LOGIN = 1401, NO_USER = 1402, LOGIN_EXPIRED = 1403,
            REGISTERED = 1404, WRONG_PASSWORD = 1405, TOKEN_INVALID = 1406, ALREADY_BOUND = 1407,
            WRONG_CODE = 1408;

    /** One endpoint: answers the request with the data of a success reply, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** A refused request: its code and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public final HttpExchange exchange;
        public final Map<String, String> query;
        public final byte[] body;
        /** "http://host:port" as the client reached this server; file URLs start with it. */
        public final String base;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        }

        public JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }
    }

    public static final Gson GSON = new Gson();

    /** What the server publishes (pages, versions, dials, firmware); read only. */
    public final File dataDir;
    /** Where the server writes (avatars, AI pictures); its files are served like dataDir's. */
    public final File workDir;
    public final Accounts accounts = new Accounts();
    public final Catalog catalog;
    public final Compose compose;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;

    public VendorServer(File dataDir, File workDir) {
        this.dataDir = dataDir;
        this.workDir = workDir;
        workDir.mkdirs();
        this.catalog = new Catalog(dataDir, workDir);
        accounts.register(this);
        catalog.register(this);
        compose = new Compose(workDir);
        compose.register(this);
        new Speech(workDir, catalog).register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on localhost; port 0 picks a free port. */
    public VendorServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange, in.readAllBytes());
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                serveFile(exchange, path);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                // A token sent to an "auth" endpoint must be valid; the account endpoints also
                // need one (Accounts), the others serve guests too.
                String token = request.header("token");
                if (path.contains("/auth/") && token != null && !token.isEmpty()
                        && !path.equals("/api/user/auth/visitorBind")) {
                    accounts.signedIn(request);
                }
                Object data = handler.handle(request);
                if (data instanceof Streamed) {
                    send(exchange, 200, ((Streamed) data).type, ((Streamed) data).bytes);
                    return;
                }
                envelope.put("code", OK);
                envelope.put("message", "OK");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("data", null);
            }
            System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " -> " + envelope.get("code"));
            send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A raw reply body (the AI chat streams its answer). */
    public static class Streamed {
        public final byte[] bytes;
        /** Its content type. */
        public String type = "text/event-stream";

        public Streamed(String text) {
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
        }

        public Streamed(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String rel = path.startsWith("/files/") ? path.substring("/files/".length()) : path.substring(1);
        File file = new File(workDir, rel).getCanonicalFile();
        if (!file.isFile()) {
            file = new File(dataDir, rel).getCanonicalFile();
        }
        if (rel.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".html") || name.endsWith(".htm") ? "text/html; charset=UTF-8"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The file part of a multipart/form-data body: {name, bytes}, or null. */
    static Object[] filePart(Request request) {
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                String name = head.substring(f + 10, head.indexOf('"', f + 10));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, headEnd + 4, next - 2 - (headEnd + 4));
                return new Object[]{name, out.toByteArray()};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Usage: VendorServer [port (default 8080)] [data folder (default stubs/server-data)]
     * [work folder (default a new temporary folder)].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server-data");
        File work = args.length > 2 ? new File(args[2]) : Files.createTempDirectory("vendor-server").toFile();
        VendorServer server = new VendorServer(dir, work).start(port);
        System.out.println("[server] vendor server stand-in on " + server.getUrl() + ", data in " + dir.getAbsolutePath()
                + ", uploads in " + work.getAbsolutePath());
        System.out.println("[server] point the app at it with -Dvendor.api.url=" + server.getUrl()
                + " -Daigc.api.url=" + server.getUrl() + " -Dtts.api.url=" + server.getUrl());
    }
}
