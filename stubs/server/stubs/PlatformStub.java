/*
 * Stand-in for the platform's login and billing server (pay.platform.example, Paysdk_address), served by StubServer on this machine.
 * Login side: /user/login (a new account registers, a known one needs its password), /user/third_login, /user/role, /user/offline;
 * /pay/ goes to BillingStub.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlatformStub implements HttpHandler {

    private final Map<String, String[]> accounts = new HashMap<>(); // account -> {user id, password}
    private final Map<String, String> sessions = new HashMap<>();   // login token -> user id
    private final List<String[]> received = new ArrayList<>();      // {path, user id} of each accepted call

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/pay/")) {
            StubServer.BILLING.handle(ex);
            return;
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = StubServer.form(ex);
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (this) {
            switch (path) {
                case "/user/login":
                    if (missing(out, form, "account", "password")) {
                        break;
                    }
                    String[] user = accounts.get(form.get("account"));
                    if (user != null && !user[1].equals(form.get("password"))) {
                        fail(out, "密码错误");
                        break;
                    }
                    login(out, form.get("account"), form.get("password"));
                    break;
                case "/user/third_login":
                    if (missing(out, form, "type", "openid", "access_token")) {
                        break;
                    }
                    String account = form.get("type") + "_" + form.get("openid");
                    login(out, account, accounts.containsKey(account) ? accounts.get(account)[1] : "");
                    break;
                case "/user/role":
                    if (missing(out, form, "user_id", "login_token", "server_name", "role_name", "role_level")
                            || !session(out, form)) {
                        break;
                    }
                    out.put("status", 1);
                    break;
                case "/user/offline":
                    if (missing(out, form, "user_id", "login_token") || !session(out, form)) {
                        break;
                    }
                    sessions.remove(form.get("login_token"));
                    out.put("status", 1);
                    break;
                default:
                    StubServer.reply(ex, 404, "text/plain", "unknown path " + path);
                    return;
            }
            if (Integer.valueOf(1).equals(out.get("status"))) {
                received.add(new String[]{path, String.valueOf(out.getOrDefault("user_id", form.get("user_id")))});
            }
        }
        StubServer.json(ex, new Gson().toJson(out));
    }

    private void login(Map<String, Object> out, String account, String password) {
        String[] user = accounts.get(account);
        if (user == null) {
            user = new String[]{String.valueOf(10000 + accounts.size() + 1), password};
            accounts.put(account, user);
        }
        String loginToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(loginToken, user[0]);
        out.put("status", 1);
        out.put("user_id", user[0]);
        out.put("account", account);
        out.put("nickname", account);
        out.put("token", UUID.randomUUID().toString().replace("-", ""));
        out.put("login_token", loginToken);
    }

    private boolean session(Map<String, Object> out, Map<String, String> form) {
        if (!form.get("user_id").equals(sessions.get(form.get("login_token")))) {
            fail(out, "登录已失效");
            return false;
        }
        return true;
    }

    private static boolean missing(Map<String, Object> out, Map<String, String> form, String... keys) {
        for (String key : keys) {
            String v = form.get(key);
            if (v == null || v.isEmpty()) {
                fail(out, ("account".equals(key) ? "账号" : "password".equals(key) ? "密码" : "参数" + key) + "不能为空");
                return true;
            }
        }
        return false;
    }

    private static void fail(Map<String, Object> out, String msg) {
        out.put("status", 0);
        out.put("msg", msg);
    }

    /** The user id of the latest accepted call to this path (for instance "/user/offline"), or null. */
    public synchronized String lastUser(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i)[0].equals(path)) {
                return received.get(i)[1];
            }
        }
        return null;
    }
}
