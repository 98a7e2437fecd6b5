package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonObject;

import backend.Catalog.Game;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.BackendServer.base;
import static backend.BackendServer.bodyObject;
import static backend.BackendServer.error;
import static backend.BackendServer.intParam;
import static backend.BackendServer.map;
import static backend.BackendServer.now;
import static backend.BackendServer.ok;
import static backend.BackendServer.pageOf;
import static backend.BackendServer.param;
import static backend.BackendServer.uid;

/**
 * Part of the backend replacement (stand-in for the content/community servers, hosts defaultService and
 * defaultNewService): articles (forum/zs, content/article/*, api/rest/content/article*), benefits and plates of a
 * game's forum (forum/zs/articleListByForumId, forum/zs/forumPlate/listByType), share links (forum/zs/share/{id}),
 * comments (forum/comment, content/comment/*, api/rest/content/comment/*), likes and favourites, the comment
 * badge (forum/zs/message, content/comment/red-point), community plates and posts (community/*), activities
 * (content/activity/list) and customer service (api/rest/kefu/*).
 * State in memory: articles, comments, posts, likes, favourites, views, unread replies, questions.
 */
final class CommunityArea implements BackendServer.Area {

    static final class Article {
        final int id;
        final int gameId;
        final String type;
        final String title;
        final String content;
        final String time;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final Set<String> favorites = ConcurrentHashMap.newKeySet();
        final AtomicInteger views = new AtomicInteger();

