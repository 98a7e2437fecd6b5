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

    /** Two coupons per game on sale: 10 off 50 (valid) and 5 off 20 (expired). */
    static List<Map<String, Object>> coupons(Game g, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        long day = 24L * 3600;
        long now = System.currentTimeMillis() / 1000;
        for (int k = 0; k < 2; k++) {
            int id = g.id * 10 + k;
            boolean expired = k == 1;
            int start = (int) (now - 30 * day);
            int end = (int) (expired ? now - day : now + 30 * day);
            boolean claimed = CLAIMED.getOrDefault(uid, Set.of()).contains(id);
            list.add(map("id", id, "couponId", id, "couponName", (k == 0 ? "10" : "5") + " off " + g.name,
                    "name", (k == 0 ? "10" : "5") + " off", "couponDesc", "For " + g.name, "couponRight", k == 0 ? "10" : "5",
                    "couponFaceValue", k == 0 ? "10" : "5", "couponType", 1, "couponTypeStr", "Cash", "gameCode", g.pkg,
                    "gameName", g.name, "gameId", String.valueOf(g.id), "ldgameid", String.valueOf(g.id), "gameSltUrl", g.icon(),
                    "isDate", 1, "minDate", 0, "is_available", expired ? 0 : 1, "couponLimit", k == 0 ? "50" : "20",
                    "couponCondition", "Over " + (k == 0 ? "50" : "20"), "couponConditionDesc", "Orders over " + (k == 0 ? "50" : "20"),
                    "condition", "", "enddate", end, "startdate", start, "isAuto", 0, "deductionType", 1, "status", claimed ? 1 : 0,
                    "isreceived", claimed ? 1 : 0, "isexired", expired ? 1 : 0, "isldzs", 1, "activity", "", "remainingAmount", "100"));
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
                    return error(404, "no such coupon");
                }
                if ((Integer) coupon.get("isexired") == 1) {
                    return error(1002, "coupon expired");
                }
                if (!CLAIMED.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(id)) {
                    return error(1001, "already claimed");
                }
                return ok(mine(uid, false, 1, 50));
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
        return PRIZES.computeIfAbsent(uid, k -> new ArrayList<>(List.of(map("id", 1, "prizeName", "Welcome gift", "name", "Welcome gift",
                "ctime", BackendServer.now(), "status", 0, "type", 1))));
    }

    /** A test's way to give a user a prize (the lottery itself is not part of the app). */
    public static void givePrize(String uid, String name) {
        prizes(uid).add(map("id", prizes(uid).size() + 1, "prizeName", name, "name", name, "ctime", BackendServer.now(), "status", 0, "type", 1));
        PRIZES_READ.remove(uid);
    }
}
