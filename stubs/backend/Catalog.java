package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.base;
import static backend.BackendServer.map;

/**
 * Part of the backend replacement (stand-in for the app's game-catalog servers): the shared data set of games,
 * menus (game lists) and categories that several areas answer from, and the JSON shapes of a game that the app's
 * beans read (GameInfoBean's snake_case fields, the camelCase game beans of articles, cloud installs...).
 * Icons and downloads point at this server itself (see {@link DownloadArea}).
 */
public final class Catalog {

    /** One game of the data set. */
    static final class Game {
        final int id;
        final String name;
        final String pkg;
        final long size;
        final int versionCode;
        final String version;
        final List<String> types;
        final List<Integer> menus;
        final String desc;
        /** 1 = on sale, 3 = reservation (not yet released). */
        int status;
        final int downloads;
        final String updateTime;
        int reservations;

        Game(int id, String name, String pkg, long size, int versionCode, String version, List<String> types,
             List<Integer> menus, String desc, int status, int downloads, String updateTime) {
            this.id = id;
            this.name = name;
            this.pkg = pkg;
            this.size = size;
            this.versionCode = versionCode;
            this.version = version;
            this.types = types;
            this.menus = menus;
            this.desc = desc;
            this.status = status;
            this.downloads = downloads;
            this.updateTime = updateTime;
        }

        String icon() {
            return base() + "img/" + pkg + ".png";
        }

        String shot(int n) {
            return base() + "img/" + pkg + "_shot" + n + ".png";
        }

        String download() {
            return base() + "download/" + pkg + ".apk";
        }
    }

    /** Menu (game list) ids: the home feed sections and the "find game" tabs. */
    static final int MENU_HOT = 40058;
    static final int MENU_NEW = 40059;
    static final int MENU_RPG = 40060;
    static final int MENU_CASUAL = 40061;
    static final int MENU_STRATEGY = 40062;
    /** A long menu (more than one page of 20), so the more-games lists page through it. */
    static final int MENU_CLASSIC = 40063;
    /** The lottery page's games (LuckDrawFr asks for this menu); no list of its own in the feed or find game. */
    static final int MENU_LOTTERY = 50055;
    /** The feed's "Coming soon": the games not out yet (status 3); no list of its own in find game. */
    static final int MENU_SOON = 40064;

    static final Map<Integer, String> MENUS = new LinkedHashMap<>();
    static final List<Game> GAMES = new ArrayList<>();

