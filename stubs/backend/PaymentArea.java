// Stand-in for the LD payment server (billing; the app's key_payHost), an area of the backend replacement.
// Orders are created from the charge the app posts and stay UNPAID: nothing here pays them. Only a test's own
// call to PaymentArea.markPaid(orderId) marks one paid. Order checks: state -4 when the payer has no
// real-name verification, -3 when a minor's order goes over the minor limits (single order: under 8 none,
// 8-15 at most 50 yuan, 16-17 at most 100 yuan), -2 for a bad amount. A paid order is credited to its payer's
// account (AccountApiImpl.recordCharge): an order for the LD-coin product adds that many coins (1 coin = 1 fen) and
// a line of the coin details, any other order a line of the game bills, paid at the cashier (WeChat pay).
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
        /** The product the order was created for (the charge's productId); null for another service's checkout. */
        public volatile String productId;

        Order(String orderId, String uid, String appOrderId, String productName, long amount) {
            this.orderId = orderId;
            this.uid = uid;
            this.appOrderId = appOrderId;
            this.productName = productName;
            this.amount = amount;
        }
    }

    /** productId of the LD-coin recharge (the app's LdbitFragment charges it). */
    public static final String LD_COIN_PRODUCT = "12";
    /** Bill kinds of the account server (OrderAdapter): 1 = WeChat pay, 7 = LD-coin details. */
    private static final int WECHAT_PAY = 1, LD_COIN_DETAILS = 7;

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
        if (o.paid) return true;
        o.paid = true;
        Session s = AccountApiImpl.getInstance().getCurSession();
        if (s != null && o.uid.equals(s.sessionId)) {
            boolean coins = LD_COIN_PRODUCT.equals(o.productId);
            AccountApiImpl.getInstance().recordCharge(coins ? LD_COIN_DETAILS : WECHAT_PAY, o.amount, o.productName);
        }
        return true;
    }

    /** Opens an UNPAID order (also for another service's checkout, e.g. the cloud-phone shop); its cashier page is
     *  cashierUrl(orderId). */
    public static synchronized Order open(String uid, String appOrderId, String productName, long amount) {
        Order o = new Order("LD" + SEQ.incrementAndGet(), uid, appOrderId, productName, amount);
        ORDERS.put(o.orderId, o);
        return o;
    }

    public static String cashierUrl(String orderId) {
        return BackendServer.host(PREFIX) + "cashier?orderId=" + orderId;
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
        Order o = open(uid, charge.optString("appOrderId", ""), charge.optString("productName", ""), amount);
        o.productId = charge.optString("productId", "");
        String orderId = o.orderId;
        d.put("state", 0);
        d.put("orderId", orderId);
        d.put("url", cashierUrl(orderId));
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
