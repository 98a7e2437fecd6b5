package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ld.sdk.account.AccountApiImpl;

import backend.Catalog.Game;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;

/**
 * Part of the backend replacement (stand-in for the cloud-phone service, CloudApiService): cph/device/my-device,
 * rename-device, restart-device, reset-device, save-device-model, cph/auth/access-to-android, cph/data-init,
 * cph/data-init-no-login, cph/install-game/search, my-games, cph/pay/* (device packages, prices, orders, LD coins,
 * new-user trial). State per user: devices (name, status, remaining time in minutes as the app counts, model), orders
 * (opened UNPAID in the billing stand-in PaymentArea, whose cashier page is the payUrl; only a test's own
 * PaymentArea.markPaid(orderId) pays one; a paid order adds or renews the devices the next time the user's devices are
 * looked at), games installed on each device (the streaming stand-in reports them), trial taken. LD coins are the
 * account's own (the sign-in stand-in keeps them; a paid recharge adds them): the LD-coin endpoints read and take them.
 */
public final class CloudArea implements BackendServer.Area {

    static final Map<String, List<Map<String, Object>>> DEVICES = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    /** Download urls installed on each device (by device id), newest first. */
    static final Map<String, List<String>> INSTALLED = new ConcurrentHashMap<>();
    static final Map<String, Boolean> TRIAL = new ConcurrentHashMap<>();
    static final AtomicInteger IDS = new AtomicInteger(8000);

    /** Device types: type, package, Android name, price in cents per 30 days; a package offers its types as Android versions. */
    static final Object[][] TYPES = {{54, "标准版", "Android 10", 1990}, {32, "专业版", "Android 7.1", 3990},
            {31, "标准版", "Android 9", 2490}, {33, "专业版", "Android 9", 3490}};

    private static Object[] type(int type) {
        for (Object[] t : TYPES) {
            if ((Integer) t[0] == type) {
                return t;
            }
        }
        return TYPES[0];
    }

    private static String user(JsonObject body, RecordedRequest request) {
        return body.has("uid") && !body.get("uid").isJsonNull() ? body.get("uid").getAsString() : BackendServer.uid(request);
    }

    public static List<Map<String, Object>> devices(String uid) {
        List<Map<String, Object>> list = DEVICES.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
        settle(uid);
        return list;
    }

    /** Delivers the user's orders the billing stand-in reports paid, each once. */
    @SuppressWarnings("unchecked")
    private static void settle(String uid) {
        for (Map<String, Object> order : ORDERS.values()) {
            PaymentArea.Order bill = PaymentArea.getOrder((String) order.get("orderId"));
            if (uid.equals(order.get("uid")) && bill != null && bill.paid && order.replace("paid", false, true)) {
                deliver(uid, (Map<String, Object>) order.get("price"), (Boolean) order.get("renew"), (List<Integer>) order.get("deviceIds"),
                        (Integer) order.get("count"));
            }
        }
    }

    private static Map<String, Object> newDevice(int type, int days) {
        int id = IDS.incrementAndGet();
        Object[] t = type(type);
        return new ConcurrentHashMap<>(map("id", id, "deviceId", id, "deviceName", "Cloud phone " + id, "deviceTypeName", t[1],
                "deviceType", t[0], "deviceStatus", 2, "state", 1, "serverStatus", 5, "maintainStatus", 0, "maintainRenew", 0,
                "maintainInfo", "", "publicIp", "", "remainTime", days * 24 * 60, "createTime", System.currentTimeMillis(),
                "note", "", "model", ""));
    }

    private static List<Integer> ids(JsonObject body) {
        List<Integer> list = new ArrayList<>();
        for (String key : new String[]{"deviceIds", "deviceIdList", "ids"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                for (JsonElement e : body.get(key).getAsJsonArray()) {
                    list.add(e.getAsInt());
                }
            }
        }
        if (body.has("deviceId")) {
            list.add(body.get("deviceId").getAsInt());
        }
        return list;
    }

