// Stand-in for the app's backend, which can't be had: a small JDK HTTP server on a free localhost
// port. Each endpoint the app's requests call is a route that answers from the data files in
// stubs/server/data (read from the project's root). start() points the app's base URL setting,
// the system property "breader.server", at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** A request as a route sees it: path, query and form/JSON body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final Map<String, String> headers = new HashMap<>();

        Call(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    /** An answer: status and body. */
    public static final class Answer {
        public final int status;
        public final byte[] body;
        public final Map<String, String> headers = new HashMap<>();

        public Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public static Answer json(String json) {
            Answer answer = new Answer(200, json.getBytes(StandardCharsets.UTF_8));
            answer.headers.put("Content-Type", "application/json; charset=utf-8");
            return answer;
        }
    }

    public interface Route {
        Answer answer(Call call) throws IOException;
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /** Starts the server once; returns its base URL, e.g. http://localhost:40123/. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Routes.registerAll();
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            System.setProperty("breader.server", "http://localhost:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("breader.server");
    }

    /** Adds the route for a path (without the leading slash). */
    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** The text of a data file under stubs/server/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataPath(name)), StandardCharsets.UTF_8);
    }

    public static Path dataPath(String name) {
        return Paths.get("stubs", "server", "data", name);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = read(exchange.getRequestBody());
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(body));
        }
        Call call = new Call(exchange.getRequestMethod(), path, params, body);
        exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
        Route route = ROUTES.get(path);
        Answer answer;
        try {
            answer = route == null ? new Answer(404, new byte[0]) : route.answer(call);
        } catch (IOException | RuntimeException e) {
            answer = new Answer(500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
        answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
