package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import backend.Catalog.Game;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.intParam;
import static backend.BackendServer.json;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.param;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the game-store catalog servers). Answers, from {@link Catalog}:
 * MainGameApiService (host defaultNewService): ldzs/list, ldzs/info, ldzs/recentUpdate/info, ldstore/page,
 * ldstore/zsMore, ldstore/game/search, search_manager, menu_manager, getTypeList;
 * GameModelApiService / GameApiService (gameNewService / gameService): menu_manager (actions type_list,
 * game_info_by_packagename, menu_game_list, all_classify), search_manager, getTypeList, getGameList,
 * app_menu_manager, big-event/big-event, big-event/reserve-big-event;
 * GameNewService: game/server/get, game/reservation/subscribe, game/reservation/push-game-launch-V3;
 * NewDefaultApiService: game/category/list, game/category/games, game/legend/list, game/legend/info;
 * DefaultApiService: api/rest/game/info, api/rest/game/list, api/rest/game/type-list, api/rest/game/search,
 * api/rest/content/card/list, api/rest/content/card/click.
 * State: reservations of games and big events per user, card clicks.
 */
final class GameArea implements BackendServer.Area {

    /** Reserved game ids per user. */
    static final Map<String, Set<Integer>> RESERVED = new ConcurrentHashMap<>();
    /** Reserved big-event ids per user. */
    static final Map<String, Set<Integer>> EVENT_RESERVED = new ConcurrentHashMap<>();
    static final Map<Integer, Integer> CARD_CLICKS = new ConcurrentHashMap<>();

    /** The salt the app signs type-list requests with (GameApiManager.getLabelData). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** Platforms (channels) a game is offered for: app_type to description. */
    static final Map<Integer, String> CHANNELS = new LinkedHashMap<>();

    static {
        CHANNELS.put(1, "Official");
        CHANNELS.put(2, "Store edition");
        CHANNELS.put(3, "International");
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) throws Exception {
        switch (path) {
            case "ldzs/list":
            case "game/category/games":
                return gameList(request);
            case "ldzs/info":
                return detail(request);
            case "api/rest/game/info": {
                Game game = Catalog.byId(intParam(request, "gameid", 0));
                return game == null ? error(404, "no such game") : ok(Catalog.info(game));
            }
            case "ldzs/recentUpdate/info":
                return recentUpdates();
            case "ldstore/page":
                return feed(request);
            case "ldstore/zsMore":
                return more(request);
            case "ldstore/game/search":
                return search(request);
            case "api/rest/game/search":
                return ok(Catalog.infos(Catalog.search(param(request, "searchName"))));
            case "search_manager":
                return ok(Catalog.infos(hot()));
            case "menu_manager":
                return menuManager(request);
            case "getTypeList":
                return channels(request);
            case "getGameList":
                return json(map("result", Catalog.infos(Catalog.range(Catalog.GAMES,
                        intParam(request, "pagenum", 0) + 1, intParam(request, "pagesize", 10)))));
            case "app_menu_manager":
                return playGames(request);
            case "api/rest/game/list": {
                List<Game> games = Catalog.menu(param(request, "typeid"));
                Map<String, Object> page = pageOf(Catalog.infos(games), intParam(request, "current", 1), intParam(request, "size", 10));
                page.put("games", page.get("records"));
                return ok(page);
            }
            case "api/rest/game/type-list":
                return ok(map("types", Catalog.classify(), "menus", menus()));
            case "game/category/list":
                return categories();
            case "api/rest/content/card/list":
                return ok(cards(param(request, "page", ""), param(request, "type", "")));
            case "api/rest/content/card/click": {
                int id = intParam(request, "id", 0);
                CARD_CLICKS.merge(id, 1, Integer::sum);
                return ok(CARD_CLICKS.get(id));
            }
            case "big-event/big-event":
                return bigEvents(request);
            case "big-event/reserve-big-event":
                return reserveEvent(request);
            case "game/server/get":
                return legendOpen(request);
            case "game/legend/list":
                return legendList(request);
            case "game/legend/info":
                return legendInfo(request);
            case "game/reservation/subscribe":
                return subscribe(request);
            case "game/reservation/push-game-launch-V3":
                return launched(request);
            default:
                return null;
        }
    }