    static {
        MENUS.put(MENU_HOT, "Hot games");
        MENUS.put(MENU_NEW, "New games");
        MENUS.put(MENU_RPG, "Role playing");
        MENUS.put(MENU_CASUAL, "Casual");
        MENUS.put(MENU_STRATEGY, "Strategy");
        MENUS.put(MENU_CLASSIC, "Classics");
        add(new Game(1001, "Star Knights", "com.example.starknights", 152_000_000L, 12, "1.2.0",
                Arrays.asList("RPG", "Action"), Arrays.asList(MENU_HOT, MENU_RPG, MENU_LOTTERY), "A knight's journey across the stars.",
                1, 120_500, "2024-05-02"));
        add(new Game(1002, "Puzzle Garden", "com.example.puzzlegarden", 48_000_000L, 30, "3.0.1",
                Arrays.asList("Casual", "Puzzle"), Arrays.asList(MENU_HOT, MENU_CASUAL, MENU_LOTTERY), "Match flowers, grow a garden.",
                1, 98_200, "2024-05-10"));
        add(new Game(1003, "Iron Fleet", "com.example.ironfleet", 310_000_000L, 7, "0.9.7",
                Arrays.asList("Strategy", "War"), Arrays.asList(MENU_HOT, MENU_STRATEGY), "Command a fleet of iron ships.",
                1, 75_000, "2024-04-21"));
        add(new Game(1004, "Dragon Valley", "com.example.dragonvalley", 205_000_000L, 1, "1.0.0",
                Arrays.asList("RPG"), Arrays.asList(MENU_NEW, MENU_RPG, MENU_SOON), "Raise dragons in a hidden valley.",
                3, 0, "2024-06-01"));
        add(new Game(1005, "Tiny Farm", "com.example.tinyfarm", 36_000_000L, 52, "5.2.0",
                Arrays.asList("Casual", "Simulation"), Arrays.asList(MENU_NEW, MENU_CASUAL), "A small farm that grows with you.",
                1, 45_800, "2024-05-15"));
        add(new Game(1006, "Castle Siege", "com.example.castlesiege", 260_000_000L, 21, "2.1.3",
                Arrays.asList("Strategy"), Arrays.asList(MENU_STRATEGY, MENU_NEW), "Build walls, break walls.",
                1, 60_100, "2024-05-20"));
        add(new Game(1007, "Blade Legend", "com.example.bladelegend", 420_000_000L, 88, "8.8.0",
                Arrays.asList("RPG", "Action"), Arrays.asList(MENU_RPG, MENU_HOT), "An old-style sword legend.",
                1, 210_000, "2024-03-30"));
        add(new Game(1008, "Word Quest", "com.example.wordquest", 22_000_000L, 4, "1.0.4",
                Arrays.asList("Casual", "Word"), Arrays.asList(MENU_CASUAL), "Find the words, finish the quest.",
                1, 12_300, "2024-05-28"));
        String[] classics = {"Brick Breaker", "Snake Trail", "Pipe Dream", "Hex Mines", "Card Tower", "Mahjong Pairs",
                "Pin Ball", "Tank Duel", "Frog Road", "Block Drop", "Sky Shooter", "Maze Runner", "Gold Miner", "Bubble Pop",
                "Chess Lite", "Go Board", "Sea Battle", "Tile Slide", "Dot Lines", "Space Rocks", "Ping Pong", "Kart Dash"};
        for (int i = 0; i < classics.length; i++) {
            add(new Game(1101 + i, classics[i], "com.example.classic" + (i + 1), (8 + i) * 1_000_000L, 1, "1.0." + i,
                    Arrays.asList("Classic"), Arrays.asList(MENU_CLASSIC), "A classic: " + classics[i] + ".",
                    1, 1_000 + i * 10, "2023-12-" + (10 + i % 18)));
        }
        add(new Game(1009, "Moon Harbor", "com.example.moonharbor", 180_000_000L, 1, "1.0.0", Arrays.asList("RPG"),
                Arrays.asList(MENU_SOON), "Sail to a harbor on the moon.", 3, 0, "2023-11-20"));
        add(new Game(1010, "Frost Tower", "com.example.frosttower", 95_000_000L, 1, "1.0.0", Arrays.asList("Strategy"),
                Arrays.asList(MENU_SOON), "Hold the tower through the winter.", 3, 0, "2023-11-25"));
    }

    private Catalog() {
    }

    private static void add(Game game) {
        GAMES.add(game);
    }

    static Game byId(int id) {
        for (Game game : GAMES) {
            if (game.id == id) {
                return game;
            }
        }
        return null;
    }

    /** A game by numeric id or by package name. */
    static Game find(String idOrPkg) {
        if (idOrPkg == null) {
            return null;
        }
        for (Game game : GAMES) {
            if (String.valueOf(game.id).equals(idOrPkg) || game.pkg.equals(idOrPkg)) {
                return game;
            }
        }
        return null;
    }

    /** The games of a menu, or of a category ({@link #classify()}); an empty menu id gives all games, an unknown one none. */
    static List<Game> menu(String menuId) {
        List<Game> list = new ArrayList<>();
        Integer id = null;
        try {
            id = menuId == null || menuId.isEmpty() ? null : Integer.valueOf(menuId.trim());
        } catch (NumberFormatException ignored) {
            return list;
        }
        if (id != null && !MENUS.containsKey(id) && id != MENU_LOTTERY && id != MENU_SOON) {
            return ofCategory(id);
        }
        for (Game game : GAMES) {
            if (id == null || game.menus.contains(id)) {
                list.add(game);
            }
        }
        return list;
    }