        Article(int id, int gameId, String type, String title, String content, String time) {
            this.id = id;
            this.gameId = gameId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    static final class Comment {
        final int id;
        final String type;
        final String relateId;
        final String userId;
        final String content;
        final int parentId;
        final String targetUserId;
        final List<String> imgs;
        final String time = now();
        final Set<String> likes = ConcurrentHashMap.newKeySet();

        Comment(int id, String type, String relateId, String userId, String content, int parentId, String targetUserId, List<String> imgs) {
            this.id = id;
            this.type = type;
            this.relateId = relateId;
            this.userId = userId;
            this.content = content;
            this.parentId = parentId;
            this.targetUserId = targetUserId;
            this.imgs = imgs;
        }
    }

    static final class Post {
        final int id;
        int plateId;
        final int mainPlateId;
        final String uid;
        String title;
        String content;
        String games;
        final String time = now();
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final List<String> reports = new CopyOnWriteArrayList<>();

        Post(int id, int mainPlateId, int plateId, String uid, String title, String content, String games) {
            this.id = id;
            this.mainPlateId = mainPlateId;
            this.plateId = plateId;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.games = games;
        }
    }

    static final List<Article> ARTICLES = new CopyOnWriteArrayList<>();
    static final List<Comment> COMMENTS = new CopyOnWriteArrayList<>();
    static final List<Post> POSTS = new CopyOnWriteArrayList<>();
    static final Map<String, AtomicInteger> UNREAD = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> QUESTIONS = new CopyOnWriteArrayList<>();
    static final AtomicInteger IDS = new AtomicInteger(5000);

    /** Plates (boards) of the community: id, name. */
    static final Map<Integer, String> PLATES = new java.util.LinkedHashMap<>();

    static {
        PLATES.put(1, "General");
        PLATES.put(2, "Guides");
        PLATES.put(3, "Help");
        int id = 3000;
        for (Game game : Catalog.GAMES) {
            ARTICLES.add(new Article(id++, game.id, "guide", game.name + ": beginner guide",
                    "<p>How to start in " + game.name + ".</p>", game.updateTime + " 09:00:00"));
            ARTICLES.add(new Article(id++, game.id, "news", game.name + " " + game.version + " update notes",
                    "<p>What is new in " + game.version + ".</p>", game.updateTime + " 12:00:00"));
            ARTICLES.add(new Article(id++, game.id, "benefit", game.name + " gift codes",
                    "<p>Claim the starter gift of " + game.name + ".</p>", game.updateTime + " 15:00:00"));
        }
        COMMENTS.add(new Comment(IDS.incrementAndGet(), "1", "1001", "10001", "Great game!", 0, "", new ArrayList<>()));
        COMMENTS.add(new Comment(IDS.incrementAndGet(), "1", "1002", "10002", "Relaxing puzzles.", 0, "", new ArrayList<>()));
        POSTS.add(new Post(IDS.incrementAndGet(), 1, 2, "10001", "Best team in Star Knights?", "Share your team.", "1001"));
    }

    @Override
    public MockResponse answer(String path, RecordedRequest request) {
        if (path.startsWith("forum/zs/share/")) {
            String id = path.substring("forum/zs/share/".length());
            return ok(base() + "share/" + param(request, "type", "link") + "/" + id + ".html");
        }
        switch (path) {
            case "forum/zs/message":
            case "content/comment/red-point": {
                AtomicInteger unread = UNREAD.computeIfAbsent(uid(request), k -> new AtomicInteger());
                int count = unread.get();
                if (Boolean.parseBoolean(param(request, "delete", "false"))) {
                    unread.set(0);
                }
                return ok(count);
            }
            case "forum/comment":
                return ok(comments(header(request, "type"), param(request, "relateId", ""), uid(request),
                        intParam(request, "current", 1), intParam(request, "size", 10)));
            case "content/comment/list":
                return ok(comments(param(request, "type", ""), param(request, "relateId", ""), uid(request),
                        intParam(request, "current", 1), intParam(request, "size", 10)));
            case "content/comment/publish":
                return publish(request);
            case "content/comment/delete":
            case "api/rest/content/comment/del":
                return delete(param(request, "id", param(request, "cid", "")), uid(request));
            case "content/comment/my":
            case "api/rest/content/comment/my": {
                List<Object> mine = new ArrayList<>();
                for (Comment c : COMMENTS) {
                    if (c.userId.equals(uid(request))) {
                        mine.add(comment(c, uid(request)));
                    }
                }
                return ok(pageOf(mine, intParam(request, "current", 1), intParam(request, "size", 20)));
            }
            case "content/comment/like":
                return likeComment(param(request, "relateId", ""), intParam(request, "status", 1), uid(request));
            case "content/action/like": {
                JsonObject body = bodyObject(request);
                String id = body.has("relateId") ? body.get("relateId").getAsString() : body.has("id") ? body.get("id").getAsString() : "";
                int status = body.has("status") ? body.get("status").getAsInt() : -1;
                Article article = article(id);
                if (article != null) {
                    return ok(String.valueOf(toggle(article.likes, uid(request), status)));
                }
                return likeComment(id, status, uid(request));
            }
            case "forum/zs":
            case "content/article/list":
                return ok(articles(param(request, "forumId", ""), param(request, "relateId", ""), param(request, "type", ""),
                        uid(request), intParam(request, "current", 1), intParam(request, "size", 10)));
            case "content/article/detail": {
                Article a = article(param(request, "id", ""));
                if (a == null) {
                    return error(404, "no such article");
                }
                a.views.incrementAndGet();
                Game game = Catalog.byId(a.gameId);
                return ok(map("id", String.valueOf(a.id), "title", a.title, "content", a.content, "cover", cover(a), "fid", a.gameId,
                        "relateId", a.gameId, "gameInfo", game == null ? null : Catalog.camel(game),
                        "numInfo", map("collected", a.favorites.contains(uid(request)) ? 1 : 0,
                                "supported", a.likes.contains(uid(request)) ? 1 : 0, "viewNum", a.views.get())));
            }
            case "content/article/my-action": {
                String action = param(request, "actionType", "like");
                List<Object> list = new ArrayList<>();
                for (Article a : ARTICLES) {
                    Set<String> set = action.toLowerCase().contains("collect") || action.toLowerCase().contains("fav") ? a.favorites : a.likes;
                    if (set.contains(uid(request))) {
                        list.add(newArticle(a, uid(request)));
                    }
                }
                return ok(pageOf(list, intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "content/activity/list":
                return ok(activities());
            case "forum/zs/articleListByForumId": {
                List<Object> list = new ArrayList<>();
                for (Article a : ARTICLES) {
                    if (String.valueOf(a.gameId).equals(param(request, "relateIds", param(request, "forumId", ""))) && a.type.equals("benefit")) {
                        list.add(map("title", a.title, "id", String.valueOf(a.id), "remark", a.content, "resourceImg", cover(a),
                                "type", a.type, "userId", ""));
                    }
                }
                return ok(list);
            }
            case "forum/zs/forumPlate/listByType": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> plate : PLATES.entrySet()) {
                    list.add(map("id", plate.getKey(), "fid", intParam(request, "plateId", 0), "name", plate.getValue(),
                            "icon", base() + "img/plate_" + plate.getKey() + ".png", "remark", plate.getValue(),
                            "topicNum", postsOf(plate.getKey()), "postNum", postsOf(plate.getKey())));
                }
                return ok(list);
            }
            case "community/plate/list": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> plate : PLATES.entrySet()) {
                    list.add(map("id", plate.getKey(), "name", plate.getValue(), "icon", base() + "img/plate_" + plate.getKey() + ".png",
                            "type", intParam(request, "type", 0), "postNum", postsOf(plate.getKey())));
                }
                return ok(list);
            }
            case "community/post/publish": {
                Post post = new Post(IDS.incrementAndGet(), intParam(request, "mainPlateId", 0), intParam(request, "plateId", 0),
                        uid(request), param(request, "title", ""), param(request, "content", ""), param(request, "games", ""));
                if (post.title.isEmpty() && post.content.isEmpty()) {
                    return error(400, "empty post");
                }
                POSTS.add(post);
                return ok(String.valueOf(post.id));
            }
            case "community/post/modify": {
                Post post = post(intParam(request, "id", 0));
                if (post == null || !post.uid.equals(uid(request))) {
                    return error(403, "not your post");
                }
                post.plateId = intParam(request, "plateId", post.plateId);
                post.title = param(request, "title", post.title);
                post.content = param(request, "content", post.content);
                post.games = param(request, "games", post.games);
                return ok(String.valueOf(post.id));
            }
            case "community/post/delete": {
                Post post = post(intParam(request, "id", 0));
                if (post == null || !post.uid.equals(uid(request))) {
                    return error(403, "not your post");
                }
                POSTS.remove(post);
                return ok(String.valueOf(post.id));
            }
            case "community/post/like": {
                Post post = post(intParam(request, "id", 0));
                return post == null ? error(404, "no such post")
                        : ok(String.valueOf(toggle(post.likes, uid(request), intParam(request, "give", -1))));
            }
            case "community/post/report": {
                Post post = post(intParam(request, "id", 0));
                if (post == null) {
                    return error(404, "no such post");
                }
                post.reports.add(param(request, "content", ""));
                return ok(String.valueOf(post.reports.size()));
            }
            case "community/comment/publish": {
                Comment c = new Comment(IDS.incrementAndGet(), "post", param(request, "sourceId", ""), uid(request),
                        param(request, "content", ""), intParam(request, "replyId", 0), param(request, "replyUid", ""), new ArrayList<>());
                return store(c);
            }
            case "community/comment/like":
                return likeComment(param(request, "id", ""), intParam(request, "status", -1), uid(request));
            case "api/rest/content/article/action/thumbup":
            case "api/rest/content/article/action/cancel-thumbup":
            case "api/rest/content/article/action/favorite":
            case "api/rest/content/article/action/cancel-favorite": {
                Article a = article(param(request, "aid", ""));
                if (a == null) {
                    return error(404, "no such article");
                }
                Set<String> set = path.endsWith("thumbup") ? a.likes : a.favorites;
                if (path.contains("cancel")) {
                    set.remove(uid(request));
                } else {
                    set.add(uid(request));
                }
                return ok(set.size());
            }
            case "api/rest/content/article/list":
                return ok(oldArticles(param(request, "category", ""), param(request, "title", ""), uid(request), false,
                        intParam(request, "current", 1), intParam(request, "size", 10)));
            case "api/rest/content/article/my-favorite":
                return ok(oldArticles("", "", uid(request), true, intParam(request, "current", 1), intParam(request, "size", 10)));
            case "api/rest/content/article": {
                Article a = article(param(request, "id", ""));
                if (a == null) {
                    return error(404, "no such article");
                }
                a.views.incrementAndGet();
                return ok(oldArticle(a, uid(request)));
            }
            case "api/rest/content/comment/list": {
                Map<String, Object> page = comments(param(request, "type", ""), param(request, "aid", ""), uid(request),
                        intParam(request, "current", 1), intParam(request, "size", 10));
                return ok(page);
            }
            case "api/rest/content/comment/save": {
                Comment c = new Comment(IDS.incrementAndGet(), param(request, "type", ""), param(request, "aid", ""),
                        param(request, "author", uid(request)), param(request, "content", ""), intParam(request, "cid", 0),
                        param(request, "reply", ""), param(request, "picture", "").isEmpty() ? new ArrayList<>()
                        : Arrays.asList(param(request, "picture", "")));
                return store(c);
            }
            case "api/rest/kefu/question": {
                Map<String, Object> q = map("id", QUESTIONS.size() + 1, "uid", uid(request), "type", intParam(request, "type", 0),
                        "content", param(request, "content", ""), "picture1", param(request, "picture1", ""), "ctime", now(), "isReply", 0);
                QUESTIONS.add(q);
                return ok(mineQuestions(uid(request)));
            }
            case "api/rest/kefu/message":
                return ok(BackendServer.slice(mineQuestions(uid(request)), intParam(request, "current", 1), intParam(request, "size", 10)));
            case "api/rest/kefu/thesaurus": {
                int id = intParam(request, "id", 1);
                return ok(map("id", id, "title", "Question " + id, "content", "Answer to common question " + id + ".", "ctime", now()));
            }
            default:
                return null;
        }
    }

