/*
 * Stand-in for the servers that the app talks to: one HTTP server on 127.0.0.1:80 that hands each
 * request to the stand-in of the host it names (stubs/hosts maps those hosts here). Started by the
 * tests and by the README's start command.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final GatewayStub GATEWAY = new GatewayStub();
    public static final GameServerStub GAME = new GameServerStub();
    public static final PlatformStub PLATFORM = new PlatformStub();
    public static final BillingStub BILLING = new BillingStub();

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // Listens where stubs/hosts sends the gateway's name: this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("gateway.sdk-server.example"), 80), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubServer::dispatch);
        server.start();
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        HttpHandler handler;
        if (host.startsWith("gateway.")) {
            handler = GATEWAY;
        } else if (host.startsWith("pay.platform.")) {
            handler = PLATFORM;
        } else if (host.startsWith("api.")) {
            handler = GAME;
        } else {
            reply(ex, 404, "text/plain", "no stand-in for " + host);
            return;
        }
        try {
            handler.handle(ex);
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The request's form fields: the query string and a url-encoded body together. */
    public static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void parse(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        reply(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void json(HttpExchange ex, String body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", body);
    }
}