    /** ldzs/list: games of a menu, items from (inclusive) to (exclusive): GameListBean / CategoryGameBean. */
    private MockResponse gameList(RecordedRequest request) {
        List<Game> games = Catalog.menu(param(request, "menuid"));
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(games.size(), intParam(request, "to", games.size()));
        List<Game> part = from < to ? games.subList(from, to) : new ArrayList<>();
        return ok(map("total", games.size(), "games", Catalog.infos(part)));
    }

    /** ldzs/info: the detail of one game as a one-element list, with the user's reservation. */
    private MockResponse detail(RecordedRequest request) {
        Game game = Catalog.find(param(request, "gameid"));
        if (game == null) {
            return ok(new ArrayList<>());
        }
        Map<String, Object> info = Catalog.info(game);
        info.put("isReser", reserved(uid(request)).contains(game.id) ? 1 : 0);
        List<Map<String, Object>> about = new ArrayList<>();
        about.add(map("id", game.id * 100 + 1, "gameid", game.id, "aboutid", game.id, "action_type", 1,
                "action_link", base() + "web/" + game.pkg + "/guide.html", "action_desc", "Beginner guide",
                "status", 1, "create_time", game.updateTime, "action_title", game.name + " guide",
                "action_img_url", game.shot(1)));
        info.put("gameAboutInfos", about);
        info.put("packageInfos", Arrays.asList(map("id", game.id * 10 + 1, "gameid", game.id, "platform", 1,
                "package_slt_url", game.icon(), "package_desc", "Starter pack", "package_name", game.name + " starter pack",
                "game_name", game.name, "package_content", "Gold x1000", "status", 1, "sort", 1, "num", 100,
                "totalnum", 100, "isapp", 1, "isreser", 0, "viplevel", 0, "logindays", 0, "package_type", "1")));
        return ok(Arrays.asList(info));
    }