    /** Games whose name, package or type contains the keyword (case-insensitive); an empty keyword finds none. */
    static List<Game> search(String keyword) {
        List<Game> list = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return list;
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (Game game : GAMES) {
            boolean typeHit = false;
            for (String type : game.types) {
                typeHit |= type.toLowerCase(Locale.ROOT).contains(key);
            }
            if (game.name.toLowerCase(Locale.ROOT).contains(key) || game.pkg.toLowerCase(Locale.ROOT).contains(key) || typeHit) {
                list.add(game);
            }
        }
        return list;
    }

    /** Items from..to of a list, read as either a 1-based page (from = page, to = size) when to > 0. */
    static <T> List<T> range(List<T> all, int page, int size) {
        return BackendServer.slice(all, page, size);
    }

    /** The GameInfoBean shape (com.ld.game.entry.GameInfoBean and the beans that extend it). */
    static Map<String, Object> info(Game g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("app_type", 1);
        m.put("gamename", g.name);
        m.put("app_download_url", g.status == 3 ? "" : g.download()); // not out yet: no file
        m.put("tag_id", g.menus.get(0));
        m.put("game_download_num", g.downloads);
        m.put("game_size", g.size);
        m.put("game_slt_url", g.icon());
        for (int i = 1; i <= 5; i++) {
            m.put("app_img_url_" + i, i <= 3 ? g.shot(i) : "");
        }
        m.put("app_package_name", g.pkg);
        m.put("version_code", g.versionCode);
        m.put("app_version", g.version);
        m.put("app_context", g.desc);
        m.put("update_time_str", g.updateTime);
        m.put("app_video_url", g.id == 1001 ? base() + "download/" + g.pkg + "_trailer.mp4" : ""); // one game has a trailer
        m.put("video_ad_img_url", g.id == 1001 ? g.shot(3) : "");
        m.put("update_context", "Version " + g.version);
        m.put("update_time", g.updateTime);
        m.put("app_comment", g.desc);
        m.put("reser_time", g.status == 3 ? g.updateTime : "");
        m.put("menu_id", g.menus.get(0));
        m.put("is_good", 0);
        m.put("mnqdownloadurl", g.download());
        m.put("qq", "");
        m.put("icpNumber", "");
        m.put("app_type_list", typeIds(g));
        m.put("appTypeList", g.types);
        m.put("reser_num", g.reservations);
        List<Object> platforms = new ArrayList<>();
        for (int platform : new int[]{101, 1}) { // the LD edition (101: its gifts and coupons show on the details) and the official one
            platforms.add(map("id", g.id * 10 + platforms.size(), "appid", g.id, "platform", platform,
                "app_size", (int) Math.min(Integer.MAX_VALUE, g.size), "app_version_code", g.versionCode,
                "app_package_name", g.pkg, "app_version", g.version, "app_download_url", g.status == 3 ? "" : g.download(), // not out yet: no file
                "status", g.status, "sort", platforms.size() + 1));
        }
        m.put("appPlatformInfos", platforms);
        m.put("status", g.status);
        m.put("forumPlateId", g.id);
        // the 资讯 (information) tab of the details page shows when the game has articles
        m.put("isInformation", CommunityArea.ARTICLES.stream().anyMatch(a -> a.gameId == g.id));
        m.put("gameExtInfo", map("commentSwitch", 1, "targetType", 0, "targetUrl", ""));
        m.put("packageInfos", new ArrayList<>());
        m.put("packageStageInfos", new ArrayList<>());
        m.put("gameAboutInfos", new ArrayList<>());
        m.put("couponConfigs", new ArrayList<>());
        return m;
    }

