// Part of the stand-in for the app's backend server: store activities and news:
// activity lists and detail, sign-up, activity comments, my activities, the special-buy and hot activity lists, the
// news lists and detail, news comments, and guess-you-like. Views, sign-ups and comments are kept in memory. Games,
// the game SDK's payment and the H5 pages the web-view screens load are in GameRoutes, which this starts.
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ActivityRoutes {
    static final int PAGE = 10;
    static final int COMMENT_MAX = 200;
    static final int GUESS = 6;

    /** A comment on an activity or a news item; commentType 1 a comment, 2 a reply to replyUserName. */
    static final class Comment {
        String commentId, userId, nickName, headUrl, commentContent, commentReleaseTime, replyUserName = "";
        int commentType = 1;
    }

    /** Sign-ups of one activity: the members who signed up (in order), others counted from the seed, the quota. */
    static final class SignUps {
        final Set<String> users = new LinkedHashSet<>();
        int others;
        int quota = Integer.MAX_VALUE;
    }

    private final BackendServer s;
    private final Db db;
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, SignUps> signUps = new HashMap<>();
    /** Sign-up records (MyActivities.uuid, the paging cursor of query_my_activity): id -> {userId, activityId}. */
    private final Map<String, String[]> signUpRecords = new LinkedHashMap<>();
    /** "activity:<id>" or "news:<id>" -> comments, newest first. */
    private final Map<String, List<Comment>> comments = new HashMap<>();
    private int nextId = 1;

    ActivityRoutes(BackendServer s) {
        this.s = s;
        db = s.db;
        if (db.seed.has("activitySignUp")) {
            for (JsonElement e : db.list("activitySignUp")) {
                JsonObject o = e.getAsJsonObject();
                SignUps su = signUps(str(o, "activityId"));
                su.quota = o.get("quota").getAsInt();
                su.others = o.get("signedUp").getAsInt();
            }
        }
        // activities
        s.route("query_store_activity_list", this::activityList);
        s.route("query_store_activity", this::activityDetail);
        s.route("sign_up_activity", this::signUp);
        s.route("query_my_activity", this::myActivities);
        s.route("query_package_activity_list_new", r -> {
            JsonObject d = new JsonObject();
            d.add("actList", page(hotActivities(r.p("cityName")), "activityId", r.p("uuid")));
            return ok(d);
        });
        s.route("query_hot_activity", r -> ok(hotActivities(r.p("cityName"))));
        s.route("comment_mdhd", r -> comment(r, "activity", r.p("activityId")));
        s.route("comment_mdhd_list", r -> comments("activity", r.p("activityId"), r.p("uuid")));
        // news
        s.route("query_news_list", this::newsList);
        s.route("query_news", r -> {
            JsonObject n = find("news", "newsId", r.p("newsId"));
            if (n == null) throw new Fail("-1", "资讯不存在");
            views.merge("news:" + str(n, "newsId"), 1, Integer::sum);
            return ok(newsJson(n));
        });
        s.route("comment_information", r -> comment(r, "news", r.p("newsId")));
        s.route("comment_information_list", r -> comments("news", r.p("newsId"), r.p("uuid")));
        // guess_you_like is asked by every detail screen here; served unless another area serves it.
        if (s.handler("guess_you_like") == null) s.route("guess_you_like", r -> ok(guessYouLike(r.p("cityName"))));
        new GameRoutes(s, this);
    }

    /**
     * Up to GUESS items for the city: its packages (type 0, with their store), activities (1), news (2) and game
     * strategies (3, news about a game).
     */
    private JsonArray guessYouLike(String city) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.list("packages")) {
            JsonObject p = e.getAsJsonObject(), store = find("stores", "storeId", str(p, "storeId"));
            if (store == null || !str(store, "cityName").equals(city) || p.get("packagesHiddenBuy").getAsInt() == 1) continue;
            JsonObject o = guess(str(p, "packagesId"), str(p, "packagesName"), "0", str(p, "packagesSmallUrl"));
            o.add("store", store);
            out.add(o);
        }
        for (JsonObject a : activities(city)) {
            out.add(guess(str(a, "activityId"), str(a, "activityTitle"), "1", str(a, "activityImgUrl")));
        }
        for (JsonElement e : db.list("news")) {
            JsonObject n = e.getAsJsonObject();
            out.add(guess(str(n, "newsId"), str(n, "newsTitle"), n.has("gameId") ? "3" : "2", str(n, "newsImageUrl")));
        }
        while (out.size() > GUESS) out.remove(out.size() - 1);
        return out;
    }

    private static JsonObject guess(String uuid, String title, String type, String imageUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("title", title);
        o.addProperty("type", type);
        o.addProperty("imageUrl", imageUrl);
        return o;
    }

    // --- activities ---

    /** The city's activities (all cities when none is given), newest first, a page after the cursor uuid. */
    private JsonObject activityList(Req r) {
        Db.User u = db.userFor(r.p("token"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : activities(r.p("cityName"))) all.add(activityJson(a, u));
        return ok(page(all, "activityId", r.p("uuid")));
    }

    /** One activity; each look counts as a view. isSignUp is the caller's own sign-up (0 when signed out). */
    private JsonObject activityDetail(Req r) throws Fail {
        JsonObject a = activity(r.p("activityId"));
        views.merge("activity:" + str(a, "activityId"), 1, Integer::sum);
        return ok(activityJson(a, db.userFor(r.p("token"))));
    }

    /** Signs the member up once; refused for a finished activity, one without sign-up, or a full one. */
    private JsonObject signUp(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject a = activity(r.p("activityId"));
        if (!canSignUp(a)) throw new Fail("-1", "该活动无需报名");
        if (status(a) == 2) throw new Fail("-1", "活动已结束");
        SignUps su = signUps(str(a, "activityId"));
        if (su.users.contains(u.uuid)) throw new Fail("-1", "您已报名该活动");
        if (su.users.size() + su.others >= su.quota) throw new Fail("-1", "报名人数已满");
        su.users.add(u.uuid);
        signUpRecords.put("SU" + nextId++, new String[]{u.uuid, str(a, "activityId")});
        BackendServer.log("user " + u.uuid + " signed up for activity " + str(a, "activityId"));
        return ok("报名成功", null);
    }

    /** The member's sign-ups, newest first, a page after the cursor (a sign-up record id). */
    private JsonObject myActivities(Req r) throws Fail {
        Db.User u = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (Map.Entry<String, String[]> e : signUpRecords.entrySet()) {
            if (!e.getValue()[0].equals(u.uuid)) continue;
            JsonObject a = find("activities", "activityId", e.getValue()[1]), o = new JsonObject();
            o.addProperty("uuid", e.getKey());
            o.addProperty("activityId", str(a, "activityId"));
            o.addProperty("activityTitle", str(a, "activityTitle"));
            o.addProperty("activityType", str(a, "activityType"));
            o.addProperty("activityStatus", status(a));
            o.addProperty("activityImgUrl", str(a, "activityImgUrl"));
            o.addProperty("htmlUrl", str(a, "htmlUrl"));
            mine.add(0, o);
        }
        return ok(page(mine, "uuid", r.p("uuid")));
    }

    /** Activities as HotActivities (special buy and hot lists): the city's, with the store they are held at. */
    private JsonArray hotActivities(String city) {
        JsonArray out = new JsonArray();
        for (JsonObject a : activities(city)) {
            JsonObject o = new JsonObject(), store = find("stores", "storeId", str(a, "storeId"));
            o.addProperty("activityId", str(a, "activityId"));
            o.addProperty("activityTitle", str(a, "activityTitle"));
            o.addProperty("activityType", str(a, "activityType"));
            o.addProperty("htmlUrl", str(a, "htmlUrl") + "?activityId=" + str(a, "activityId"));
            o.addProperty("imgUrl", str(a, "activityImgUrl"));
            o.addProperty("location", store == null ? "" : str(store, "storeAddress"));
            if (store != null) o.add("store", store);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> activities(String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (city.isEmpty() || city.equals(str(a, "cityName"))) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "activityReleaseTime")).reversed());
        return out;
    }

    /** The fields Activities reads; the content is the activity's page (loaded as a URL). */
    private JsonObject activityJson(JsonObject a, Db.User u) {
        String id = str(a, "activityId");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"activityId", "activityTitle", "activityDesc", "activityCompany", "activityImgUrl",
                "activityReleaseTime", "activityBeginTime", "activityEndTime", "activityType"}) {
            o.addProperty(f, str(a, f));
        }
        o.addProperty("activityContent", str(a, "htmlUrl"));
        o.addProperty("activityStatus", status(a));
        o.addProperty("activityViews", views.getOrDefault("activity:" + id, 0));
        o.addProperty("commentSize", comments.getOrDefault("activity:" + id, List.of()).size());
        o.addProperty("isSignUp", u != null && signUps(id).users.contains(u.uuid) ? 1 : 0);
        o.addProperty("canSignUp", canSignUp(a));
        return o;
    }

    /** 0 not started, 1 running, 2 finished, from the activity's begin and end dates. */
    static int status(JsonObject a) {
        String today = LocalDate.now().toString();
        if (today.compareTo(str(a, "activityBeginTime")) < 0) return 0;
        return today.compareTo(str(a, "activityEndTime")) > 0 ? 2 : 1;
    }

    private static boolean canSignUp(JsonObject a) {
        return a.has("canSignUp") && a.get("canSignUp").getAsInt() == 1;
    }

    private JsonObject activity(String id) throws Fail {
        JsonObject a = find("activities", "activityId", id);
        if (a == null) throw new Fail("-1", "活动不存在");
        return a;
    }

    private SignUps signUps(String activityId) {
        return signUps.computeIfAbsent(activityId, k -> new SignUps());
    }

    /** The page for an activity's content (htmlUrl): its title and text. */
    String activityPage(String id) {
        JsonObject a = find("activities", "activityId", id);
        return a == null ? null : GameRoutes.html(str(a, "activityTitle"), "<p>" + GameRoutes.esc(str(a, "activityContent")) + "</p>");
    }

    // --- news ---

    /** One NewsList entry for the type asked, its news newest first, a page after the cursor uuid. */
    private JsonObject newsList(Req r) throws Fail {
        String type = r.p("newsType");
        if (!List.of("KWZX", "YXGL", "XJSJ").contains(type)) throw new Fail("-1", "资讯类型错误");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : db.list("news")) {
            if (str(e.getAsJsonObject(), "newsType").equals(type)) all.add(newsJson(e.getAsJsonObject()));
        }
        all.sort(Comparator.comparing((JsonObject n) -> str(n, "newsReleaseTime")).reversed());
        JsonObject entry = new JsonObject();
        entry.addProperty("newsType", type);
        entry.add("newsList", page(all, "newsId", r.p("uuid")));
        JsonArray data = new JsonArray();
        data.add(entry);
        return ok(data);
    }

    /** The fields News reads; the content is the news page (loaded as a URL), views counted here. */
    JsonObject newsJson(JsonObject n) {
        String id = str(n, "newsId");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"newsId", "newsTitle", "newsDesc", "newsCompany", "newsImageUrl", "newsReleaseTime"}) {
            o.addProperty(f, str(n, f));
        }
        o.addProperty("newsContent", s.baseUrl() + "h5/news/" + id + ".html");
        o.addProperty("newsViews", n.get("newsViews").getAsInt() + views.getOrDefault("news:" + id, 0));
        o.addProperty("commentSize", comments.getOrDefault("news:" + id, List.of()).size());
        return o;
    }

    String newsPage(String id) {
        JsonObject n = find("news", "newsId", id);
        return n == null ? null : GameRoutes.html(str(n, "newsTitle"), "<p>" + GameRoutes.esc(str(n, "newsContent")) + "</p>");
    }

    // --- comments ---

    /** A member's comment, or reply when replyUserId names another member; empty or over-long text is refused. */
    private JsonObject comment(Req r, String kind, String id) throws Fail {
        Db.User u = r.user();
        if (find(kind.equals("news") ? "news" : "activities", kind.equals("news") ? "newsId" : "activityId", id) == null)
            throw new Fail("-1", kind.equals("news") ? "资讯不存在" : "活动不存在");
        String text = r.p("commentContent").trim();
        if (text.isEmpty()) throw new Fail("-1", "评论内容不能为空");
        if (text.length() > COMMENT_MAX) throw new Fail("-1", "评论不能超过" + COMMENT_MAX + "字");
        Comment c = new Comment();
        c.commentId = "C" + nextId++;
        c.userId = u.uuid;
        c.nickName = u.nickName;
        c.headUrl = u.headUrl;
        c.commentContent = text;
        c.commentReleaseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        Db.User to = db.users.get(r.p("replyUserId"));
        if (to != null) {
            c.commentType = 2;
            c.replyUserName = to.nickName;
        }
        comments.computeIfAbsent(kind + ":" + id, k -> new ArrayList<>()).add(0, c);
        return ok("评论成功", null);
    }

    /** data.commentList: the comments newest first, a page after the cursor (a comment id). */
    private JsonObject comments(String kind, String id, String cursor) {
        List<JsonObject> all = new ArrayList<>();
        for (Comment c : comments.getOrDefault(kind + ":" + id, List.of())) all.add(s.gson.toJsonTree(c).getAsJsonObject());
        JsonObject d = new JsonObject();
        d.add("commentList", page(all, "commentId", cursor));
        return ok(d);
    }

    // --- helpers ---

    /** PAGE items after the one whose idField is cursor ("" for the first page; an unknown cursor gives none). */
    static JsonArray page(Iterable<? extends JsonElement> all, String idField, String cursor) {
        JsonArray out = new JsonArray();
        boolean on = cursor.isEmpty();
        for (JsonElement e : all) {
            if (on && out.size() < PAGE) out.add(e);
            if (!on && str(e.getAsJsonObject(), idField).equals(cursor)) on = true;
        }
        return out;
    }

    JsonObject find(String list, String field, String id) {
        for (JsonElement e : db.list(list)) if (str(e.getAsJsonObject(), field).equals(id)) return e.getAsJsonObject();
        return null;
    }
}
