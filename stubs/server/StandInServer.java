// Stand-in for the app's server: a small HTTP server on loopback (JDK HttpServer) with in-memory state.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** The route classes, one per area of the app. */
    static Routes[] areas() {
        return new Routes[]{
                new FoundationRoutes(),
                new AdsRoutes(),
                new StartRoutes(),
                new SupportRoutes(),
                new PromoRoutes(),
                new WalletRoutes(),
                new TaskRoutes(),
        };
    }

    /** An area's routes: path (no leading "/") to handler. */
    public interface Routes {
        void register(Map<String, Handler> routes);
    }

    /** Returns the reply, serialised as JSON (a Map, a List, a Gson tree or a model), or a PNG's bytes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new Gson();
    static final Map<String, Handler> ROUTES = new java.util.concurrent.ConcurrentHashMap<>();
    static HttpServer http;
    static State state;

    /** Starts on 127.0.0.1 (port 0 = a free port) with the starting data of data.json; returns baseUrl(). */
    public static synchronized String start(int port) throws IOException {
        stop();
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/data.json")) {
            state = new State(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), com.google.gson.JsonObject.class));
        }
        ROUTES.clear();
        for (Routes r : areas()) r.register(ROUTES);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", StandInServer::serve);
        http.start();
        return baseUrl();
    }

    /** "http://127.0.0.1:PORT/" */
    public static String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The in-memory state (users, sessions, logs, the starting data). */
    public static State state() {
        return state;
    }

    /** A reply {"status", "message"} to add fields to. */
    public static Map<String, Object> reply(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Handler handler = ROUTES.get(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
            if (handler == null) {
                code = 404;
                out = reply("404", "Not found");
            } else {
                synchronized (StandInServer.class) {
                    out = handler.handle(new Req(ex));
                }
            }
        } catch (Exception e) {
            code = 500;
            out = reply("500", String.valueOf(e));
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the server alone: argument = port (default 8080). */
    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
