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
 * NewDefaultApiService: home/module/more, home/subject/list, home/subject/detail, game/category/list, game/category/games, game/legend/list, game/legend/info, game/legend/page;
 * DefaultApiService: api/rest/game/info, api/rest/game/list, api/rest/game/type-list, api/rest/game/search,
 * api/rest/content/card/list, api/rest/content/card/click.
 * State: reservations of games and big events per user, card clicks.
 */
public final class GameArea implements BackendServer.Area {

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
        CHANNELS.put(101, "LD edition");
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
                return game == null ? error(404, "游戏不存在") : ok(Catalog.info(game));
            }
            case "ldzs/recentUpdate/info":
                return recentUpdates();
            case "ldstore/page":
                return feed(request);
            case "ldstore/zsMore":
            case "home/module/more": // NewDefaultApiService.getModuleMore: the same slice, menu as "id"
                return more(request);
            case "ldstore/game/search":
                return search(request);
            case "home/subject/list":
                return subjects(request);
            case "home/subject/detail":
                return subjectDetail(request);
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
            case "game/legend/page":
                return legendPage(request);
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
        info.put("couponConfigs", CouponArea.coupons(game, uid(request))); // the game's coupons, claimed ones marked (CouponArea)
        List<Map<String, Object>> about = new ArrayList<>();
        about.add(map("id", game.id * 100 + 1, "gameid", game.id, "aboutid", game.id, "action_type", 1,
                "action_link", base() + "web/" + game.pkg + "/guide.html", "action_desc", "Beginner guide",
                "status", 1, "create_time", game.updateTime, "action_title", game.name + " guide",
                "action_img_url", game.shot(1)));
        info.put("gameAboutInfos", about);
        info.put("packageInfos", Catalog.packages(game));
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
            // the first 3 games of the menu; the feed's load-more asks for the rest (ldzs/list from 3)
            sections.add(section(2, "game", Catalog.MENUS.get(Catalog.MENU_HOT), Catalog.MENU_HOT,
                    Catalog.range(Catalog.menu(String.valueOf(Catalog.MENU_HOT)), 1, 3)));
            sections.add(section(3, "game&subscribe", "Coming soon", Catalog.MENU_SOON, Catalog.menu(String.valueOf(Catalog.MENU_SOON))));
            Map<String, Object> updates = section(4, "old_img_upcomming", "Recently updated", Catalog.MENU_NEW, new ArrayList<>());
            List<Object> old = new ArrayList<>();
            for (Game game : Catalog.range(Catalog.GAMES, 1, 4)) {
                old.add(map("id", game.id, "title", game.name, "descs", "Version " + game.version, "link", game.download(),
                        "auth", "1", "cdnl", "", "urls", game.shot(1), "newVersionUrl", game.download(),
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

    /** ldstore/zsMore, home/module/more: one section with the games of menu menuId (or id), "to" items from "from". */
    private MockResponse more(RecordedRequest request) {
        String menu = param(request, "menuId", param(request, "id", ""));
        List<Game> games = Catalog.menu(menu);
        int from = Math.max(0, intParam(request, "from", 0));
        // the more-games pages send a fixed "to" with every page (HomePageMoreActivity/-Fragment: 20): it is the count
        int to = Math.min(games.size(), from + intParam(request, "to", games.size()));
        int menuId = intParam(request, "menuId", intParam(request, "id", 0));
        String name = Catalog.MENUS.containsKey(menuId) ? Catalog.MENUS.get(menuId) : "All games";
        List<Game> part = from < to ? games.subList(from, to) : new ArrayList<>();
        Map<String, Object> section = section(menuId, "game", name, menuId, part);
        if ("imgs".equals(param(request, "attr", ""))) { // the update cards (UpdateMoreFragment)
            List<Object> imgs = new ArrayList<>();
            for (int i = 0; i < part.size(); i++) {
                imgs.add(card(part.get(i), from + i + 1, "LD_ZS_INDEX", "imgs"));
            }
            section.put("imgs", imgs);
        }
        return ok(section);
    }

    /** A subject (editor's pick) per menu: id = menu id, its games are the menu's games (SubjectsDTO). */
    private static Map<String, Object> subject(int menu) {
        List<Game> games = Catalog.menu(String.valueOf(menu));
        return map("id", menu, "title", Catalog.MENUS.get(menu), "subTitle", games.size() + " games",
                "cover", games.isEmpty() ? "" : games.get(0).shot(1), "icon", games.isEmpty() ? "" : games.get(0).icon(),
                "style", 1, "mappings", new ArrayList<>());
    }

    /** home/subject/list: the subjects of a list (aboutid = the asked id), items current..current+size. */
    private MockResponse subjects(RecordedRequest request) {
        List<Object> all = new ArrayList<>();
        for (int menu : Catalog.MENUS.keySet()) {
            all.add(subject(menu));
        }
        int from = Math.max(0, intParam(request, "current", 0));
        int to = Math.min(all.size(), from + intParam(request, "size", all.size()));
        List<Object> part = from < to ? all.subList(from, to) : new ArrayList<>();
        if (part.isEmpty()) {
            return ok(new ArrayList<>());
        }
        Map<String, Object> list = section(intParam(request, "id", 0), "subject", "Editor's picks", 0, new ArrayList<>());
        list.put("aboutid", param(request, "id", ""));
        list.put("subjects", part);
        return ok(Arrays.asList(list));
    }

    /** home/subject/detail: one subject (id = menu id) with its games from..to (SubjectDetailBean.DataDTO). */
    private MockResponse subjectDetail(RecordedRequest request) {
        int id = intParam(request, "id", 0);
        if (!Catalog.MENUS.containsKey(id)) {
            return ok(new ArrayList<>());
        }
        List<Game> games = Catalog.menu(String.valueOf(id));
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(games.size(), intParam(request, "to", games.size()));
        List<Object> mappings = new ArrayList<>();
        for (Game game : from < to ? games.subList(from, to) : new ArrayList<Game>()) {
            mappings.add(map("id", id * 10_000 + game.id, "gameId", game.id, "description", game.desc, "gameInfo", Catalog.info(game)));
        }
        Map<String, Object> subject = subject(id);
        return ok(Arrays.asList(map("id", id, "title", subject.get("title"), "cover", subject.get("cover"),
                "content", "<p>" + subject.get("subTitle") + "</p>", "mappings", mappings)));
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
                List<Game> games = Catalog.menu(String.valueOf(typeId));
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

    /** Banner cards (CardBean): one per popular game, opening its detail (targetType 0, auth "1": JumpUtils). */
    static List<Object> cards(String page, String type) {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (Game game : hot()) {
            if (i++ >= 3) {
                break;
            }
            list.add(card(game, i, page, type));
        }
        return list;
    }

    /** One image card (CardBean) of a game; its id is 700 + i, its views are the card's clicks. */
    static Map<String, Object> card(Game game, int i, String page, String type) {
        String img = base() + "img/banner_" + game.pkg + ".png";
        return map("id", 700 + i, "type", type, "url", img, "img", img, "urls", img, "icon", game.icon(),
                "linkType", 1, "targetType", 0, "relateId", game.id, "link", "", "targetUrl", "", "title", game.name,
                "label", game.types.get(0), "note", "", "category", "game", "name", game.name, "auth", "1",
                "views", CARD_CLICKS.getOrDefault(700 + i, 0), "ctime", game.updateTime, "sort", i, "page", page,
                "descs", game.desc, "cdnl", "", "remark", "", "status", 1, "indexId", i, "gameInfo", Catalog.info(game),
                "video", "", "videoUrl", "", "startTime", "", "reserTime", game.status == 3 ? game.updateTime : "");
    }

    /**
     * Big events of the data set: two per game, its update notes and its gift codes, each open to booking (subscribe 1),
     * with the user's booking. An event is the game's article that tells of it: its id, title and text (without tags), and
     * it opens it: jumpType 10, the article id (JumpUtils.jump2).
     */
    private MockResponse bigEvents(RecordedRequest request) {
        Set<Integer> mine = EVENT_RESERVED.getOrDefault(uid(request), new HashSet<>());
        String gameId = param(request, "gameId", param(request, "gameid", ""));
        List<Object> list = new ArrayList<>();
        for (CommunityArea.Article a : CommunityArea.ARTICLES) {
            if (a.type.equals("guide") || !gameId.isEmpty() && !String.valueOf(a.gameId).equals(gameId)) {
                continue;
            }
            Game game = Catalog.byId(a.gameId);
            list.add(map("id", a.id, "image", game.shot(2), "title", a.title, "content", a.content.replaceAll("<[^>]*>", ""),
                    "subhead", game.updateTime, "userSubscribe", mine.contains(a.id) ? 1 : 0,
                    "subscribe", 1, "jumpType", 10, "jumpTarget", String.valueOf(a.id)));
        }
        return ok(list);
    }

    private MockResponse reserveEvent(RecordedRequest request) {
        int id = intParam(request, "eventId", intParam(request, "id", 0));
        if (id == 0) {
            return error(400, "缺少活动id");
        }
        Set<Integer> mine = EVENT_RESERVED.computeIfAbsent(uid(request), k -> java.util.Collections.newSetFromMap(new ConcurrentHashMap<>()));
        mine.add(id);
        return ok(id);
    }

    /**
     * game/server/get: the servers opening on the day asked (yyyy-MM-dd). Each legend (role-playing) game on sale opens
     * one server a day from its update day on, at its own hour; server N is the one of the N-th day. Sorted by hour.
     */
    private MockResponse legendOpen(RecordedRequest request) {
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(param(request, "dateTime", ""));
        } catch (RuntimeException e) {
            return error(400, "日期格式应为yyyy-MM-dd");
        }
        List<Game> open = new ArrayList<>();
        for (Game game : Catalog.menu(String.valueOf(Catalog.MENU_RPG))) {
            if (game.status != 3 && !day.isBefore(java.time.LocalDate.parse(game.updateTime))) {
                open.add(game);
            }
        }
        open.sort((a, b) -> Integer.compare(a.id % 12, b.id % 12));
        List<Object> list = new ArrayList<>();
        for (Game game : open) {
            long n = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(game.updateTime), day) + 1;
            // LegendGame.gameInfo (network.entry.GameInfo) takes the type id as appType and the ids text as appTypeList
            Map<String, Object> info = both(game);
            info.put("appType", Catalog.typeId(game.types.get(0)));
            info.put("appTypeList", Catalog.typeIds(game));
            list.add(map("gameId", game.id, "gameName", game.name, "serverName", "S" + n,
                    "openTime", String.format(java.util.Locale.ROOT, "%s %02d:00:00", day, 8 + game.id % 12), "gameInfo", info));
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

    /**
     * game/legend/info: the legend news of tab fid (201 featured = all, 202 events = benefits, 203 notices = update
     * notes, 204 guides), from the legend games' articles, newest first, items from..to (LegendInfoBean; type 0 = article).
     */
    private MockResponse legendInfo(RecordedRequest request) {
        List<Object> list = new ArrayList<>();
        for (CommunityArea.Article a : legendArticles(LEGEND_INFO_TYPES.get(param(request, "fid", "201")))) {
            Game game = Catalog.byId(a.gameId);
            list.add(map("id", a.id, "type", "0", "title", a.title, "cover", game.shot(1), "remark", "", "createTime", a.time,
                    "url", base() + "content/article/detail?id=" + a.id));
        }
        int from = Math.max(0, intParam(request, "from", 0));
        int to = Math.min(list.size(), intParam(request, "to", list.size()));
        return ok(from < to ? list.subList(from, to) : new ArrayList<>());
    }

    /** Article type per legend news tab (fid); null = every type. */
    static final Map<String, String> LEGEND_INFO_TYPES = new java.util.HashMap<>();

    static {
        LEGEND_INFO_TYPES.put("202", "benefit");
        LEGEND_INFO_TYPES.put("203", "news");
        LEGEND_INFO_TYPES.put("204", "guide");
    }

    /** The articles of the legend (role-playing) games of one type (null = all), newest first. */
    private static List<CommunityArea.Article> legendArticles(String type) {
        List<Game> legend = Catalog.menu(String.valueOf(Catalog.MENU_RPG));
        List<CommunityArea.Article> list = new ArrayList<>();
        for (CommunityArea.Article a : CommunityArea.ARTICLES) {
            if ((type == null || type.equals(a.type)) && legend.contains(Catalog.byId(a.gameId))) {
                list.add(a);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    /**
     * game/legend/page?page=LEGEND_INDEX: the legend home's modules (RecommendDataBean.DataDTO): "functionDistrict"
     * (an entry per legend game), "articleTab&banner" (menuConfigs[0] banner of the legend games, [1] the newest
     * legend articles as cards) and "game_tab" (a category tab per game menu). Other pages have no modules.
     */
    private MockResponse legendPage(RecordedRequest request) {
        if (!"LEGEND_INDEX".equals(param(request, "page", ""))) {
            return ok(new ArrayList<>());
        }
        List<Object> entries = new ArrayList<>();
        List<Object> banner = new ArrayList<>();
        for (Game game : Catalog.menu(String.valueOf(Catalog.MENU_RPG))) {
            entries.add(map("id", 800 + game.id % 100, "title", game.name, "url", game.icon(), "targetType", 0,
                    "relateId", game.id, "targetUrl", "", "remark", "", "gameInfo", Catalog.info(game)));
            String img = base() + "img/banner_" + game.pkg + ".png";
            banner.add(map("id", 850 + game.id % 100, "type", "banner", "url", img, "img", img, "title", game.name,
                    "targetType", 0, "relateId", game.id, "targetUrl", "", "remark", "", "gameInfo", Catalog.info(game)));
        }
        List<Object> cards = new ArrayList<>();
        for (CommunityArea.Article a : Catalog.range(legendArticles(null), 1, 5)) {
            Game game = Catalog.byId(a.gameId);
            cards.add(map("id", String.valueOf(a.id), "title", a.title, "remark", a.time, "cover", game.shot(1), "type", "1",
                    "gameName", game.name));
        }
        List<Object> tabs = new ArrayList<>();
        for (Map.Entry<Integer, String> menu : Catalog.MENUS.entrySet()) {
            tabs.add(map("tab", menu.getValue(), "type", String.valueOf(menu.getKey())));
        }
        Map<String, Object> function = section(1, "functionDistrict", "Legend zone", Catalog.MENU_RPG, new ArrayList<>());
        function.put("imgs", entries);
        Map<String, Object> news = section(2, "articleTab&banner", "Legend news", Catalog.MENU_RPG, new ArrayList<>());
        news.put("menuConfigs", Arrays.asList(map("imgs", banner, "articles", new ArrayList<>()),
                map("imgs", new ArrayList<>(), "articles", cards)));
        Map<String, Object> category = section(3, "game_tab", "Legend games", Catalog.MENU_RPG, new ArrayList<>());
        category.put("tabs", tabs);
        return ok(Arrays.asList(function, news, category));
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
            return error(404, "游戏不存在");
        }
        if ("guest".equals(uid(request))) { // a reservation belongs to a signed-in user
            return error(401, "请先登录");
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

    /** A test's way to mark a game not downloadable (status 10). */
    public static void withdraw(int gameId) {
        Game game = Catalog.byId(gameId);
        if (game != null) {
            game.status = 10;
        }
    }

    /** A test's way to release a reserved game (status 3 → on sale), so launch pushes appear. */
    public static void release(int gameId) {
        Game game = Catalog.byId(gameId);
        if (game != null) {
            game.status = 1;
        }
    }
}
