package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.intParam;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.param;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the mini-game servers, on the ldq and defaultNewService hosts):
 * QQ mini games (mini-game/qq/index, recent-play-game-list, game-by-tag, play-log-reported), WeChat mini games
 * (wx/game/index, recent-play-game-list, types, play-log-reported) and web games (mini-game/web/list).
 * State: the games each user played, most recent first (from the play-log reports).
 */
final class MiniGameArea implements BackendServer.Area {

    /** A mini game: id, app id, name, tag (type) ids, play count. */
    static final class Mini {
        final int id;
        final String appId;
        final String name;
        final int tag;
        final String type;
        int plays;

        Mini(int id, String appId, String name, int tag, String type, int plays) {
            this.id = id;
            this.appId = appId;
            this.name = name;
            this.tag = tag;
            this.type = type;
            this.plays = plays;
        }

        String icon() {
            return base() + "img/mini_" + appId + ".png";
        }
    }

    static final Map<Integer, String> TAGS = new java.util.LinkedHashMap<>();
    static final List<Mini> QQ = new ArrayList<>();
    static final List<Mini> WX = new ArrayList<>();
    static final Map<String, LinkedList<String>> QQ_PLAYED = new ConcurrentHashMap<>();
    static final Map<String, LinkedList<String>> WX_PLAYED = new ConcurrentHashMap<>();

