package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import backend.Catalog.Game;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.intParam;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.param;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the coupon and prize servers, hosts defaultNewService,
 * newBaseSService and defaultService): coupons of a game (coupon/ldgameCoupon), claiming and the user's coupons
 * (v3/coupon/receive-coupon, my-usable, my-expired), prizes (api/rest/activity/lottery/my-prize, have-read) and the
 * global data of the home page (api/rest/sys/global-data: the user's unread prize count).
 * State: claimed coupons per user (they stay claimed), prizes per user and which were read.
 */
final class CouponArea implements BackendServer.Area {

    static final Map<String, Set<Integer>> CLAIMED = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> PRIZES = new ConcurrentHashMap<>();
    static final Map<String, Boolean> PRIZES_READ = new ConcurrentHashMap<>();

    /**
     * Two coupons per game on sale, in the app's coupon types: a full-reduction coupon (type 2, face value
     * "threshold,amount": 10 off orders of 50, valid) and a discount coupon (type 1, 8折 up to 20, expired).
     */
    static List<Map<String, Object>> coupons(Game g, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        long day = 24L * 3600;
        long now = System.currentTimeMillis() / 1000;
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT);
        for (int k = 0; k < 2; k++) {
            int id = g.id * 10 + k;
            boolean expired = k == 1;
            int start = (int) (now - 30 * day);
            int end = (int) (expired ? now - day : now + 30 * day);
            String startStr = fmt.format(new java.util.Date(start * 1000L));
            String endStr = fmt.format(new java.util.Date(end * 1000L));
            boolean claimed = CLAIMED.getOrDefault(uid, Set.of()).contains(id);
            String name = k == 0 ? "满50减10" : "8折券";
            String condition = k == 0 ? "满50元可用" : "任意充值可用，最高可抵扣20元";
            list.add(map("id", id, "couponId", id, "couponName", name, "name", name, "couponDesc", g.name + " " + name,
                    "couponRight", k == 0 ? "10" : "8", "couponFaceValue", k == 0 ? "50,10" : "8", "couponType", k == 0 ? 2 : 1,
                    "couponTypeStr", k == 0 ? "满减券" : "折扣券", "maxLimitAmount", k == 0 ? "0" : "20", "maxLimit", k == 0 ? 0 : 20,
                    "gameCode", g.pkg, "gameName", g.name, "gameId", String.valueOf(g.id), "ldgameid", String.valueOf(g.id),
                    "gameSltUrl", g.icon(), "isDate", 1, "minDate", 0, "is_available", expired ? 0 : 1,
                    "couponLimit", k == 0 ? "50" : "0", "couponCondition", condition, "couponConditionDesc", "登录即可领取",
                    "useCondition", condition, "userConditionDetail", condition, "getConditionOverview", "有效期至" + endStr,
                    "ruleDesc", "仅限" + g.name + "使用", "expiredTimeDesc", startStr + "至" + endStr, "expireTime", endStr,
                    "startDateStr", startStr, "endDateStr", endStr, "enddate", end, "startdate", start, "isAuto", 0,
                    "deductionType", 1, "status", claimed ? 1 : 0, "isreceived", claimed ? 1 : 0, "isexired", expired ? 1 : 0,
                    "isldzs", 1, "activity", "", "activityName", g.name + "优惠券", "group", g.id, "remainingAmount", "0"));
        }
        return list;
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        String uid = uid(request);
        switch (path) {
            case "coupon/ldgameCoupon": {
                Game g = Catalog.find(param(request, "gameid", ""));
                List<Object> list = new ArrayList<>();
                for (Game game : g == null ? Catalog.GAMES : List.of(g)) {
                    list.addAll(coupons(game, uid));
                }
                return ok(list);
            }
            case "v3/coupon/receive-coupon": {
                JsonObject body = bodyObject(request);
                int id = body.has("couponId") ? body.get("couponId").getAsInt() : body.has("id") ? body.get("id").getAsInt() : 0;
                Map<String, Object> coupon = byId(id, uid);
                if (coupon == null) {
                    return error(404, "优惠券不存在");
                }
                if ((Integer) coupon.get("isexired") == 1) {
                    return error(1002, "优惠券已过期");
                }
                if (!CLAIMED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(id)) {
                    return error(1001, "已领取过该优惠券");
                }
                return ok(mine(uid, false, 1, 50), "领取成功");
            }
            case "v3/coupon/my-usable":
            case "v3/coupon/my-expired": {
                JsonObject body = bodyObject(request);
                int current = body.has("current") ? body.get("current").getAsInt() : 1;
                int size = body.has("size") ? body.get("size").getAsInt() : 10;
                return ok(mine(uid, path.endsWith("expired"), current, size));
            }
            case "api/rest/activity/lottery/my-prize":
                return ok(pageOf(prizes(uid), intParam(request, "current", 1), intParam(request, "size", 10)));
            case "api/rest/activity/lottery/have-read":
                PRIZES_READ.put(uid, true);
                return ok(null);
            case "api/rest/sys/global-data":
                return ok(map("myPrize", PRIZES_READ.getOrDefault(uid, false) ? 0 : prizes(uid).size()));
            default:
                return null;
        }
    }

    private static Map<String, Object> byId(int id, String uid) {
        Game g = Catalog.byId(id / 10);
        if (g == null) {
            return null;
        }
        for (Map<String, Object> c : coupons(g, uid)) {
            if ((Integer) c.get("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** The user's claimed coupons, usable or expired, as a page (records, total...). */
    private static Map<String, Object> mine(String uid, boolean expired, int current, int size) {
        List<Object> list = new ArrayList<>();
        for (int id : CLAIMED.getOrDefault(uid, Set.of())) {
            Map<String, Object> c = byId(id, uid);
            if (c != null && ((Integer) c.get("isexired") == 1) == expired) {
                list.add(c);
            }
        }
        return pageOf(list, current, size);
    }

    /** Prizes of a signed-in user: one welcome prize. */
    private static List<Map<String, Object>> prizes(String uid) {
        if ("guest".equals(uid)) {
            return new ArrayList<>();
        }
        return PRIZES.computeIfAbsent(uid, k -> new ArrayList<>(List.of(prize(1, "Welcome gift"))));
    }

    /** A prize record as the my-prize page reads it (PrizeDataBean.RecordsBean); status false = not yet claimed. */
    private static Map<String, Object> prize(int id, String name) {
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
        String end = fmt.format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        return map("id", id, "activityName", "新人抽奖", "prize", name, "prizeName", name, "ctime", BackendServer.now(),
                "endTime", end, "status", false, "type", "1", "picture", "", "address", "", "property1", "",
                "qq", "", "activity_type", "1");
    }

    /** A test's way to give a user a prize (the lottery itself is not part of the app). */
    public static void givePrize(String uid, String name) {
        prizes(uid).add(prize(prizes(uid).size() + 1, name));
        PRIZES_READ.remove(uid);
    }
}
