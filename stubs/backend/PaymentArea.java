// Stand-in for the LD payment server (billing; the app's key_payHost), an area of the backend replacement.
// Orders are created from the charge the app posts and stay UNPAID: nothing here pays them. Only a test's own
// call to PaymentArea.markPaid(orderId) marks one paid. Order checks: state -4 when the payer has no
// real-name verification, -3 when a minor's order goes over the minor limits (single order: under 8 none,
// 8-15 at most 50 yuan, 16-17 at most 100 yuan), -2 for a bad amount.
package backend;

import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.Session;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class PaymentArea {
    /** Path prefix of the area: the app's pay host is BackendServer.host(PREFIX). */
    public static final String PREFIX = "pay";

    /** One order. */
    public static final class Order {
        public final String orderId;
        public final String uid;
        public final String appOrderId;
        public final String productName;
        public final long amount;   // fen
        public volatile boolean paid;

        Order(String orderId, String uid, String appOrderId, String productName, long amount) {
            this.orderId = orderId;
            this.uid = uid;
            this.appOrderId = appOrderId;
            this.productName = productName;
            this.amount = amount;
        }
    }

    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 1_000_000L * 1000);

    private PaymentArea() {
    }

    public static void register() {
        BackendServer.register(PREFIX, PaymentArea::answer);
    }

    /** For tests only: marks an order paid. false when there is no such order. */
    public static synchronized boolean markPaid(String orderId) {
        Order o = ORDERS.get(orderId);
        if (o == null) return false;
        o.paid = true;
        return true;
    }

    public static synchronized Order getOrder(String orderId) {
        return ORDERS.get(orderId);
    }

    private static MockResponse answer(String path, RecordedRequest request) throws Exception {
        switch (path) {
            case "order/create":
                return create(new JSONObject(request.getBody().clone().readUtf8()));
            case "order/query": {
                Order o = getOrder(BackendServer.param(request, "orderId"));
                if (o == null) return reply(404, "订单不存在", null);
                JSONObject d = new JSONObject();
                d.put("orderId", o.orderId);
                d.put("paid", o.paid);
                d.put("state", o.paid ? 1 : 0);
                return reply(200, "", d);
            }
            case "cashier": {
                Order o = getOrder(BackendServer.param(request, "orderId"));
                if (o == null) return new MockResponse().setResponseCode(404);
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + escape(o.productName)
                        + "</h3><p>订单 " + o.orderId + "</p><p>金额 " + String.format("%.2f", o.amount / 100.0)
                        + " 元</p><p>" + (o.paid ? "已支付" : "待支付") + "</p></body></html>";
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
            }
            default:
                return null;
        }
    }

    private static synchronized MockResponse create(JSONObject charge) throws Exception {
        long amount;
        try {
            amount = Long.parseLong(charge.optString("amount", ""));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        JSONObject d = new JSONObject();
        if (amount <= 0) {
            d.put("state", -2);
            return reply(200, "金额错误", d);
        }
        String uid = charge.optString("uid", "");
        Session s = AccountApiImpl.getInstance().getCurSession();
        boolean isPayer = s != null && uid.equals(s.sessionId);
        if (!isPayer || s.cardId == null || s.cardId.isEmpty()) {
            d.put("state", -4);
            return reply(200, "请先完成实名认证", d);
        }
        int age = AccountApiImpl.getInstance().getAge();
        if (age >= 0 && age < 18) {
            long limit = age < 8 ? 0 : age < 16 ? 5000 : 10000;
            if (amount > limit) {
                d.put("state", -3);
                return reply(200, "未成年人充值受限", d);
            }
        }
        String orderId = "LD" + SEQ.incrementAndGet();
        Order o = new Order(orderId, uid, charge.optString("appOrderId", ""), charge.optString("productName", ""), amount);
        ORDERS.put(orderId, o);
        d.put("state", 0);
        d.put("orderId", orderId);
        d.put("url", BackendServer.host(PREFIX) + "cashier?orderId=" + orderId);
        return reply(200, "", d);
    }

    private static MockResponse reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data == null ? JSONObject.NULL : data);
        return BackendServer.json(body.toString());
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