    private static Map<String, Object> device(String uid, int id) {
        for (Map<String, Object> d : devices(uid)) {
            if ((Integer) d.get("deviceId") == id) {
                return d;
            }
        }
        return null;
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        if (!path.startsWith("cph/")) {
            return null;
        }
        JsonObject body = bodyObject(request);
        String uid = user(body, request);
        switch (path) {
            case "cph/device/my-device": {
                // deviceStatus (YunPhone): 2 running, 3 resetting, 4 rebooting; a reboot or reset asked for (restart-/reset-
                // device) is seen by one list look and done by the next; a state the server holds of its own stays
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> d : devices(uid)) {
                    list.add(new java.util.HashMap<>(d));
                    int st = (Integer) d.get("deviceStatus");
                    if ((st == 3 || st == 4) && d.remove("asked") != null) {
                        d.put("deviceStatus", 2);
                    }
                }
                return ok(list);
            }
            case "cph/device/rename-device": {
                Map<String, Object> d = device(uid, body.has("deviceId") ? body.get("deviceId").getAsInt() : 0);
                String name = body.has("deviceName") ? body.get("deviceName").getAsString() : body.has("name") ? body.get("name").getAsString() : "";
                if (d == null || name.trim().isEmpty()) {
                    return error(400, d == null ? "设备不存在" : "名称不能为空");
                }
                d.put("deviceName", name.trim());
                return ok(null);
            }
            case "cph/device/restart-device":
            case "cph/device/reset-device": {
                List<Integer> ids = ids(body);
                for (int id : ids) {
                    Map<String, Object> d = device(uid, id);
                    if (d == null) {
                        return error(404, "设备不存在：" + id);
                    }
                    d.put("restarts", (Integer) d.getOrDefault("restarts", 0) + 1);
                    if (path.endsWith("reset-device")) {
                        d.put("resets", (Integer) d.getOrDefault("resets", 0) + 1);
                        d.put("model", "");
                    }
                    d.put("deviceStatus", path.endsWith("reset-device") ? 3 : 4);
                    d.put("asked", true);
                }
                return ids.isEmpty() ? error(400, "未选择设备") : ok(null);
            }
            case "cph/device/save-device-model": {
                Map<String, Object> d = device(uid, body.has("deviceId") ? body.get("deviceId").getAsInt() : 0);
                if (d == null) {
                    return error(404, "设备不存在");
                }
                d.put("model", body.has("model") ? body.get("model").getAsString() : body.toString());
                return ok(null);
            }
            case "cph/auth/access-to-android": {
                List<Integer> allowed = new ArrayList<>();
                for (int id : ids(body)) {
                    Map<String, Object> d = device(uid, id);
                    if (d != null && (Integer) d.get("remainTime") > 0) {
                        allowed.add(id);
                    }
                }
                return ok(allowed);
            }
            case "cph/data-init":
                return ok(map("hasTrial", TRIAL.containsKey(uid), "pricesImages", List.of(map("name", "price", "value", base() + "img/cloud_price.png"))));
            case "cph/data-init-no-login":
                return ok(map("courseVideo", List.of(base() + "video/cloud_course_1.mp4", base() + "video/cloud_course_2.mp4")));
            case "cph/install-game/search":
            case "cph/install-game/my-games": {
                String key = body.has("searchName") ? body.get("searchName").getAsString() : body.has("gameName") ? body.get("gameName").getAsString() : "";
                // paging: "from" is the page (from 1), "to" the page size
                int page = body.has("from") ? body.get("from").getAsInt() : 1;
                int size = body.has("to") ? body.get("to").getAsInt() : 15;
                List<Object> found = new ArrayList<>();
                for (Game g : BackendServer.slice(path.endsWith("search") ? Catalog.search(key) : Catalog.GAMES, page, size)) {
                    found.add(game(g));
                }
                // recent games: those installed on the user's devices (each device's latest first)
                java.util.Set<Game> played = new java.util.LinkedHashSet<>();
                for (Map<String, Object> d : devices(uid)) {
                    for (String url : INSTALLED.getOrDefault(String.valueOf(d.get("deviceId")), List.of())) {
                        Catalog.GAMES.stream().filter(g -> url.equals(download(g, 1)) || url.equals(download(g, 2))).forEach(played::add);
                    }
                }
                List<Object> recent = new ArrayList<>();
                for (Game g : BackendServer.slice(new ArrayList<>(played), page, size)) {
                    recent.add(game(g));
                }
                return ok(map("searchGame", found, "playedGames", path.endsWith("search") ? new ArrayList<>() : recent,
                        "recommendedGame", path.endsWith("search") ? new ArrayList<>() : found));
            }
            case "cph/pay/get-buy-device-list":
            case "cph/pay/renew-device-list":
                return ok(packages(uid, path.contains("renew")));
            case "cph/pay/get-price-list-by-device-type": {
                // no device type (a renewal from one device's manage sheet): the type of the chosen devices
                int type = body.has("deviceType") ? body.get("deviceType").getAsInt() : 0;
                for (int id : ids(body)) {
                    Map<String, Object> d = type == 0 ? device(uid, id) : null;
                    type = d != null ? (Integer) d.get("deviceType") : type;
                }
                return ok(prices(type));
            }
            case "cph/pay/buy":
            case "cph/pay/renew":
                return order(uid, body, path.endsWith("renew"));
            case "cph/pay/get-ldBit-num":
                return ok((int) AccountApiImpl.getInstance().ldBitOf(uid));
            case "cph/pay/ldBit-buy":
            case "cph/pay/ldBit-renew": {
                // each device bought or renewed costs the price
                Map<String, Object> price = price(body);
                if (price == null) {
                    return error(400, "套餐不存在");
                }
                boolean renew = path.endsWith("renew");
                int count = renew ? ids(body).size() : count(body);
                long cost = ((Number) price.get("bitPrice")).longValue() * count;
                if (!AccountApiImpl.getInstance().spendLdBit(uid, cost, (renew ? "续费 " : "购买 ") + price.get("description"))) {
                    return error(1001, "雷币不足");
                }
                deliver(uid, price, renew, ids(body), count);
                return ok((int) AccountApiImpl.getInstance().ldBitOf(uid));
            }
            case "cph/pay/new-Employee-trial":
                if ("guest".equals(uid)) {
                    return error(401, "请先登录");
                }
                if (TRIAL.putIfAbsent(uid, true) != null) {
                    return error(1003, "已领取过试用");
                }
                devices(uid).add(newDevice(54, 1));
                return ok(null);
            default:
                return null;
        }
    }

    /** A game of the install sheet, offered in two channels (each its own download). */
    private static Map<String, Object> game(Game g) {
        Map<String, Object> item = Catalog.camel(g);
        item.put("channels", List.of(map("id", 1, "name", GameArea.CHANNELS.get(1), "appDownloadUrl", download(g, 1)),
                map("id", 2, "name", GameArea.CHANNELS.get(2), "appDownloadUrl", download(g, 2))));
        return item;
    }

    private static String download(Game g, int channel) {
        return channel == 1 ? g.download() : g.download().replace(".apk", "_" + channel + ".apk");
    }

    private static int count(JsonObject body) {
        return Math.max(1, body.has("num") ? body.get("num").getAsInt() : body.has("count") ? body.get("count").getAsInt() : 1);
    }

    private static List<Map<String, Object>> prices(int type) {
        Object[] t = type(type);
        int monthly = (Integer) t[3];
        List<Map<String, Object>> list = new ArrayList<>();
        int[] days = {1, 7, 30};
        for (int i = 0; i < days.length; i++) {
            long price = Math.max(100, monthly * days[i] / 30);
            // one LD coin is one cent, as a recharge credits them
            list.add(map("id", type * 100 + i, "category", days[i], "cornerMarker", i == 2 ? "超值" : "", "bitMarker", "",
                    "price", price, "originalPrice", price + price / 5, "bitPrice", price, "bitOriginal", price + price / 5,
                    "name", days[i] + "天", "description", t[1] + " " + t[2] + " " + days[i] + "天", "bitIcon", "", "bitContent", t[2] + " " + days[i] + "天",
                    "deviceType", type, "isSelect", i == 0));
        }
        return list;
    }

    private static Map<String, Object> price(JsonObject body) {
        int id = body.has("priceId") ? body.get("priceId").getAsInt() : body.has("id") ? body.get("id").getAsInt() : -1;
        for (Object[] t : TYPES) {
            for (Map<String, Object> p : prices((Integer) t[0])) {
                if ((Integer) p.get("id") == id) {
                    return p;
                }
            }
        }
        return null;
    }

    private static List<Object> packages(String uid, boolean renew) {
        Map<Object, List<Object>> versions = new java.util.LinkedHashMap<>();
        Map<Object, Boolean> owns = new java.util.HashMap<>();
        for (Object[] t : TYPES) {
            int type = (Integer) t[0];
            List<Object> owned = new ArrayList<>();
            for (Map<String, Object> d : devices(uid)) {
                if ((Integer) d.get("deviceType") == type) {
                    owned.add(map("deviceId", d.get("deviceId"), "deviceName", d.get("deviceName"), "remainTime", d.get("remainTime"),
                            "deviceType", type, "deviceTypeName", t[1], "isSelect", false, "note", d.get("note")));
                }
            }
            List<Object> list = versions.computeIfAbsent(t[1], k -> new ArrayList<>());
            list.add(map("androidName", t[2], "deviceType", type, "isSelect", list.isEmpty(), "priceList", prices(type), "deviceList", owned));
            owns.merge(t[1], !owned.isEmpty(), Boolean::logicalOr);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> p : versions.entrySet()) {
            if (!renew || owns.get(p.getKey())) {
                // the title's gradient: "start,end"
                list.add(map("packageName", p.getKey(), "colour", list.isEmpty() ? "#3B7CFF,#8E5CFF" : "#FF8A00,#FF3D6E",
                        "content", p.getKey() + "云手机", "androidVersionList", p.getValue()));
            }
        }
        return list;
    }

    /** Creates an UNPAID order (BuyDevicesBean: orderId, payUrl, amount); nothing is delivered until paid. */
    private MockResponse order(String uid, JsonObject body, boolean renew) {
        Map<String, Object> price = price(body);
        if (price == null) {
            return error(400, "套餐不存在");
        }
        int count = count(body);
        List<Integer> ids = ids(body);
        long amount = ((Number) price.get("price")).longValue() * (renew ? Math.max(1, ids.size()) : count);
        String orderId = PaymentArea.open(uid, "CPH" + IDS.incrementAndGet(), (renew ? "Renew " : "Buy ") + price.get("description"),
                amount).orderId;
        ORDERS.put(orderId, new ConcurrentHashMap<>(map("orderId", orderId, "uid", uid, "price", price, "renew", renew, "count", count,
                "deviceIds", ids, "amount", amount, "paid", false)));
        return ok(map("orderId", orderId, "payUrl", PaymentArea.cashierUrl(orderId), "amount", amount));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(String uid, Map<String, Object> price, boolean renew, List<Integer> ids, int count) {
        int days = (Integer) price.get("category");
        if (renew) {
            for (int id : ids) {
                Map<String, Object> d = device(uid, id);
                if (d != null) {
                    d.put("remainTime", (Integer) d.get("remainTime") + days * 24 * 60);
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                devices(uid).add(newDevice((Integer) price.get("deviceType"), days));
            }
        }
    }

    /** The streaming stand-in's report: a device installed the APK of this download url. */
    public static void installed(String deviceId, String url) {
        List<String> urls = INSTALLED.computeIfAbsent(deviceId, k -> new CopyOnWriteArrayList<>());
        urls.remove(url);
        urls.add(0, url);
    }

    /** A test's way to give a user a device. */
    public static void addDevice(String uid, int type, int days) {
        devices(uid).add(newDevice(type, days));
    }
}