    private static Set<Integer> reserved(String uid) {
        return RESERVED.computeIfAbsent(uid, k -> java.util.Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    private static List<Game> hot() {
        List<Game> games = new ArrayList<>(Catalog.GAMES);
        games.sort((a, b) -> Integer.compare(b.downloads, a.downloads));
        return games;
    }

    /** Games grouped by update day, newest first (RecentUpdateBean: date, title, games). */
    private MockResponse recentUpdates() {
        TreeMap<String, List<Game>> byDay = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Game game : Catalog.GAMES) {
            byDay.computeIfAbsent(game.updateTime, k -> new ArrayList<>()).add(game);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Game>> day : byDay.entrySet()) {
            list.add(map("date", day.getKey(), "title", day.getValue().size() + " updates", "games", Catalog.infos(day.getValue())));
        }
        return ok(list);
    }

    private static Map<String, Object> section(int id, String listname, String menuname, int menu, List<Game> games) {
        Map<String, Object> s = map("id", id, "menuname", menuname, "listname", listname, "sort", id, "listdesc", menuname,
                "status", true, "aboutid", String.valueOf(menu), "size", games.size(), "platform", "LD_ZS",
                "games", Catalog.infos(games), "imgs", new ArrayList<>(), "oldimgs", new ArrayList<>(),
                "subjects", new ArrayList<>(), "articles", new ArrayList<>());
        return s;
    }

    /** ldstore/page: the home feed, page by page (page 1: banner, hot, reservations, updates; 2: new, RPG; then none). */
    private MockResponse feed(RecordedRequest request) {
        int page = intParam(request, "page", 1);
        List<Object> sections = new ArrayList<>();
        if (page <= 1) {
            Map<String, Object> media = section(1, "media", "Featured", 0, new ArrayList<>());
            media.put("imgs", cards("LD_ZS_INDEX", "banner"));
            sections.add(media);
            sections.add(section(2, "game", Catalog.MENUS.get(Catalog.MENU_HOT), Catalog.MENU_HOT,
                    Catalog.range(Catalog.menu(String.valueOf(Catalog.MENU_HOT)), 1, 4)));
            List<Game> upcoming = new ArrayList<>();
            for (Game game : Catalog.GAMES) {
                if (game.status == 3) {
                    upcoming.add(game);
                }
            }
            sections.add(section(3, "game&subscribe", "Coming soon", Catalog.MENU_NEW, upcoming));
            Map<String, Object> updates = section(4, "old_img_upcomming", "Recently updated", Catalog.MENU_NEW, new ArrayList<>());
            List<Object> old = new ArrayList<>();
            for (Game game : Catalog.range(Catalog.GAMES, 1, 4)) {
                old.add(map("id", game.id, "title", game.name, "descs", "Version " + game.version, "link", game.download(),
                        "auth", 0, "cdnl", "", "urls", game.shot(1), "newVersionUrl", game.download(),
                        "reserTime", game.updateTime, "gameInfo", Catalog.info(game)));
            }
            updates.put("oldimgs", old);
            sections.add(updates);
        } else if (page == 2) {
            sections.add(section(5, "game&card", Catalog.MENUS.get(Catalog.MENU_NEW), Catalog.MENU_NEW,
                    Catalog.menu(String.valueOf(Catalog.MENU_NEW))));
            sections.add(section(6, "game", Catalog.MENUS.get(Catalog.MENU_RPG), Catalog.MENU_RPG,
                    Catalog.menu(String.valueOf(Catalog.MENU_RPG))));
        }
        return ok(sections);
    }

    /** ldstore/zsMore: one section with the games of menu menuId, items from..to. */
    private MockResponse more(RecordedRequest request) {
        String menu = param(request, "menuId", "");
        List<Game> games = Catalog.menu(menu);
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(games.size(), intParam(request, "to", games.size()));
        int menuId = intParam(request, "menuId", 0);
        String name = Catalog.MENUS.containsKey(menuId) ? Catalog.MENUS.get(menuId) : "All games";
        return ok(section(menuId, "game", name, menuId, from < to ? games.subList(from, to) : new ArrayList<>()));
    }

    /** ldstore/game/search: SearchInfo (page of games from..to, the same games, mini games matching). */
    private MockResponse search(RecordedRequest request) {
        String keyword = param(request, "searchname", "");
        List<Game> found = keyword.isEmpty() ? hot() : Catalog.search(keyword);
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(found.size(), intParam(request, "to", found.size()));
        List<Map<String, Object>> part = Catalog.infos(from < to ? found.subList(from, to) : new ArrayList<>());
        Map<String, Object> page = map("current", 1, "size", Math.max(0, to - from), "total", found.size(), "records", part);
        return ok(map("page", page, "gameInfos", part, "qqMiniGamePOList", MiniGameArea.searchQq(keyword)));
    }

    /** menu_manager: the action picks the answer. */
    private MockResponse menuManager(RecordedRequest request) {
        String action = param(request, "action", "");
        if (param(request, "sign") != null) {
            // the signed type list (LdChangeUtils): raw {"result":[TypeBean.ResultBean]}
            if (!signed(request)) {
                return json(map("result", null, "error", "bad sign"));
            }
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> type : Catalog.classify()) {
                result.add(map("menuid", type.get("id"), "menuname", type.get("name"), "app_type", 0, "desc", type.get("name"), "status", 1));
            }
            return json(map("result", result));
        }
        switch (action) {
            case "game_info_by_packagename": {
                List<Game> games = new ArrayList<>();
                for (String pkg : param(request, "packagename", "").split(",")) {
                    Game game = Catalog.find(pkg.trim());
                    if (game != null) {
                        games.add(game);
                    }
                }
                return ok(Catalog.infos(games));
            }
            case "menu_game_list": {
                int typeId = intParam(request, "typeid", 0);
                List<Game> games = Catalog.MENUS.containsKey(typeId) ? Catalog.menu(String.valueOf(typeId)) : Catalog.ofCategory(typeId);
                return ok(Catalog.infos(Catalog.range(games, intParam(request, "pagenum", 1), intParam(request, "pagesize", 10))));
            }
            default:
                return ok(Catalog.classify());
        }
    }

