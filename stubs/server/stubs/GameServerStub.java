/*
 * Stand-in for the game server (api.*.example, HttpConstants): api/login, api/buildOrder and api/getRole, answered from the request and recorded for tests, served by StubServer on this machine.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class GameServerStub implements HttpHandler {

    /** One request that reached the stand-in: its path, form fields, whether it came over TLS, and the JSON answered. */
    public static final class Request {
        public final String path;
        public final Map<String, String> form;
        public final boolean https;
        public volatile String reply;

        Request(String path, Map<String, String> form, boolean https) {
            this.path = path;
            this.form = form;
            this.https = https;
        }
    }

    private final List<Request> received = new ArrayList<>();
    private final AtomicLong orderSeq = new AtomicLong(System.currentTimeMillis() % 1000000);
    private volatile String refuseOrders;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = StubServer.form(ex);
        // the client url-encodes these two once more before the form encoding
        for (String key : new String[]{"role", "serverName"}) {
            if (form.containsKey(key)) {
                form.put(key, URLDecoder.decode(form.get(key), StandardCharsets.UTF_8));
            }
        }
        Request request = new Request(path, form, ex instanceof HttpsExchange);
        synchronized (received) {
            received.add(request);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        switch (path) {
            case "/api/login":
                if (missing(out, form, "openid", "token", "pid", "time", "flag")) {
                    break;
                }
                out.put("state", "1");
                out.put("username", "xg_" + form.get("openid"));
                out.put("token", UUID.randomUUID().toString().replace("-", ""));
                break;
            case "/api/buildOrder":
                if (missing(out, form, "pid", "time", "username", "amount", "flag")) {
                    break;
                }
                if (refuseOrders != null) {
                    fail(out, refuseOrders);
                    break;
                }
                out.put("state", "1");
                out.put("orderid", "DO" + orderSeq.incrementAndGet());
                break;
            case "/api/getRole":
                if (missing(out, form, "pid", "username", "time", "role", "level", "server", "serverName", "flag")) {
                    break;
                }
                out.put("state", "1");
                break;
            default:
                StubServer.reply(ex, 404, "text/plain", "unknown path " + path);
                return;
        }
        request.reply = new Gson().toJson(out);
        StubServer.json(ex, request.reply);
    }

    private static boolean missing(Map<String, Object> out, Map<String, String> form, String... keys) {
        for (String key : keys) {
            String v = form.get(key);
            if (v == null || v.isEmpty()) {
                fail(out, "参数" + key + "不能为空");
                return true;
            }
        }
        return false;
    }

    private static void fail(Map<String, Object> out, String msg) {
        out.put("state", "0");
        out.put("errcMsg", msg);
    }

    /** A test's own call: refuse every later buildOrder with this message (null accepts again). */
    public void refuseOrders(String message) {
        refuseOrders = message;
    }

    /** The latest request that reached this path (for instance "/api/getRole"), or null. */
    public Request last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.equals(path)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** Forgets the recorded requests and accepts orders again. */
    public void reset() {
        synchronized (received) {
            received.clear();
        }
        refuseOrders = null;
    }
}
