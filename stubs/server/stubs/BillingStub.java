/*
 * Stand-in for the platform's billing (paths /pay/ on pay.platform.example): it answers unpaid unless a test marks an order paid, served by StubServer on this machine.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingStub implements HttpHandler {

    private static final String HOST = "http://pay.platform.example";

    /** Order id to its form fields, plus "paid" once a test marks it. */
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    /** A test's own call: the order counts as paid from now on. */
    public void markPaid(String orderId) {
        orders.get(orderId).put("paid", "1");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = StubServer.form(ex);
        switch (ex.getRequestURI().getPath()) {
            case "/pay/order":
                order(ex, f);
                break;
            case "/pay/page":
                page(ex, orders.get(f.get("order_id")));
                break;
            case "/pay/query":
                Map<String, String> o = orders.get(f.get("order_id"));
                StubServer.json(ex, o == null ? "{\"status\":0,\"msg\":\"订单不存在\"}"
                        : "{\"status\":1,\"order_id\":\"" + f.get("order_id") + "\",\"pay_status\":\"" + (o.containsKey("paid") ? "paid" : "unpaid") + "\"}");
                break;
            default:
                StubServer.reply(ex, 404, "text/plain", "unknown path " + ex.getRequestURI().getPath());
        }
    }

    private void order(HttpExchange ex, Map<String, String> f) throws IOException {
        String type = f.getOrDefault("pay_type", "");
        String error = !type.equals("wx") && !type.equals("zfb") ? "不支持的支付方式"
                : f.getOrDefault("login_token", "").isEmpty() ? "用户未登录"
                : !f.getOrDefault("amount", "").matches("[1-9]\\d*") ? "金额错误"
                : f.getOrDefault("product_name", "").isEmpty() ? "商品名称为空" : null;
        if (error != null) {
            StubServer.json(ex, "{\"status\":0,\"msg\":\"" + error + "\"}");
            return;
        }
        String id = "PO" + System.currentTimeMillis() + next.getAndIncrement();
        Map<String, String> o = new ConcurrentHashMap<>(f);
        o.put("order_id", id);
        orders.put(id, o);
        StubServer.json(ex, "{\"status\":1,\"pay_type\":\"" + type + "\",\"order_id\":\"" + id
                + "\",\"pay_url\":\"" + HOST + "/pay/page?order_id=" + id + "\",\"referer\":\"" + HOST + "/\"}");
    }

    /** The pay page: WeChat hands over to the app by weixin://, the page itself reports through the bridge. */
    private void page(HttpExchange ex, Map<String, String> o) throws IOException {
        if (o == null) {
            StubServer.reply(ex, 404, "text/html; charset=utf-8", "<html><body>订单不存在</body></html>");
            return;
        }
        String state = o.containsKey("paid") ? "succeed" : "unpaid";
        String amount = String.format("%d.%02d", Integer.parseInt(o.get("amount")) / 100, Integer.parseInt(o.get("amount")) % 100);
        String wx = o.get("pay_type").equals("wx") ? "<p><a href=\"weixin://wap/pay?order=" + o.get("order_id") + "\">打开微信支付</a></p>" : "";
        StubServer.reply(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<p>" + o.get("product_name") + "</p><p>" + amount + "元</p>" + wx
                + "<button onclick=\"mengchuang.getPayResult('" + state + "')\">完成</button></body></html>");
    }
}