    /** The request's sign is MD5(pagenum + pagesize + listtype + time + salt) (GameApiManager.getLabelData). */
    private static boolean signed(RecordedRequest request) {
        try {
            String text = param(request, "pagenum", "") + param(request, "pagesize", "") + param(request, "listtype", "")
                    + param(request, "time", "") + SIGN_SALT;
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            String md5 = String.format("%032x", new BigInteger(1, digest));
            return md5.equalsIgnoreCase(param(request, "sign", ""));
        } catch (Exception e) {
            return false;
        }
    }

    /** getTypeList: the platform channels, raw {"result":[{app_type, desc, status}]} (ChannelBean). */
    private MockResponse channels(RecordedRequest request) {
        if (!signed(request)) {
            return json(map("result", null, "error", "bad sign"));
        }
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Integer, String> channel : CHANNELS.entrySet()) {
            result.add(map("app_type", channel.getKey(), "desc", channel.getValue(), "status", 1));
        }
        return json(map("result", result));
    }

    /** app_menu_manager?action=app_game_list&ids=1,2: the games of those ids. */
    private MockResponse playGames(RecordedRequest request) {
        List<Game> games = new ArrayList<>();
        for (String id : param(request, "ids", "").split(",")) {
            Game game = Catalog.find(id.trim());
            if (game != null) {
                games.add(game);
            }
        }
        return ok(Catalog.infos(games));
    }

    private static List<Object> menus() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> menu : Catalog.MENUS.entrySet()) {
            list.add(map("id", menu.getKey(), "menuId", menu.getKey(), "name", menu.getValue(), "menuName", menu.getValue()));
        }
        return list;
    }

    /** game/category/list: one category per game type, with its game count. */
    private MockResponse categories() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> type : Catalog.classify()) {
            int id = (Integer) type.get("id");
            Map<String, Object> category = new LinkedHashMap<>(type);
            category.put("menuid", id);
            category.put("menuname", type.get("name"));
            category.put("typeName", type.get("name"));
            category.put("gameNum", Catalog.ofCategory(id).size());
            category.put("gameTypeListInfos", Arrays.asList(map("id", id, "menuid", id, "menuname", type.get("name"),
                    "name", type.get("name"), "icon", type.get("icon"))));
            list.add(category);
        }
        return ok(list);
    }

    /** Banner cards (CardBean): one per popular game, linking to its detail. */
    static List<Object> cards(String page, String type) {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (Game game : hot()) {
            if (i++ >= 3) {
                break;
            }
            String img = base() + "img/banner_" + game.pkg + ".png";
            list.add(map("id", 700 + i, "type", type, "url", img, "img", img, "urls", img, "icon", game.icon(),
                    "linkType", 1, "targetType", 1, "relateId", game.id, "link", "", "targetUrl", "", "title", game.name,
                    "label", game.types.get(0), "note", "", "category", "game", "name", game.name, "auth", 0,
                    "views", CARD_CLICKS.getOrDefault(700 + i, 0), "ctime", game.updateTime, "sort", i, "page", page,
                    "descs", game.desc, "cdnl", "", "remark", "", "status", 1, "indexId", i, "gameInfo", Catalog.info(game),
                    "video", "", "videoUrl", "", "startTime", "", "reserTime", game.status == 3 ? game.updateTime : ""));
        }
        return list;
    }

    /** Big events of the data set: one per game on sale, with the user's subscription and the subscriber count. */
    private MockResponse bigEvents(RecordedRequest request) {
        Set<Integer> mine = EVENT_RESERVED.getOrDefault(uid(request), new HashSet<>());
        String gameId = param(request, "gameId", param(request, "gameid", ""));
        List<Object> list = new ArrayList<>();
        for (Game game : Catalog.GAMES) {
            if (!gameId.isEmpty() && !String.valueOf(game.id).equals(gameId)) {
                continue;
            }
            int eventId = 900 + game.id % 100;
            int count = 0;
            for (Set<Integer> set : EVENT_RESERVED.values()) {
                count += set.contains(eventId) ? 1 : 0;
            }
            list.add(map("id", eventId, "image", game.shot(2), "title", game.name + " anniversary", "content",
                    "Log in during the event for rewards.", "subhead", game.updateTime, "userSubscribe", mine.contains(eventId) ? 1 : 0,
                    "subscribe", count, "jumpType", 0, "jumpTarget", ""));
        }
        return ok(list);
    }

    private MockResponse reserveEvent(RecordedRequest request) {
        int id = intParam(request, "id", intParam(request, "bigEventId", 0));
        if (id == 0) {
            return error(400, "missing event id");
        }
        Set<Integer> mine = EVENT_RESERVED.computeIfAbsent(uid(request), k -> java.util.Collections.newSetFromMap(new ConcurrentHashMap<>()));
        mine.add(id);
        return ok(id);
    }

    /** game/server/get: new servers opening on the day asked (each game opens a server on its update day). */
    private MockResponse legendOpen(RecordedRequest request) {
        String day = param(request, "dateTime", "");
        List<Object> list = new ArrayList<>();
        for (Game game : Catalog.GAMES) {
            if (day.isEmpty() || day.startsWith(game.updateTime) || game.updateTime.startsWith(day)) {
                list.add(map("gameId", game.id, "gameName", game.name, "serverName", "S" + game.versionCode,
                        "openTime", game.updateTime + " 10:00:00", "gameInfo", both(game)));
            }
        }
        return ok(list);
    }

    static Map<String, Object> both(Game game) {
        Map<String, Object> m = Catalog.info(game);
        m.putAll(Catalog.camel(game));
        m.put("app_type_list", Catalog.typeIds(game));
        return m;
    }

    /** game/legend/list: the RPG games as feed sections, paged. */
    private MockResponse legendList(RecordedRequest request) {
        List<Game> games = Catalog.range(Catalog.menu(String.valueOf(Catalog.MENU_RPG)), intParam(request, "current", 1), intParam(request, "size", 10));
        List<Object> list = new ArrayList<>();
        for (Game game : games) {
            list.add(section(game.id, "game", game.name, Catalog.MENU_RPG, Arrays.asList(game)));
        }
        return ok(list);
    }

    private MockResponse legendInfo(RecordedRequest request) {
        List<Game> games = Catalog.menu(String.valueOf(Catalog.MENU_RPG));
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(games.size(), intParam(request, "to", games.size()));
        List<Object> list = new ArrayList<>();
        for (Game game : from < to ? games.subList(from, to) : new ArrayList<Game>()) {
            Map<String, Object> item = both(game);
            item.put("fid", param(request, "fid", ""));
            item.put("serverName", "S" + game.versionCode);
            item.put("openTime", game.updateTime);
            list.add(item);
        }
        return ok(list);
    }

    private static Map<String, Object> subscribeBean(Game game, int type) {
        return map("packageName", game.pkg, "gameId", game.id, "type", type, "gameName", game.name, "pushId", "push-" + game.id,
                "downloadUrl", game.download(), "pushCount", 1, "versionCode", game.versionCode, "icon", game.icon(),
                "gameStatus", game.status, "randomInt", game.id % 7);
    }

    /** game/reservation/subscribe: keeps the reservation and counts it on the game. */
    private MockResponse subscribe(RecordedRequest request) {
        Game game = Catalog.byId(bodyObject(request).has("gameId") ? bodyObject(request).get("gameId").getAsInt() : intParam(request, "gameId", 0));
        if (game == null) {
            return error(404, "no such game");
        }
        if (reserved(uid(request)).add(game.id)) {
            game.reservations++;
        }
        return ok(subscribeBean(game, 1));
    }

    /** push-game-launch-V3: the user's reserved games that are now on sale. */
    private MockResponse launched(RecordedRequest request) {
        List<Object> list = new ArrayList<>();
        for (int id : reserved(uid(request))) {
            Game game = Catalog.byId(id);
            if (game != null && game.status != 3) {
                list.add(subscribeBean(game, 2));
            }
        }
        return ok(list);
    }

    /** A test's way to release a reserved game (status 3 → on sale), so launch pushes appear. */
    public static void release(int gameId) {
        Game game = Catalog.byId(gameId);
        if (game != null) {
            game.status = 1;
        }
    }
}
