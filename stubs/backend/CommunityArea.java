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
        boolean top;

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
    /** Forums (main plates) of the community home: id, name; each plate belongs to one (PLATE_FORUM). */
    static final Map<Integer, String> FORUMS = new java.util.LinkedHashMap<>();
    static final Map<Integer, Integer> PLATE_FORUM = new ConcurrentHashMap<>();
    /** Forum messages read: "r" + comment id (replies), "l" + post/comment id + ":" + liker (likes). */
    static final Set<String> READ = ConcurrentHashMap.newKeySet();

    static {
        PLATES.put(1, "General");
        PLATES.put(2, "Guides");
        PLATES.put(3, "Help");
        FORUMS.put(100, "Game talk");
        FORUMS.put(200, "Help desk");
        PLATE_FORUM.put(1, 100);
        PLATE_FORUM.put(2, 100);
        PLATE_FORUM.put(3, 200);
        int id = 3000;
        for (Game game : Catalog.GAMES) {
            ARTICLES.add(new Article(id++, game.id, "guide", game.name + ": beginner guide",
                    "<p>How to start in " + game.name + ".</p>", game.updateTime + " 09:00:00"));
            ARTICLES.add(new Article(id++, game.id, "news", game.name + " " + game.version + " update notes",
                    "<p>What is new in " + game.version + ".</p>", game.updateTime + " 12:00:00"));
            ARTICLES.add(new Article(id++, game.id, "benefit", game.name + " gift codes",
                    "<p>Claim the starter gift of " + game.name + ".</p>", game.updateTime + " 15:00:00"));
        }
        COMMENTS.add(new Comment(IDS.incrementAndGet(), "game", "1001", "10001", "Great game!", 0, "", new ArrayList<>()));
        COMMENTS.add(new Comment(IDS.incrementAndGet(), "game", "1002", "10002", "Relaxing puzzles.", 0, "", new ArrayList<>()));
        POSTS.add(new Post(IDS.incrementAndGet(), 100, 2, "10001", "Best team in Star Knights?", "Share your team.", "1001"));
        Post rules = new Post(IDS.incrementAndGet(), 100, 1, "10002", "Forum rules", "Be kind; no ads.", "");
        rules.top = true;
        POSTS.add(rules);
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
                        Map<String, Object> row = comment(c, uid(request));
                        row.put("type", c.type.toUpperCase(java.util.Locale.ROOT)); // the list names the kind in capitals (GAME, ARTICLE)
                        mine.add(row);
                    }
                }
                return ok(pageOf(mine, intParam(request, "current", 1), intParam(request, "size", 20)));
            }
            case "content/comment/sub-list":
                return ok(replies(param(request, "id", ""), uid(request), Boolean.parseBoolean(param(request, "desc", "true")),
                        intParam(request, "current", 1), intParam(request, "size", 20)));
            case "content/comment/like":
                return likeComment(param(request, "relateId", ""), intParam(request, "status", 1), uid(request));
            case "content/action/like": {
                JsonObject body = bodyObject(request);
                String id = body.has("relateId") ? body.get("relateId").getAsString() : body.has("id") ? body.get("id").getAsString() : "";
                // status 1/0 sets/clears; the article calls send cancel (false = set) instead
                int status = body.has("status") ? body.get("status").getAsInt()
                        : body.has("cancel") ? (body.get("cancel").getAsBoolean() ? 0 : 1) : -1;
                Article article = article(id);
                if (article != null) {
                    // actionType COLLECT is a favourite, SUPPORT (or none) a like
                    boolean collect = body.has("actionType") && "COLLECT".equals(body.get("actionType").getAsString());
                    return ok(String.valueOf(toggle(collect ? article.favorites : article.likes, uid(request), status)));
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
                    return error(404, "文章不存在");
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
                // the forums of a game's plate (plateId = the game's forumPlateId, its id): those with posts about the game
                String game = param(request, "plateId", "");
                List<Object> list = new ArrayList<>();
                for (Object forum : forums()) {
                    int fid = (Integer) ((Map<?, ?>) forum).get("id");
                    if (posts(fid, 0, "").stream().anyMatch(p -> Arrays.asList(p.games.split(",")).contains(game))) {
                        list.add(forum);
                    }
                }
                return ok(list);
            }
            case "community/plate/list": {
                List<Object> list = new ArrayList<>();
                int forum = intParam(request, "versionCode", 0);
                for (Map.Entry<Integer, String> plate : PLATES.entrySet()) {
                    if (FORUMS.containsKey(forum) && PLATE_FORUM.get(plate.getKey()) != forum) {
                        continue;
                    }
                    list.add(map("id", plate.getKey(), "name", plate.getValue(), "icon", base() + "img/plate_" + plate.getKey() + ".png",
                            "type", intParam(request, "type", 0), "postNum", postsOf(plate.getKey())));
                }
                return ok(list);
            }
            case "community/post/publish": {
                Post post = new Post(IDS.incrementAndGet(), intParam(request, "mainPlateId", 0), intParam(request, "plateId", 0),
                        uid(request), param(request, "title", ""), param(request, "content", ""), param(request, "games", ""));
                if (post.title.isEmpty() && post.content.isEmpty()) {
                    return error(400, "内容不能为空");
                }
                POSTS.add(post);
                return ok(String.valueOf(post.id));
            }
            case "community/post/modify": {
                Post post = post(intParam(request, "id", 0));
                if (post == null || !post.uid.equals(uid(request))) {
                    return error(403, "无权操作该帖子");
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
                    return error(403, "无权操作该帖子");
                }
                POSTS.remove(post);
                return ok(String.valueOf(post.id));
            }
            case "community/post/like": {
                Post post = post(intParam(request, "id", 0));
                return post == null ? error(404, "帖子不存在")
                        : ok(String.valueOf(toggle(post.likes, uid(request), intParam(request, "give", -1))));
            }
            case "community/post/report": {
                Post post = post(intParam(request, "id", 0));
                if (post == null) {
                    return error(404, "帖子不存在");
                }
                post.reports.add(param(request, "content", ""));
                return ok(String.valueOf(post.reports.size()));
            }
            case "community/comment/publish": {
                Post post = post(intParam(request, "postId", 0));
                if (post == null) {
                    return error(404, "帖子不存在");
                }
                // sourceId: the thread's top comment (0 = a comment on the post, which goes to the post's author);
                // replyId/replyUid: the comment and user answered
                String target = param(request, "replyUid", "");
                int parent = intParam(request, "sourceId", 0) != 0 ? intParam(request, "sourceId", 0) : intParam(request, "replyId", 0);
                Comment c = new Comment(IDS.incrementAndGet(), "post", String.valueOf(post.id), uid(request),
                        param(request, "content", ""), parent, target.isEmpty() ? post.uid : target, new ArrayList<>());
                MockResponse stored = store(c);
                // the forum answers the new comment's id (ApiResponse<String>)
                return COMMENTS.contains(c) ? ok(String.valueOf(c.id)) : stored;
            }
            case "community/home":
                return ok(Arrays.asList(map("id", 1, "menuname", "banner", "listname", "banner", "sort", 1, "status", true,
                                "imgs", GameArea.cards("community", "banner")),
                        map("id", 3, "menuname", "Hot posts", "listname", "hotPost", "sort", 2, "status", true,
                                "hotPosts", hotPosts()),
                        map("id", 2, "menuname", "Official forums", "listname", "bbs&plate", "sort", 3, "status", true,
                                "forumPlates", forums())));
            case "community/message/red-point": {
                String uid = uid(request);
                return ok(map("praiseNumber", unread(likeMessages(uid)), "postNumber", unread(replyMessages(uid))));
            }
            case "community/plate/sub-list": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> plate : PLATES.entrySet()) {
                    if (PLATE_FORUM.get(plate.getKey()) == intParam(request, "fid", 0)) {
                        list.add(plateBean(plate.getKey()));
                    }
                }
                return ok(list);
            }
            case "community/plate/hot": {
                List<Post> posts = posts(intParam(request, "fid", 0), 0, "");
                posts.sort((a, b) -> b.likes.size() - a.likes.size());
                List<Object> list = new ArrayList<>();
                for (Post p : posts) {
                    list.add(map("id", p.id, "fid", p.mainPlateId, "title", p.title, "name", p.title, "label", 6,
                            "topicNum", 0, "postNum", commentCount(String.valueOf(p.id))));
                }
                return ok(list);
            }
            case "community/plate/can-post":
                return ok(FORUMS.containsKey(intParam(request, "fid", 0)) || PLATES.containsKey(intParam(request, "fid", 0)));
            case "community/post/detail": {
                Post post = post(intParam(request, "id", 0));
                return post == null ? error(404, "帖子不存在") : ok(postBean(post, uid(request)));
            }
            case "community/post/list": {
                List<Post> posts = posts(intParam(request, "fid", 0), intParam(request, "plateId", 0), "");
                posts.removeIf(p -> p.top);
                return ok(postPage(posts, uid(request), intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "community/post/top": {
                List<Object> list = new ArrayList<>();
                for (Post p : posts(intParam(request, "fid", 0), intParam(request, "plateId", 0), "")) {
                    if (p.top) {
                        list.add(postBean(p, uid(request)));
                    }
                }
                return ok(list);
            }
            case "community/post/search":
                return ok(postPage(posts(intParam(request, "fid", 0), 0, param(request, "keyword", "")), uid(request),
                        intParam(request, "current", 1), intParam(request, "size", 10)));
            case "community/comment/list": {
                List<Object> list = new ArrayList<>();
                for (Comment c : COMMENTS) {
                    if (c.type.equals("post") && c.parentId == 0 && c.relateId.equals(param(request, "postId", ""))) {
                        list.add(commend(c, uid(request)));
                    }
                }
                // sort 0 = newest first, otherwise oldest first
                if (intParam(request, "sort", 0) == 0) {
                    java.util.Collections.reverse(list);
                }
                return ok(postPage(list, intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "community/comment/replies": {
                List<Object> list = new ArrayList<>();
                for (Comment c : COMMENTS) {
                    if (c.parentId == intParam(request, "commentId", 0)) {
                        list.add(commend(c, uid(request)));
                    }
                }
                if (Boolean.parseBoolean(param(request, "desc", "false"))) {
                    java.util.Collections.reverse(list);
                }
                return ok(postPage(list, intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "community/comment/detail": {
                for (Comment c : COMMENTS) {
                    if (c.id == intParam(request, "id", 0)) {
                        return ok(commend(c, uid(request)));
                    }
                }
                return error(404, "评论不存在");
            }
            case "community/message/replies": {
                List<Object> list = new ArrayList<>();
                for (Comment c : replyMessages(uid(request))) {
                    Post p = post(Integer.parseInt(c.relateId));
                    Comment parent = comment(c.parentId);
                    // type 0 = a reply to the post, 1 = a reply to a comment; messageType 0 = read (no dot)
                    list.add(map("id", c.id, "type", c.parentId == 0 ? 0 : 1, "messageType", READ.contains("r" + c.id) ? 0 : 1, "read", READ.contains("r" + c.id) ? 1 : 0,
                            "postId", p == null ? 0 : p.id, "authorPortrait", base() + "img/user_" + c.userId + ".png",
                            "authorUname", "User " + c.userId, "commentContent", c.content, "commentCtime", c.time,
                            "content", parent != null ? parent.content : p == null ? "" : p.title, "firstImg", "", "status", p == null ? 0 : 1,
                            "tid", p == null ? 0 : p.id, "pid", c.parentId));
                }
                return ok(postPage(list, intParam(request, "current", 1), intParam(request, "size", 10)));
            }
            case "community/message/likes": {
                List<Object> list = new ArrayList<>();
                for (String[] like : likeMessages(uid(request))) {
                    Post p = like[0].startsWith("p") ? post(Integer.parseInt(like[0].substring(1))) : null;
                    Comment c = like[0].startsWith("c") ? comment(Integer.parseInt(like[0].substring(1))) : null;
                    list.add(map("id", Integer.parseInt(like[0].substring(1)), "type", p != null ? 1 : 2, "read", READ.contains(like[2]) ? 1 : 0,
                            "headPortraitUrl", base() + "img/user_" + like[1] + ".png", "nikeName", "User " + like[1], "time", now(),
                            "topicActionVo", p == null ? null : map("id", p.id, "title", p.title, "img", "", "status", 1, "tid", p.id),
                            "postActionVo", c == null ? null : map("id", c.id, "content", c.content, "pcontent", "", "status", 1,
                                    "tid", Integer.parseInt(c.relateId), "postId", Integer.parseInt(c.relateId))));
                }
                Map<String, Object> page = postPage(list, intParam(request, "current", 1), intParam(request, "size", 10));
                page.put("data", page.get("records"));
                return ok(page);
            }
            case "community/message/read": {
                // type 1 = replies, 2 = likes; id 0 marks all of them read
                int id = intParam(request, "id", 0);
                String uid = uid(request);
                if (intParam(request, "type", 1) == 1) {
                    for (Comment c : replyMessages(uid)) {
                        if (id == 0 || c.id == id) {
                            READ.add("r" + c.id);
                        }
                    }
                } else {
                    for (String[] like : likeMessages(uid)) {
                        if (id == 0 || like[0].substring(1).equals(String.valueOf(id))) {
                            READ.add(like[2]);
                        }
                    }
                }
                return ok("ok");
            }
            case "community/comment/like":
                return likeComment(param(request, "id", ""), intParam(request, "status", -1), uid(request));
            case "api/rest/content/article/action/thumbup":
            case "api/rest/content/article/action/cancel-thumbup":
            case "api/rest/content/article/action/favorite":
            case "api/rest/content/article/action/cancel-favorite": {
                Article a = article(param(request, "aid", ""));
                if (a == null) {
                    return error(404, "文章不存在");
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
                    return error(404, "文章不存在");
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

    private static Comment comment(int id) {
        for (Comment c : COMMENTS) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static List<Object> forums() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> f : FORUMS.entrySet()) {
            int posts = posts(f.getKey(), 0, "").size();
            int comments = 0;
            for (Post p : posts(f.getKey(), 0, "")) {
                comments += commentCount(String.valueOf(p.id));
            }
            list.add(map("id", f.getKey(), "fid", 0, "name", f.getValue(), "icon", base() + "img/forum_" + f.getKey() + ".png",
                    "remark", f.getValue(), "topicNum", posts, "postNum", comments, "colorValue", "00D1FF"));
        }
        return list;
    }

    /** The community's most liked posts (then most commented), at most five: HotPostBean. */
    private static List<Object> hotPosts() {
        List<Post> posts = posts(0, 0, "");
        posts.sort((a, b) -> a.likes.size() != b.likes.size() ? b.likes.size() - a.likes.size()
                : commentCount(String.valueOf(b.id)) - commentCount(String.valueOf(a.id)));
        List<Object> list = new ArrayList<>();
        for (Post p : posts.subList(0, Math.min(5, posts.size()))) {
            list.add(map("id", p.id, "title", p.title, "cover", "", "fid", p.mainPlateId));
        }
        return list;
    }

    private static Map<String, Object> plateBean(int id) {
        return map("id", id, "fid", PLATE_FORUM.getOrDefault(id, 0), "name", PLATES.get(id), "title", PLATES.get(id), "label", 0,
                "icon", base() + "img/plate_" + id + ".png", "desc", PLATES.get(id), "topicNum", postsOf(id), "postNum", postsOf(id));
    }

    /** Posts of forum fid (0 = any) and plate plateId (0 = all), whose title or text holds keyword; newest first. */
    private static List<Post> posts(int fid, int plateId, String keyword) {
        List<Post> list = new ArrayList<>();
        for (int i = POSTS.size() - 1; i >= 0; i--) {
            Post p = POSTS.get(i);
            if ((fid == 0 || p.mainPlateId == fid) && (plateId == 0 || p.plateId == plateId)
                    && (keyword.isEmpty() || (p.title + " " + p.content).toLowerCase().contains(keyword.toLowerCase()))) {
                list.add(p);
            }
        }
        return list;
    }

    private static Map<String, Object> postPage(List<?> all, String uid, int current, int size) {
        List<Object> beans = new ArrayList<>();
        for (Object p : all) {
            beans.add(postBean((Post) p, uid));
        }
        return postPage(beans, current, size);
    }

    private static Map<String, Object> postPage(List<Object> all, int current, int size) {
        Map<String, Object> page = pageOf(all, current, size);
        page.put("current", Math.max(current, 1));
        return page;
    }

    /** PostDetailContentBean: give = 1 when uid liked it, oneself = 1 for the author. */
    private static Map<String, Object> postBean(Post p, String uid) {
        return map("id", p.id, "fid", p.mainPlateId, "sid", p.plateId, "title", p.title, "content", p.content, "ctime", p.time,
                "postTime", p.time, "nikeName", "User " + p.uid, "headPortraitUrl", base() + "img/user_" + p.uid + ".png",
                "userIp", "", "uid", p.uid, "images", new ArrayList<>(), "video", new ArrayList<>(),
                "give", p.likes.contains(uid) ? 1 : 0, "thumbupNum", p.likes.size(), "postNum", commentCount(String.valueOf(p.id)),
                "top", p.top, "source", PLATES.getOrDefault(p.plateId, ""), "isMine", p.uid.equals(uid), "oneself", p.uid.equals(uid) ? 1 : 0);
    }

    /** PostCommendBean.Commend with its replies. */
    private static Map<String, Object> commend(Comment c, String uid) {
        List<Object> replies = new ArrayList<>();
        for (Comment s : COMMENTS) {
            if (s.parentId == c.id) {
                replies.add(commend(s, uid));
            }
        }
        Comment parent = comment(c.parentId);
        return map("id", c.id, "tid", Integer.parseInt(c.relateId), "pid", c.parentId, "authorUid", c.userId,
                "authorUname", "User " + c.userId, "replyUname", parent == null ? "" : "User " + c.targetUserId,
                "portrait", base() + "img/user_" + c.userId + ".png", "content", c.content, "ctime", c.time, "userIp", "",
                "thumbupNum", c.likes.size(), "isThumbup", c.likes.contains(uid) ? 1 : 0, "replyNum", replies.size(),
                "replyList", replies);
    }

    /** Comments on posts that answer uid (on uid's post, or replying to uid), newest first. */
    private static List<Comment> replyMessages(String uid) {
        List<Comment> list = new ArrayList<>();
        for (int i = COMMENTS.size() - 1; i >= 0; i--) {
            Comment c = COMMENTS.get(i);
            if (c.type.equals("post") && uid.equals(c.targetUserId) && !uid.equals(c.userId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Likes others gave uid's posts ("p" + id) and post comments ("c" + id): {item, liker, read key}. */
    private static List<String[]> likeMessages(String uid) {
        List<String[]> list = new ArrayList<>();
        for (Post p : POSTS) {
            for (String liker : p.likes) {
                if (p.uid.equals(uid) && !liker.equals(uid)) {
                    list.add(new String[]{"p" + p.id, liker, "lp" + p.id + ":" + liker});
                }
            }
        }
        for (Comment c : COMMENTS) {
            for (String liker : c.likes) {
                if (c.type.equals("post") && c.userId.equals(uid) && !liker.equals(uid)) {
                    list.add(new String[]{"c" + c.id, liker, "lc" + c.id + ":" + liker});
                }
            }
        }
        return list;
    }

    private static int unread(List<?> messages) {
        int n = 0;
        for (Object m : messages) {
            String key = m instanceof Comment ? "r" + ((Comment) m).id : ((String[]) m)[2];
            n += READ.contains(key) ? 0 : 1;
        }
        return n;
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

    /** A card of the article lists; its "type" is the card kind the app reads (0 = an article that opens its details page). */
    private static Map<String, Object> newArticle(Article a, String uid) {
        return map("id", String.valueOf(a.id), "title", a.title, "content", a.content, "cover", cover(a), "createTime", a.time,
                "fid", a.gameId, "level", 1, "relateId", a.gameId, "remark", a.title, "status", 1, "userId", "", "type", "0",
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
                        "targetName", s.targetUserId == null || s.targetUserId.isEmpty() || s.targetUserId.equals(c.userId) ? "" : "User " + s.targetUserId,
                        "targetUserId", s.targetUserId, "userId", s.userId, "imgs", s.imgs));
            }
        }
        // a comment without pictures carries no picture list (imgs null), as the comment rows expect
        return map("id", String.valueOf(c.id), "content", c.content, "createTime", c.time, "level", c.parentId == 0 ? 1 : 2,
                "relateId", c.relateId, "subCommentNum", subs.size(), "userId", c.userId, "userIp", "", "imgs", c.imgs.isEmpty() ? null : c.imgs,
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
        // a reply names its thread's top comment in sourceId and the comment answered in targetId
        int parent = body.has("parentId") ? body.get("parentId").getAsInt() : has(body, "sourceId") ? Integer.parseInt(body.get("sourceId").getAsString())
                : body.has("targetId") && !body.get("targetId").isJsonNull()
                && !body.get("targetId").getAsString().isEmpty() ? (int) Double.parseDouble(body.get("targetId").getAsString()) : 0;
        List<String> imgs = new ArrayList<>();
        if (body.has("imgs") && body.get("imgs").isJsonArray()) {
            body.get("imgs").getAsJsonArray().forEach(e -> imgs.add(e.getAsString()));
        }
        Comment c = new Comment(IDS.incrementAndGet(), param(request, "type", ""), relateId, uid(request), content, parent,
                body.has("targetUserId") ? body.get("targetUserId").getAsString() : "", imgs);
        return store(c);
    }

    private static boolean has(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() && !body.get(key).getAsString().isEmpty();
    }

    /** content/comment/sub-list: the replies of comment id as a page (GameCommendSubBean), newest first when desc. */
    private static Map<String, Object> replies(String id, String uid, boolean desc, int current, int size) {
        List<Object> list = new ArrayList<>();
        for (Comment s : COMMENTS) {
            if (String.valueOf(s.parentId).equals(id)) {
                String target = s.targetUserId == null ? "" : s.targetUserId;
                Map<String, Object> r = map("id", String.valueOf(s.id), "content", s.content, "createTime", s.time, "userId", s.userId,
                        "userName", "User " + s.userId, "headPortraitUrl", base() + "img/user_" + s.userId + ".png", "userIp", "",
                        "targetName", target.isEmpty() ? "" : "User " + target, "targetUserId", target,
                        "supported", s.likes.contains(uid) ? 1 : 0, "supportNum", s.likes.size());
                if (desc) {
                    list.add(0, r);
                } else {
                    list.add(r);
                }
            }
        }
        return pageOf(list, current, size);
    }

    /** Stores a comment (empty text refused); a reply raises the replied user's badge count. */
    private static MockResponse store(Comment c) {
        if (c.content == null || c.content.trim().isEmpty()) {
            return error(400, "评论不能为空");
        }
        COMMENTS.add(c);
        String target = c.targetUserId;
        if (c.parentId != 0 && (target == null || target.isEmpty())) {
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
                    return error(403, "无权操作该评论");
                }
                COMMENTS.remove(c);
                COMMENTS.removeIf(s -> s.parentId == c.id);
                return ok(id);
            }
        }
        return error(404, "评论不存在");
    }

    private static MockResponse likeComment(String id, int status, String uid) {
        for (Comment c : COMMENTS) {
            if (String.valueOf(c.id).equals(id)) {
                return ok(String.valueOf(toggle(c.likes, uid, status)));
            }
        }
        return error(404, "评论不存在");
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
            // the first block is a banner ("banner1"), the others game packages ("package")
            list.add(map("id", g.id, "aboutid", String.valueOf(g.id), "listdesc", g.desc, "listname", list.isEmpty() ? "banner1" : "package", "menuname", g.name,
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