    static {
        TAGS.put(1, "Puzzle");
        TAGS.put(2, "Action");
        TAGS.put(3, "Card");
        QQ.add(new Mini(1, "qq1001", "Bubble Pop", 1, "Puzzle", 900));
        QQ.add(new Mini(2, "qq1002", "Sky Runner", 2, "Action", 1500));
        QQ.add(new Mini(3, "qq1003", "Card Duel", 3, "Card", 400));
        QQ.add(new Mini(4, "qq1004", "Block Stack", 1, "Puzzle", 700));
        QQ.add(new Mini(5, "qq1005", "Tank Rush", 2, "Action", 1100));
        QQ.add(new Mini(6, "qq1006", "Mahjong Tiles", 3, "Card", 850));
        QQ.add(new Mini(7, "qq1007", "Color Link", 1, "Puzzle", 300));
        QQ.add(new Mini(8, "qq1008", "Ninja Jump", 2, "Action", 960));
        QQ.add(new Mini(9, "qq1009", "Poker Night", 3, "Card", 520));
        WX.add(new Mini(11, "wx2001", "Fruit Slice", 2, "Action", 1200));
        WX.add(new Mini(12, "wx2002", "Sudoku Daily", 1, "Puzzle", 300));
        WX.add(new Mini(13, "wx2003", "Solitaire", 3, "Card", 650));
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        switch (path) {
            case "mini-game/qq/index":
                return ok(qqIndex(uid(request)));
            case "mini-game/qq/recent-play-game-list":
                return ok(qqPlayed(uid(request)));
            case "mini-game/qq/game-by-tag":
                return byTag(request);
            case "mini-game/qq/play-log-reported":
                return report(QQ, QQ_PLAYED, request);
            case "wx/game/index":
                return ok(wxIndex());
            case "wx/game/recent-play-game-list":
                return ok(played(WX, WX_PLAYED, uid(request)));
            case "wx/game/types": {
                String type = param(request, "appType", "");
                List<Object> list = new ArrayList<>();
                for (Mini mini : WX) {
                    if (type.isEmpty() || mini.type.equalsIgnoreCase(type) || String.valueOf(mini.tag).equals(type)) {
                        list.add(dto(mini));
                    }
                }
                return ok(BackendServer.slice(list, intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "wx/game/play-log-reported":
                return report(WX, WX_PLAYED, request);
            case "mini-game/web/list": {
                JsonObject body = bodyObject(request);
                int current = body.has("current") ? body.get("current").getAsInt() : 1;
                int size = body.has("size") ? body.get("size").getAsInt() : 10;
                List<Object> list = new ArrayList<>();
                for (Mini mini : QQ) {
                    Map<String, Object> web = dto(mini);
                    web.put("url", base() + "web/mini/" + mini.appId + ".html");
                    web.put("gameUrl", base() + "web/mini/" + mini.appId + ".html");
                    list.add(web);
                }
                return ok(BackendServer.slice(list, current, size));
            }
            default:
                return null;
        }
    }

    /** A QQ mini game (MiniGameInfo.GameDTO): loginStatusTip 2 = the player must sign in first (a guest). */
    static Map<String, Object> qq(Mini mini, String uid) {
        Map<String, Object> dto = dto(mini);
        dto.put("tags", TAGS.get(mini.tag));
        dto.put("gameUrl", base() + "web/mini/" + mini.appId + ".html");
        dto.put("loginStatusTip", "guest".equals(uid) ? 2 : 1);
        return dto;
    }

    static Map<String, Object> dto(Mini mini) {
        return map("id", mini.id, "gameId", mini.appId, "appId", mini.appId, "gameName", mini.name, "appName", mini.name,
                "name", mini.name, "gameIcon", mini.icon(), "appIcon", mini.icon(), "icon", mini.icon(),
                "gameDesc", mini.type + " mini game", "appIntro", mini.type + " mini game", "appDesc", mini.type + " mini game",
                "tags", String.valueOf(mini.tag), "tag", TAGS.get(mini.tag), "appType", mini.type, "playNum", mini.plays,
                "userName", "gh_" + mini.appId, "appidLink", base() + "web/mini/" + mini.appId + ".html", "gameType", 1,
                "appBanner", base() + "img/banner_" + mini.appId + ".png", "publicityImg", base() + "img/banner_" + mini.appId + ".png",
                "videoCover", "", "videoUrl", "");
    }

    private static List<Object> played(List<Mini> all, Map<String, LinkedList<String>> log, String uid) {
        List<Object> list = new ArrayList<>();
        for (String appId : log.getOrDefault(uid, new LinkedList<>())) {
            for (Mini mini : all) {
                if (mini.appId.equals(appId)) {
                    list.add(dto(mini));
                }
            }
        }
        return list;
    }

    private static MockResponse report(List<Mini> all, Map<String, LinkedList<String>> log, RecordedRequest request) {
        JsonObject body = bodyObject(request);
        String appId = body.has("appId") ? body.get("appId").getAsString() : body.has("gameId") ? body.get("gameId").getAsString() : "";
        for (Mini mini : all) {
            if (mini.appId.equals(appId) || String.valueOf(mini.id).equals(appId)) {
                mini.plays++;
                LinkedList<String> mine = log.computeIfAbsent(uid(request), k -> new LinkedList<>());
                synchronized (mine) {
                    mine.remove(mini.appId);
                    mine.addFirst(mini.appId);
                }
                return ok("reported");
            }
        }
        return error(404, "小游戏不存在");
    }

    private static List<Object> qqPlayed(String uid) {
        List<Object> list = new ArrayList<>();
        for (String appId : QQ_PLAYED.getOrDefault(uid, new LinkedList<>())) {
            for (Mini mini : QQ) {
                if (mini.appId.equals(appId)) {
                    list.add(qq(mini, uid));
                }
            }
        }
        return list;
    }

    /** The zone's index: hot games by plays, recommended = the games the user has not played, recent plays, tags. */
    private static Map<String, Object> qqIndex(String uid) {
        List<Object> hot = new ArrayList<>();
        List<Object> recommend = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        List<Mini> byPlays = new ArrayList<>(QQ);
        byPlays.sort((a, b) -> Integer.compare(b.plays, a.plays));
        List<String> played = QQ_PLAYED.getOrDefault(uid, new LinkedList<>());
        for (Mini mini : byPlays) {
            hot.add(qq(mini, uid));
            if (!played.contains(mini.appId)) {
                recommend.add(qq(mini, uid));
            }
        }
        for (Mini mini : QQ) {
            all.add(qq(mini, uid));
        }
        List<Object> tags = new ArrayList<>();
        for (Map.Entry<Integer, String> tag : TAGS.entrySet()) {
            tags.add(map("id", tag.getKey(), "name", tag.getValue()));
        }
        return map("hotGameListList", hot, "recommendGameList", recommend, "recentPlayGameList", qqPlayed(uid),
                "categoryDefaultGameList", pageOf(all, 1, 10), "tagList", tags);
    }

    private MockResponse byTag(RecordedRequest request) {
        int tag = intParam(request, "tag", 0);
        boolean asc = Boolean.parseBoolean(param(request, "asc", "false"));
        List<Mini> games = new ArrayList<>();
        for (Mini mini : QQ) {
            if (tag == 0 || mini.tag == tag) {
                games.add(mini);
            }
        }
        games.sort((a, b) -> asc ? Integer.compare(a.plays, b.plays) : Integer.compare(b.plays, a.plays));
        List<Object> list = new ArrayList<>();
        for (Mini mini : games) {
            list.add(qq(mini, uid(request)));
        }
        return ok(pageOf(list, intParam(request, "current", 1), intParam(request, "size", 10)));
    }

    private static Map<String, Object> wxIndex() {
        List<Object> hot = new ArrayList<>();
        for (Mini mini : WX) {
            hot.add(dto(mini));
        }
        List<Object> categories = new ArrayList<>();
        int sort = 0;
        for (String type : Arrays.asList("Action", "Puzzle", "Card")) {
            categories.add(map("typeName", type, "appType", type, "sort", sort++, "icon", base() + "img/wxtype_" + type + ".png",
                    "check", false, "nextName", "", "previousName", "", "nextType", "", "previousType", ""));
        }
        return map("categories", categories, "hotGames", hot, "recommendGames", hot);
    }

    /** QQ mini games whose name contains the keyword (SearchInfo.MiniGameInfo shape). */
    static List<Object> searchQq(String keyword) {
        List<Object> list = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) {
            return list;
        }
        for (Mini mini : QQ) {
            if (mini.name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                list.add(map("appId", mini.appId, "appName", mini.name, "appIcon", mini.icon(), "appDesc", mini.type,
                        "appidLink", base() + "web/mini/" + mini.appId + ".html", "gameType", 1, "tag", TAGS.get(mini.tag)));
            }
        }
        return list;
    }
}
