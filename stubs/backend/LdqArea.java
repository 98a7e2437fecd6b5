package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import backend.Catalog.Game;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.intParam;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.param;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the app's "ldq" service host, key uploadService, and the open
 * host): ads (ad/boot-screen, ad/info, ad/app-list, ad/event/report), app update (common/app-version-update),
 * app-view pages (common/app-view/get-page, get-page-module), STS tokens (mnq/oss/user/sts), school
 * certification and points (university/*), the limited-time gift (ldq/limited-time-gift), share URL, picture
 * upload and sign-task reports. State: issued STS tokens, certifications, points, ad event reports.
 */
public final class LdqArea implements BackendServer.Area {

    /** The newest app version this server offers; above the app's own versionCode 1 / "1.0". */
    public static volatile int latestVersionCode = 2;
    public static volatile String latestVersionName = "1.1";
    /** As AppUpdateDialog reads it: 1 = recommended update, 2 = forced. */
    public static volatile int updateMode = 1;
    public static volatile boolean uploadPackageEnabled = true;

    static final Map<String, Map<String, Object>> STS = new ConcurrentHashMap<>();
    static final Map<String, String> SCHOOL = new ConcurrentHashMap<>();
    static final Map<String, Integer> POINTS = new ConcurrentHashMap<>();
    static final List<String> AD_EVENTS = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final Map<String, Boolean> GIFT_CLOSED = new ConcurrentHashMap<>();
    public static final List<String> REPORTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Page ids of common/app-view: the home page (pageList = tabs) and the "find game" page. */
    static final int PAGE_HOME = 1;
    static final int PAGE_FIND = 2;

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        switch (path) {
            case "ad/boot-screen": {
                Game game = Catalog.GAMES.get(0);
                return ok(map("id", 1, "title", game.name, "imgUrl", base() + "img/boot_" + game.pkg + ".png",
                        "link", base() + "web/" + game.pkg + ".html", "showTime", 3));
            }
            case "ad/info":
                return ok(adInfo());
            case "ad/app-list":
                return ok(appAds());
            case "ad/event/report":
                AD_EVENTS.add(bodyObject(request).toString());
                return ok(AD_EVENTS.size());
            case "common/app-version-update":
                return update(request);
            case "common/app-view/get-page":
                return ok(pages(intParam(request, "version", 0)));
            case "common/app-view/get-page-module":
                return pageModule(request);
            case "mnq/oss/user/sts":
                return sts(request);
            case "package/sync/checkStatus":
                return ok(uploadPackageEnabled);
            case "university/basic-certification": {
                String code = param(request, "code", "");
                if (code.isEmpty()) {
                    return error(400, "学校代码不能为空");
                }
                SCHOOL.put(uid(request), schoolName(code));
                return ok(SCHOOL.get(uid(request)));
            }
            case "university/school-name": {
                String code = param(request, "code", "");
                return code.isEmpty() ? error(400, "学校代码不能为空") : ok(schoolName(code));
            }
            case "university/check-basic-certification":
                return ok(SCHOOL.containsKey(uid(request)));
            case "university/index-data":
                return ok(map("schoolName", SCHOOL.getOrDefault(uid(request), ""), "certified", SCHOOL.containsKey(uid(request)),
                        "points", POINTS.getOrDefault(uid(request), 100),
                        "universityBannerVOList", Arrays.asList(map("id", 1, "imgUrl", base() + "img/university.png",
                                "jumpUrl", "", "title", "Campus week"))));
            case "university/redeem-points": {
                JsonObject body = bodyObject(request);
                int cost = body.has("points") ? body.get("points").getAsInt() : 10;
                int left = POINTS.getOrDefault(uid(request), 100);
                if (cost > left) {
                    return error(1001, "积分不足");
                }
                POINTS.put(uid(request), left - cost);
                return ok(left - cost);
            }
            case "ldq/limited-time-gift": {
                JsonObject body = bodyObject(request);
                String user = body.has("userId") && !body.get("userId").isJsonNull() ? body.get("userId").getAsString() : uid(request);
                if (body.has("isClose") && body.get("isClose").getAsBoolean()) {
                    GIFT_CLOSED.put(user, true);
                }
                boolean show = !GIFT_CLOSED.containsKey(user);
                return ok(map("showWindow", show, "url", base() + "web/limited-gift.html", "imgUrl", base() + "img/limited_gift.png",
                        "title", "Limited-time gift"));
            }
            case "common/share-url": {
                String url = param(request, "url", "");
                return ok(base() + "share?from=" + param(request, "from", "") + "&url=" + url);
            }
            case "common/pic-upload-report":
            case "activity/sign-task/report":
                REPORTS.add(path + ":" + param(request, "url", param(request, "taskType", "")));
                return ok(REPORTS.size());
            default:
                return null;
        }
    }

    private static String schoolName(String code) {
        return "School " + code.toUpperCase(java.util.Locale.ROOT);
    }

    private static Map<String, Object> adInfo() {
        Game first = Catalog.GAMES.get(0);
        Game second = Catalog.GAMES.get(1);
        return map("bootScreen", map("imgUrl", base() + "img/boot_" + first.pkg + ".png", "jumpType", 1, "jumpUrl", "",
                        "relateId", first.id, "title", first.name),
                "largePopup", map("id", 2, "imgUrl", base() + "img/popup_" + second.pkg + ".png", "jumpType", 1, "jumpUrl", "",
                        "relateId", second.id, "title", second.name),
                "bottomIcon", map("imgUrl", base() + "img/bottom_icon.png", "jumpType", 0, "jumpUrl", "", "relateId", 0, "title", ""));
    }

    private static List<Object> appAds() {
        List<Object> list = new ArrayList<>();
        for (Game game : Catalog.range(Catalog.GAMES, 1, 2)) {
            list.add(map("tid", game.id, "id", game.id, "packagename", game.pkg, "downloadUrl", game.download(),
                    "reportMiddlePlatform", true, "title", game.name, "icon", game.icon()));
        }
        return list;
    }

    /** Reports the newer version when the asking app (clientVersionCode header) is older; else "no update" (code 1). */
    private MockResponse update(RecordedRequest request) {
        int client;
        try {
            client = Integer.parseInt(request.getHeader("clientVersionCode"));
        } catch (RuntimeException e) {
            client = 1;
        }
        if (client >= latestVersionCode) {
            return error(1, "已是最新版本");
        }
        String url = base() + "download/com.ld.phonestore-" + latestVersionCode + ".apk";
        return ok(map("appType", 1, "downloadUrl", url, "fileSize", 64L * 1024 + 200, "installLimitCount", 0, "md5", "",
                "mnqSilentUpdate", 0, "standbyUrl", url.replace("/download/", "/standby/download/"), "updateContent", "Version " + latestVersionName + ": faster start, fixes.",
                "updateMode", updateMode, "versionCode", latestVersionCode, "versionName", latestVersionName,
                "moduleUpdateList", new ArrayList<>()));
    }

    /** The app-view pages: home (tabs) and "find game" (one tab per menu, each a page whose module lists the menus). */
    private static List<Object> pages(int version) {
        List<Object> tabs = new ArrayList<>();
        int i = 0;
        for (Map.Entry<Integer, String> menu : Catalog.MENUS.entrySet()) {
            tabs.add(map("id", 100 + i, "name", menu.getValue(), "title", menu.getValue(), "type", 2, "icon", "",
                    "displayRule", map("showTitle", 1), "dataRule", map("data_rule", "menu"),
                    "data", map("data_rule", "menu", "gameMenus", new ArrayList<>())));
            i++;
        }
        List<Object> list = new ArrayList<>();
        list.add(map("id", PAGE_HOME, "name", "home", "title", "推荐", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        list.add(map("id", PAGE_FIND, "name", "find_game", "title", "找游戏", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", tabs, "moduleList", new ArrayList<>()), "version", version));
        // the home tab's cloud-phone sub-page (HomesPageFragment "cloud" → CloudMainPageFragment)
        list.add(map("id", 3, "name", "cloud", "title", "云手机", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        // the home tab's legend and college sub-pages (HomesPageFragment "legend" → LegendPageFragment, "college" →
        // UniversityPageFragment)
        list.add(map("id", 4, "name", "legend", "title", "传奇", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        // the home tab's mini-game zone (HomesPageFragment "mini" → MiniGameContainerFragment)
        list.add(map("id", 7, "name", "mini", "title", "小游戏", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        list.add(map("id", 5, "name", "college", "title", "学院", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        // the home tab's welfare sub-page (HomesPageFragment "web" → TabWelfareFragment)
        list.add(map("id", 6, "name", "web", "title", "福利", "type", 1, "icon", "",
                "dataRule", map("data_rule", ""), "displayRule", map("showTitle", 1),
                "data", map("pageList", new ArrayList<>(), "moduleList", new ArrayList<>())));
        return list;
    }

    /** get-page-module: the page asked (pageId) with one module listing its game menus (the menu of that tab first). */
    private MockResponse pageModule(RecordedRequest request) {
        int pageId = intParam(request, "pageId", 0);
        List<Integer> menuIds = new ArrayList<>(Catalog.MENUS.keySet());
        int index = pageId - 100;
        if (index < 0 || index >= menuIds.size()) {
            return ok(null);
        }
        List<Object> menus = new ArrayList<>();
        menus.add(menu(menuIds.get(index)));
        for (Map<String, Object> type : Catalog.classify()) {
            menus.add(map("id", type.get("id"), "menuId", type.get("id"), "name", type.get("name"), "menuName", type.get("name"), "isSelect", false));
        }
        Map<String, Object> module = map("id", pageId * 10, "name", "menus", "title", "", "type", 3, "icon", "",
                "displayRule", map("showTitle", 0), "data", map("data_rule", "menu", "gameMenus", menus));
        return ok(map("id", pageId, "name", Catalog.MENUS.get(menuIds.get(index)), "title", Catalog.MENUS.get(menuIds.get(index)),
                "type", 2, "icon", "", "data", map("moduleList", Arrays.asList(module), "pageList", new ArrayList<>())));
    }

    private static Map<String, Object> menu(int id) {
        return map("id", id, "menuId", id, "name", Catalog.MENUS.get(id), "menuName", Catalog.MENUS.get(id), "isSelect", false);
    }

    /** A temporary upload credential for the user and bucket of the body (OssBody / OssCloudBody / CollegeActivityOssBody). */
    private MockResponse sts(RecordedRequest request) {
        JsonObject body = bodyObject(request);
        String user = body.has("userId") ? body.get("userId").getAsString() : uid(request);
        String token = body.has("token") ? body.get("token").getAsString() : "";
        if (user.isEmpty() || token.isEmpty()) {
            return error(401, "请先登录");
        }
        String bucket = body.has("bucketName") ? body.get("bucketName").getAsString() : "lduser-files";
        // the form the app parses (Utils.getChinaTime): yyyy-MM-dd'T'HH:mm:ss.SSS'Z', UTC
        String expiration = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plusSeconds(3600));
        Map<String, Object> sts = map("accessKeyId", "AK" + Math.abs((user + bucket).hashCode()),
                "accessKeySecret", UUID.nameUUIDFromBytes((user + bucket + "secret").getBytes()).toString(),
                "securityToken", UUID.randomUUID().toString(), "expiration", expiration, "bucketName", bucket);
        STS.put(user + "/" + bucket, sts);
        if ("ld-cloud".equals(bucket)) {
            // the cloud-phone keys travel encrypted (AES/ECB/PKCS5, Base64) with the key shared with the app (AESUtils)
            Map<String, Object> sealed = new java.util.LinkedHashMap<>(sts);
            sealed.put("accessKeyId", seal((String) sts.get("accessKeyId")));
            sealed.put("accessKeySecret", seal((String) sts.get("accessKeySecret")));
            return ok(sealed);
        }
        return ok(sts);
    }

    /** The STS key shared with the app (AESUtils.STS_KEY). */
    private static final byte[] STS_AES_KEY = java.util.Arrays.copyOf("YOUR_STS_AES_KEY".getBytes(java.nio.charset.StandardCharsets.UTF_8), 16);

    private static String seal(String plain) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(STS_AES_KEY, "AES"));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