    private static String header(RecordedRequest request, String name) {
        String value = request.getHeader(name);
        return value == null ? "" : value;
    }

    private static Article article(String id) {
        for (Article a : ARTICLES) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static Post post(int id) {
        for (Post p : POSTS) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static int postsOf(int plateId) {
        int n = 0;
        for (Post p : POSTS) {
            n += p.plateId == plateId ? 1 : 0;
        }
        return n;
    }

    /** Adds or removes the user; status 1 = like, 0 = unlike, anything else toggles. Returns the new count. */
    private static int toggle(Set<String> set, String uid, int status) {
        if (status == 1 || (status != 0 && !set.contains(uid))) {
            set.add(uid);
        } else {
            set.remove(uid);
        }
        return set.size();
    }

    private static String cover(Article a) {
        return base() + "img/article_" + a.id + ".png";
    }

    private static Map<String, Object> newArticle(Article a, String uid) {
        return map("id", String.valueOf(a.id), "title", a.title, "content", a.content, "cover", cover(a), "createTime", a.time,
                "fid", a.gameId, "level", 1, "relateId", a.gameId, "remark", a.title, "status", 1, "userId", "", "type", a.type,
                "numInfo", map("commentNum", commentCount(String.valueOf(a.id)), "supported", a.likes.contains(uid) ? 1 : 0,
                        "viewNum", a.views.get()));
    }

    private static Map<String, Object> articles(String forumId, String relateId, String type, String uid, int current, int size) {
        List<Object> list = new ArrayList<>();
        for (Article a : ARTICLES) {
            boolean game = (forumId.isEmpty() || String.valueOf(a.gameId).equals(forumId))
                    && (relateId.isEmpty() || String.valueOf(a.gameId).equals(relateId) || Catalog.find(relateId) == Catalog.byId(a.gameId));
            boolean kind = type.isEmpty() || type.equals(a.type) || !Arrays.asList("guide", "news", "benefit").contains(type);
            if (game && kind) {
                list.add(newArticle(a, uid));
            }
        }
        return pageOf(list, current, size);
    }

    private static Map<String, Object> oldArticle(Article a, String uid) {
        Game g = Catalog.byId(a.gameId);
        return map("id", a.id, "title", a.title, "content", a.content, "author", "Editor", "comments", commentCount(String.valueOf(a.id)),
                "views", a.views.get(), "ctime", a.time, "isFavorite", a.favorites.contains(uid) ? 1 : 0,
                "isThumbup", a.likes.contains(uid) ? 1 : 0, "cover", cover(a), "portrait", base() + "img/editor.png",
                "favorite", a.favorites.size(), "thumbup", a.likes.size(), "duration", 0, "videoCurrent", 0, "type", a.type,
                "layout", 1, "linkType", 0, "gameInfo", g == null ? null : map("gameSltUrl", g.icon(), "gamename", g.name,
                        "appPackageName", g.pkg, "appComment", g.desc, "appTypeList", String.join(",", g.types), "status", g.status,
                        "gameSize", (int) Math.min(Integer.MAX_VALUE, g.size), "id", g.id, "appDownloadUrl", g.download(),
                        "versionCode", g.versionCode));
    }

    private static Map<String, Object> oldArticles(String category, String title, String uid, boolean favorites, int current, int size) {
        List<Object> list = new ArrayList<>();
        for (Article a : ARTICLES) {
            if (favorites ? a.favorites.contains(uid)
                    : (category.isEmpty() || category.equals(a.type)) && (title.isEmpty() || a.title.toLowerCase().contains(title.toLowerCase()))) {
                list.add(oldArticle(a, uid));
            }
        }
        return pageOf(list, current, size);
    }

    private static int commentCount(String relateId) {
        int n = 0;
        for (Comment c : COMMENTS) {
            n += c.relateId.equals(relateId) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> comment(Comment c, String uid) {
        List<Object> subs = new ArrayList<>();
        for (Comment s : COMMENTS) {
            if (s.parentId == c.id) {
                subs.add(map("id", String.valueOf(s.id), "authorName", "User " + s.userId, "content", s.content, "createTime", s.time,
                        "targetName", "User " + c.userId, "targetUserId", c.userId, "userId", s.userId, "imgs", s.imgs));
            }
        }
        return map("id", String.valueOf(c.id), "content", c.content, "createTime", c.time, "level", c.parentId == 0 ? 1 : 2,
                "relateId", c.relateId, "subCommentNum", subs.size(), "userId", c.userId, "userIp", "", "imgs", c.imgs,
                "numInfo", map("commendNum", subs.size(), "supportNum", c.likes.size(), "supported", c.likes.contains(uid) ? 1 : 0),
                "userInfo", map("headPortraitUrl", base() + "img/user_" + c.userId + ".png", "userName", "User " + c.userId, "userId", c.userId),
                "subComments", subs, "replyList", subs, "aid", c.relateId, "type", c.type);
    }

    /** Top-level comments on relateId, newest first, as a page (NewDiscussBean.DataDTO / CommentRsp). */
    private static Map<String, Object> comments(String type, String relateId, String uid, int current, int size) {
        List<Object> list = new ArrayList<>();
        for (int i = COMMENTS.size() - 1; i >= 0; i--) {
            Comment c = COMMENTS.get(i);
            if (c.parentId == 0 && c.relateId.equals(relateId) && (type.isEmpty() || c.type.isEmpty() || c.type.equals(type))) {
                list.add(comment(c, uid));
            }
        }
        return pageOf(list, current, size);
    }

    private MockResponse publish(RecordedRequest request) {
        JsonObject body = bodyObject(request);
        String content = body.has("content") ? body.get("content").getAsString() : param(request, "content", "");
        String relateId = body.has("relateId") ? body.get("relateId").getAsString() : param(request, "relateId", "");
        int parent = body.has("parentId") ? body.get("parentId").getAsInt() : body.has("targetId") && !body.get("targetId").isJsonNull()
                && !body.get("targetId").getAsString().isEmpty() ? (int) Double.parseDouble(body.get("targetId").getAsString()) : 0;
        List<String> imgs = new ArrayList<>();
        if (body.has("imgs") && body.get("imgs").isJsonArray()) {
            body.get("imgs").getAsJsonArray().forEach(e -> imgs.add(e.getAsString()));
        }
        Comment c = new Comment(IDS.incrementAndGet(), param(request, "type", ""), relateId, uid(request), content, parent,
                body.has("targetUserId") ? body.get("targetUserId").getAsString() : "", imgs);
        return store(c);
    }

    /** Stores a comment (empty text refused); a reply raises the replied user's badge count. */
    private static MockResponse store(Comment c) {
        if (c.content == null || c.content.trim().isEmpty()) {
            return error(400, "empty comment");
        }
        COMMENTS.add(c);
        String target = c.targetUserId;
        if (c.parentId != 0) {
            for (Comment parent : COMMENTS) {
                if (parent.id == c.parentId) {
                    target = parent.userId;
                }
            }
        }
        if (target != null && !target.isEmpty() && !target.equals(c.userId)) {
            UNREAD.computeIfAbsent(target, k -> new AtomicInteger()).incrementAndGet();
        }
        return ok(map("id", String.valueOf(c.id), "authorName", "User " + c.userId, "content", c.content, "relateId", c.relateId,
                "remark", "", "sourceId", c.relateId, "targetId", String.valueOf(c.parentId), "targetName", "",
                "targetUserId", target, "userId", c.userId, "imgs", c.imgs, "aid", c.relateId, "type", c.type, "picture",
                c.imgs.isEmpty() ? "" : c.imgs.get(0), "gameName", "", "level", c.parentId == 0 ? 1 : 2, "ctime", c.time));
    }

    private static MockResponse delete(String id, String uid) {
        for (Comment c : COMMENTS) {
            if (String.valueOf(c.id).equals(id)) {
                if (!c.userId.equals(uid)) {
                    return error(403, "not your comment");
                }
                COMMENTS.remove(c);
                COMMENTS.removeIf(s -> s.parentId == c.id);
                return ok(id);
            }
        }
        return error(404, "no such comment");
    }

    private static MockResponse likeComment(String id, int status, String uid) {
        for (Comment c : COMMENTS) {
            if (String.valueOf(c.id).equals(id)) {
                return ok(String.valueOf(toggle(c.likes, uid, status)));
            }
        }
        return error(404, "no such comment");
    }

    private static List<Object> activities() {
        List<Object> list = new ArrayList<>();
        for (Game g : Catalog.range(Catalog.GAMES, 1, 3)) {
            List<Object> arts = new ArrayList<>();
            for (Article a : ARTICLES) {
                if (a.gameId == g.id) {
                    arts.add(map("cover", cover(a), "createTime", a.time, "fid", a.gameId, "id", String.valueOf(a.id),
                            "relateId", a.gameId, "remark", a.title, "status", 1, "title", a.title, "type", a.type));
                }
            }
            list.add(map("id", g.id, "aboutid", String.valueOf(g.id), "listdesc", g.desc, "listname", "activity", "menuname", g.name,
                    "platform", "LD_ZS", "sort", g.id, "size", arts.size(), "status", true, "articles", arts,
                    "games", Arrays.asList(Catalog.info(g)), "bannerlist", GameArea.cards("activity", "banner")));
        }
        return list;
    }

    private static List<Object> mineQuestions(String uid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> q : QUESTIONS) {
            if (uid.equals(q.get("uid"))) {
                list.add(q);
            }
        }
        return list;
    }
}