    /**
     * The gift packs of a game (GameInfoBean.PackageInfosBean): package_desc is the redeem deadline and
     * package_function the way to redeem, as the details page and the sign-in stand-in's "my gifts" show them.
     */
    static List<Map<String, Object>> packages(Game g) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (int platform : new int[]{1, 101}) { // a starter pack per platform the game is offered on
            gifts.add(map("id", g.id * 10 + 1 + gifts.size(), "gameid", g.id, "platform", platform,
                    "package_slt_url", g.icon(), "package_desc", "2030-12-31", "package_name", g.name + " starter pack",
                    "game_name", g.name, "package_content", "Gold x1000", "package_function", "Enter the code in the game's settings",
                    "status", 1, "sort", 1, "num", 100, "totalnum", 100, "isapp", 1, "isreser", 0, "viplevel", 0, "logindays", 0,
                    "package_type", "1"));
        }
        return gifts;
    }

    /** The games with their gift packs, as the sign-in stand-in (com.ld.sdk.account) knows them: one data set. */
    public static String accountGames() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Game g : GAMES) {
            list.add(map("gameid", g.id, "gamename", g.name, "game_slt_url", g.icon(), "packageInfos", packages(g)));
        }
        return BackendServer.GSON.toJson(list);
    }

    static List<Map<String, Object>> infos(List<Game> games) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Game game : games) {
            list.add(info(game));
        }
        return list;
    }

    /** The camelCase game shape (article game info, legend, cloud installs, subscribe pushes...). */
    static Map<String, Object> camel(Game g) {
        return map("id", g.id, "gameId", g.id, "gameName", g.name, "gamename", g.name, "gameSltUrl", g.icon(),
                "icon", g.icon(), "appPackageName", g.pkg, "packageName", g.pkg, "appDownloadUrl", g.download(),
                "downloadUrl", g.download(), "gameSize", (int) Math.min(Integer.MAX_VALUE, g.size), "versionCode", g.versionCode,
                "appDesc", g.desc, "appComment", g.desc, "appType", g.types.get(0), "appTypeList", g.types,
                "gameDownloadNum", g.downloads, "reserNum", g.reservations, "status", g.status,
                "createTime", g.updateTime, "updateTime", g.updateTime);
    }

    /** The type id of a type name: 500 + its index in {@link #classify()}. */
    static int typeId(String type) {
        List<Map<String, Object>> categories = classify();
        for (Map<String, Object> category : categories) {
            if (category.get("name").equals(type)) {
                return (Integer) category.get("id");
            }
        }
        return 0;
    }

    /** app_type_list: the comma-joined type ids that LdChangeUtils.getLabelData turns into labels. */
    static String typeIds(Game g) {
        StringBuilder ids = new StringBuilder();
        for (String type : g.types) {
            ids.append(ids.length() == 0 ? "" : ",").append(typeId(type));
        }
        return ids.toString();
    }

    /** Categories (ClassifyListBean: id, name, icon, sort), one per game type. */
    static List<Map<String, Object>> classify() {
        List<String> types = new ArrayList<>();
        for (Game game : GAMES) {
            for (String type : game.types) {
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            list.add(map("id", 500 + i, "name", types.get(i), "icon", base() + "img/type_" + i + ".png", "sort", i));
        }
        return list;
    }

    /** The games of a category id made by {@link #classify()} (500 + index of the type); none for another id. */
    static List<Game> ofCategory(int categoryId) {
        List<Map<String, Object>> categories = classify();
        int index = categoryId - 500;
        if (index < 0 || index >= categories.size()) {
            return new ArrayList<>();
        }
        String type = (String) categories.get(index).get("name");
        List<Game> list = new ArrayList<>();
        for (Game game : GAMES) {
            if (game.types.contains(type)) {
                list.add(game);
            }
        }
        return list;
    }
}
