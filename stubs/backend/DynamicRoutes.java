// Part of the stand-in for the app's backend server: the community feed: posts ("statuses")
// with pictures or a video, their types, comments and replies, likes, shares, reports and deletion, users' pages,
// follows and followers, and the notices of new comments on a user's posts; plus the chat push (push_jpush) and the
// object storage the app uploads pictures and videos to (Aliyun OSS's PUT of an object, path style
// /<bucket>/<key>, as the app's OSS client sends it to the server's address; objects are read back under /cdn/<key>).
// Seed: "showUsers" (more members), "statusTypes", "statusBanners", "statusPosts" (each by its author's phone).
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DynamicRoutes {
    static final int PAGE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A post. Picture and video addresses are stored as the object keys the app sent (or full URLs from the seed). */
    static final class Post {
        String statusId, userId, typeId = "", description = "", gpsCity = "", releaseType = "1", releaseId = "";
        String videoKey = "", videoImgKey = "";
        List<String> imgKeys = new ArrayList<>();
        long time;
        int isTop, shareNum, viewNum, signMedal;
        final Set<String> likedBy = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<String> reportedBy = new ArrayList<>();
        boolean deleted;
    }

    static final class Comment {
        String commentId, userId, content, replyUserId;
        long time;
    }

    private final BackendServer s;
    private final Db db;
    private final String bucket = System.getProperty("qgy.ossBucket", "qgy");
    private final Map<String, Post> posts = new LinkedHashMap<>();
    /** follower uuid -> the uuids they follow, in order of following. */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** uuid -> (statusId -> comments by others not yet seen by that user), for status_notice_list. */
    private final Map<String, Map<String, Integer>> unseen = new HashMap<>();
    /** Pushes sent to a user: uuid -> {msgType, from uuid}. */
    final Map<String, List<String[]>> pushes = new HashMap<>();
    /** Uploaded objects by key. */
    final Map<String, byte[]> objects = new HashMap<>();
    private int nextPost = 1, nextComment = 1;

    DynamicRoutes(BackendServer s) {
        this.s = s;
        db = s.db;
        seed();
        s.route("query_status_type_list", r -> ok(db.list("statusTypes")));
        s.route("query_status_list", this::statusList);
        s.route("release_status", this::release);
        s.route("edit_status", this::edit);
        s.route("query_status_one", this::statusOne);
        s.route("comment_status", this::comment);
        s.route("query_status_comment_list", this::commentList);
        s.route("user_home_index", this::userHome);
        s.route("follow_user", this::follow);
        s.route("query_follow_list", this::followList);
        s.route("other_status_list", this::otherStatusList);
        s.route("status_notice_list", this::notices);
        s.route("push_jpush", this::push);
        s.context("/" + bucket + "/", this::putObject);
        s.context("/cdn/", this::getObject);
    }

    private void seed() {
        JsonArray users = db.seed.getAsJsonArray("showUsers");
        if (users != null) {
            for (JsonElement e : users) {
                JsonObject o = e.getAsJsonObject();
                Db.User u = db.newUser(o.get("phoneNum").getAsString());
                u.nickName = o.get("nickName").getAsString();
                db.setPassword(u, Db.md5Hex(o.get("password").getAsString().toLowerCase()));
            }
        }
        JsonArray list = db.seed.getAsJsonArray("statusPosts");
        if (list == null) return;
        long now = System.currentTimeMillis();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Db.User u = db.find("phone", o.get("phoneNum").getAsString());
            if (u == null) continue;
            Post p = new Post();
            p.statusId = "ST" + nextPost++;
            p.userId = u.uuid;
            p.typeId = str(o, "statusTypeId");
            p.description = str(o, "statusDescription");
            p.gpsCity = str(o, "statusGpsCity");
            p.releaseType = str(o, "statusReleaseType");
            p.isTop = o.has("statusIsTop") ? o.get("statusIsTop").getAsInt() : 0;
            p.time = now - (o.has("minutesAgo") ? o.get("minutesAgo").getAsLong() : 0) * 60000;
            if (o.has("statusSmallImgs")) for (JsonElement i : o.getAsJsonArray("statusSmallImgs")) p.imgKeys.add(i.getAsString());
            p.videoKey = str(o, "statusVideoUrl");
            p.videoImgKey = str(o, "statusVideoImg");
            posts.put(p.statusId, p);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    /** The signed-in user, or null when the form carries no valid token (the feed and pages are public). */
    private Db.User viewer(Req r) {
        return db.userFor(r.p("token"));
    }

    /** An object key becomes its address under /cdn/; a seed URL stays as it is. */
    private String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key == null ? "" : key;
        return s.baseUrl() + "cdn/" + key;
    }

    private JsonObject typeJson(String typeId) {
        JsonObject t = new JsonObject();
        t.addProperty("statusTypeId", typeId);
        t.addProperty("statusTypeName", "");
        for (JsonElement e : db.list("statusTypes")) {
            if (str(e.getAsJsonObject(), "statusTypeId").equals(typeId)) t.addProperty("statusTypeName", str(e.getAsJsonObject(), "statusTypeName"));
        }
        return t;
    }

    /** A post as StatusListBean reads it, seen by viewer (null: signed out). */
    private JsonObject postJson(Post p, Db.User viewer) {
        Db.User author = db.users.get(p.userId);
        JsonObject o = new JsonObject();
        o.addProperty("statusId", p.statusId);
        o.addProperty("userId", p.userId);
        o.addProperty("headUrl", author.headUrl);
        o.addProperty("nickName", author.nickName);
        o.addProperty("statusDescription", p.description);
        o.addProperty("statusGpsCity", p.gpsCity);
        o.addProperty("statusReleaseId", p.releaseId);
        o.addProperty("statusReleaseTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(p.time), ZoneId.systemDefault()).format(TIME));
        o.addProperty("statusReleaseTimes", (System.currentTimeMillis() - p.time) / 1000);
        o.addProperty("statusReleaseType", p.releaseType);
        JsonArray imgs = new JsonArray();
        for (String k : p.imgKeys) imgs.add(url(k));
        o.add("statusSmallImgs", imgs);
        o.addProperty("statusVideoUrl", url(p.videoKey));
        o.addProperty("statusVideoImg", url(p.videoImgKey));
        o.add("statusType", typeJson(p.typeId));
        o.addProperty("statusCommentNum", p.comments.size());
        o.addProperty("statusSupportNum", p.likedBy.size());
        o.addProperty("statusSupportFlag", viewer != null && p.likedBy.contains(viewer.uuid) ? 1 : 0);
        o.addProperty("statusShareNum", p.shareNum);
        o.addProperty("statusViewNum", p.viewNum);
        o.addProperty("statusIsTop", p.isTop);
        o.addProperty("signMedal", p.signMedal);
        o.addProperty("statusShareTitle", author.nickName + "的动态");
        o.addProperty("statusShareContent", p.description);
        o.addProperty("statusShareUrl", s.baseUrl() + "static/status.html?statusId=" + p.statusId);
        return o;
    }

    private Post live(String statusId) throws Fail {
        Post p = posts.get(statusId);
        if (p == null || p.deleted) throw new Fail("-1", "该动态已被删除");
        return p;
    }

    /** Live posts matching the filter, pinned first, then newest first. */
    private List<Post> select(String typeId, String userId) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.deleted) continue;
            if (!typeId.isEmpty() && !typeId.equals("all") && !typeId.equals(p.typeId)) continue;
            if (userId != null && !userId.equals(p.userId)) continue;
            out.add(p);
        }
        out.sort((a, b) -> a.isTop != b.isTop ? b.isTop - a.isTop : Long.compare(b.time, a.time));
        return out;
    }

    /** The page after the item whose id is cursor ("" for the first page). */
    private static <T> List<T> after(List<T> list, java.util.function.Function<T, String> id, String cursor) {
        int from = 0;
        if (!cursor.isEmpty()) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) if (id.apply(list.get(i)).equals(cursor)) from = i + 1;
        }
        return list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()));
    }

    private JsonArray postsJson(List<Post> list, Db.User viewer) {
        JsonArray a = new JsonArray();
        for (Post p : list) a.add(postJson(p, viewer));
        return a;
    }

    /** pageType "1": the first page (and the banners); "2": the page after the post uuid. */
    private JsonObject statusList(Req r) {
        List<Post> page = after(select(r.p("statusTypeId"), null), p -> p.statusId, r.p("pageType").equals("1") ? "" : r.p("uuid"));
        JsonObject data = new JsonObject();
        data.add("bannerList", r.p("pageType").equals("1") && db.list("statusBanners") != null ? db.list("statusBanners") : new JsonArray());
        data.add("statusList", postsJson(page, viewer(r)));
        return ok(data);
    }

    /**
     * statusSmallImgs: the uploaded pictures' object keys, each followed by ";"; statusVideoUrl/statusVideoImg: the
     * video's and its cover's keys. statusReleaseId is the app's own id for the post, so a retried release of the
     * same post answers the post already made.
     */
    private JsonObject release(Req r) throws Fail {
        Db.User u = r.user();
        for (Post p : posts.values()) {
            if (p.userId.equals(u.uuid) && !r.p("statusReleaseId").isEmpty() && p.releaseId.equals(r.p("statusReleaseId"))) return released(p);
        }
        Post p = new Post();
        p.description = r.p("statusDescription").trim();
        p.releaseType = r.p("statusReleaseType").equals("2") ? "2" : "1";
        for (String k : r.p("statusSmallImgs").split(";")) if (!k.isBlank()) p.imgKeys.add(k.trim());
        p.videoKey = r.p("statusVideoUrl");
        p.videoImgKey = r.p("statusVideoImg");
        if (p.description.isEmpty()) throw new Fail("-1", "请输入动态内容");
        if (p.releaseType.equals("1") ? p.imgKeys.isEmpty() : p.videoKey.isEmpty()) throw new Fail("-1", "请添加图片或视频");
        if (p.imgKeys.size() > 9) throw new Fail("-1", "最多发布9张图片");
        String type = r.p("statusTypeId");
        if (!type.isEmpty() && typeJson(type).get("statusTypeName").getAsString().isEmpty()) throw new Fail("-1", "动态类型不存在");
        p.statusId = "ST" + nextPost++;
        p.userId = u.uuid;
        p.typeId = type;
        p.gpsCity = r.p("statusGpsCity");
        p.releaseId = r.p("statusReleaseId");
        p.time = System.currentTimeMillis();
        posts.put(p.statusId, p);
        return released(p);
    }

    private JsonObject released(Post p) {
        JsonObject data = new JsonObject();
        data.addProperty("statusId", p.statusId);
        data.addProperty("statusReleaseId", p.releaseId);
        data.addProperty("statusShareUrl", s.baseUrl() + "static/status.html?statusId=" + p.statusId);
        return ok("发布成功", data);
    }

    /** type 1 report, 2 delete (the author only), 3 like (once per user), 4 a share was made. */
    private JsonObject edit(Req r) throws Fail {
        Db.User u = r.user();
        Post p = live(r.p("statusId"));
        switch (r.p("type")) {
            case "1":
                if (!p.reportedBy.contains(u.uuid)) p.reportedBy.add(u.uuid);
                return ok("举报成功", null);
            case "2":
                if (!p.userId.equals(u.uuid)) throw new Fail("-1", "只能删除自己的动态");
                p.deleted = true;
                return ok("删除成功", null);
            case "3":
                if (!p.likedBy.add(u.uuid)) throw new Fail("-1", "您已经赞过了");
                return ok("点赞成功", null);
            case "4":
                p.shareNum++;
                return ok("分享成功", null);
            default:
                throw new Fail("-1", "操作类型错误");
        }
    }

    /** The post with its comments; the author opening it from a notice (type 1) has seen that post's new comments. */
    private JsonObject statusOne(Req r) throws Fail {
        Post p = live(r.p("statusId"));
        Db.User v = viewer(r);
        if (v != null && v.uuid.equals(p.userId) && unseen.containsKey(v.uuid)) unseen.get(v.uuid).remove(p.statusId);
        p.viewNum++;
        JsonObject data = new JsonObject();
        data.add("status", postJson(p, v));
        data.add("commentList", commentsJson(newestFirst(p)));
        return ok(data);
    }

    private static List<Comment> newestFirst(Post p) {
        List<Comment> list = new ArrayList<>(p.comments);
        Collections.reverse(list);
        return list;
    }

    private JsonArray commentsJson(List<Comment> list) {
        JsonArray a = new JsonArray();
        for (Comment c : list) {
            Db.User u = db.users.get(c.userId);
            Db.User to = c.replyUserId.isEmpty() ? null : db.users.get(c.replyUserId);
            JsonObject o = new JsonObject();
            o.addProperty("commentId", c.commentId);
            o.addProperty("userId", c.userId);
            o.addProperty("nickName", u.nickName);
            o.addProperty("headUrl", u.headUrl);
            o.addProperty("commentContent", c.content);
            o.addProperty("commentReleaseTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(c.time), ZoneId.systemDefault()).format(TIME));
            o.addProperty("replyUserName", to == null ? "" : to.nickName);
            o.addProperty("commentType", to == null ? 1 : 2);
            a.add(o);
        }
        return a;
    }

    /** replyUserId: the user answered ("" for a plain comment). The post's author and the one answered are told. */
    private JsonObject comment(Req r) throws Fail {
        Db.User u = r.user();
        Post p = live(r.p("statusId"));
        String text = r.p("commentContent").trim();
        if (text.isEmpty()) throw new Fail("-1", "请填写评论内容");
        if (text.length() > 200) throw new Fail("-1", "评论内容不能超过200字");
        String to = r.p("replyUserId");
        if (!to.isEmpty() && !db.users.containsKey(to)) throw new Fail("-1", "回复的用户不存在");
        Comment c = new Comment();
        c.commentId = "C" + nextComment++;
        c.userId = u.uuid;
        c.content = text;
        c.replyUserId = to;
        c.time = System.currentTimeMillis();
        p.comments.add(c);
        for (String who : new String[]{p.userId, to}) {
            if (!who.isEmpty() && !who.equals(u.uuid)) unseen.computeIfAbsent(who, k -> new LinkedHashMap<>()).merge(p.statusId, 1, Integer::sum);
        }
        return ok("评论成功", null);
    }

    /** Newest first. pageType "1": first page (counts a view); "2": older than comment uuid; "3": newer than it. */
    private JsonObject commentList(Req r) throws Fail {
        Post p = live(r.p("statusId"));
        List<Comment> all = newestFirst(p);
        List<Comment> page;
        if (r.p("pageType").equals("3")) {
            page = new ArrayList<>();
            for (Comment c : all) {
                if (c.commentId.equals(r.p("uuid"))) break;
                page.add(c);
            }
        } else {
            if (r.p("pageType").equals("1")) p.viewNum++;
            page = after(all, c -> c.commentId, r.p("pageType").equals("1") ? "" : r.p("uuid"));
        }
        JsonObject data = new JsonObject();
        data.add("commentList", commentsJson(page));
        data.addProperty("commentSize", p.comments.size());
        data.addProperty("supportNum", p.likedBy.size());
        data.addProperty("viewNum", p.viewNum);
        return ok(data);
    }

    private Db.User member(String uuid) throws Fail {
        Db.User u = db.users.get(uuid);
        if (u == null) throw new Fail("-1", "用户不存在");
        return u;
    }

    private boolean follows(String a, String b) {
        return a != null && follows.getOrDefault(a, Set.of()).contains(b);
    }

    private List<String> followersOf(String uuid) {
        List<String> out = new ArrayList<>();
        follows.forEach((who, set) -> {
            if (set.contains(uuid)) out.add(who);
        });
        return out;
    }

    private String city(String uuid) {
        for (Post p : select("all", uuid)) if (!p.gpsCity.isEmpty()) return p.gpsCity;
        return "";
    }

    /** type "1": the user only, without the posts. isFriend: "1" when the viewer follows the user. */
    private JsonObject userHome(Req r) throws Fail {
        Db.User u = member(r.p("userId"));
        Db.User v = viewer(r);
        List<Post> mine = select("all", u.uuid);
        JsonObject info = new JsonObject();
        info.addProperty("uuid", u.uuid);
        info.addProperty("account", u.account);
        info.addProperty("nickName", u.nickName);
        info.addProperty("headUrl", u.headUrl);
        info.addProperty("phoneNum", u.phoneNum);
        info.addProperty("cityName", city(u.uuid));
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        data.add("statusList", r.p("type").equals("1") ? new JsonArray() : postsJson(mine, v));
        data.addProperty("statusSize", mine.size());
        data.addProperty("followerSize", followersOf(u.uuid).size());
        data.addProperty("friendSize", follows.getOrDefault(u.uuid, Set.of()).size());
        data.addProperty("isFriend", follows(v == null ? null : v.uuid, u.uuid) ? "1" : "0");
        return ok(data);
    }

    /** operateType "1" follow, "2" stop following. */
    private JsonObject follow(Req r) throws Fail {
        Db.User u = r.user();
        Db.User other = member(r.p("pasUserId"));
        if (other.uuid.equals(u.uuid)) throw new Fail("-1", "不能关注自己");
        Set<String> mine = follows.computeIfAbsent(u.uuid, k -> new LinkedHashSet<>());
        switch (r.p("operateType")) {
            case "1":
                if (!mine.add(other.uuid)) throw new Fail("-1", "您已关注该用户");
                return ok("关注成功", null);
            case "2":
                if (!mine.remove(other.uuid)) throw new Fail("-1", "您未关注该用户");
                return ok("已取消关注", null);
            default:
                throw new Fail("-1", "操作类型错误");
        }
    }

    /** operateType "1": whom userId follows; "2": userId's followers. isFriend 1: the viewer follows that user. */
    private JsonObject followList(Req r) throws Fail {
        Db.User u = member(r.p("userId"));
        Db.User v = viewer(r);
        List<String> ids = r.p("operateType").equals("2") ? followersOf(u.uuid) : new ArrayList<>(follows.getOrDefault(u.uuid, Set.of()));
        JsonArray list = new JsonArray();
        for (String id : after(ids, x -> x, r.p("uuid"))) {
            Db.User f = db.users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", f.uuid);
            o.addProperty("nickName", f.nickName);
            o.addProperty("headUrl", f.headUrl);
            o.addProperty("isFriend", follows(v == null ? null : v.uuid, f.uuid) ? 1 : 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("retList", list);
        return ok(data);
    }

    /** A user's posts of one type ("all": every type), a page after the post uuid, with the user. */
    private JsonObject otherStatusList(Req r) throws Fail {
        Db.User u = member(r.p("userId"));
        List<Post> mine = select(r.p("statusTypeId"), u.uuid);
        JsonObject info = new JsonObject();
        info.addProperty("nickName", u.nickName);
        info.addProperty("headUrl", u.headUrl);
        info.addProperty("phoneNum", u.phoneNum);
        info.addProperty("cityName", city(u.uuid));
        JsonObject data = new JsonObject();
        data.add("statusList", postsJson(after(mine, p -> p.statusId, r.p("uuid")), viewer(r)));
        data.addProperty("statusSize", mine.size());
        data.add("userInfo", info);
        return ok(data);
    }

    /** One notice (type 1) per post of the user's, or post they were answered on, with comments not yet seen. */
    private JsonObject notices(Req r) throws Fail {
        Db.User u = r.user();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : unseen.getOrDefault(u.uuid, Map.of()).entrySet()) {
            Post p = posts.get(e.getKey());
            if (p == null || p.deleted) continue;
            Comment last = null;
            for (Comment c : p.comments) if (!c.userId.equals(u.uuid)) last = c;
            if (last == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("statusId", p.statusId);
            o.addProperty("noticeType", 1);
            o.addProperty("noticeTitle", db.users.get(last.userId).nickName + "：" + last.content);
            o.addProperty("noticeImg", p.releaseType.equals("2") ? url(p.videoImgKey) : p.imgKeys.isEmpty() ? "" : url(p.imgKeys.get(0)));
            o.addProperty("noticeNum", e.getValue());
            list.add(o);
        }
        return ok(list);
    }

    /** The chat's "you have a message" push: p_msgType, to the user p_pushToUserId. */
    private JsonObject push(Req r) throws Fail {
        Db.User u = r.user();
        Db.User to = member(r.p("p_pushToUserId"));
        pushes.computeIfAbsent(to.uuid, k -> new ArrayList<>()).add(new String[]{r.p("p_msgType"), u.uuid});
        BackendServer.log("push type " + r.p("p_msgType") + " from " + u.uuid + " to " + to.uuid);
        return ok("推送成功", null);
    }

    /** PUT /<bucket>/<key>: stores the object (OSS answers 200 with the object's ETag). */
    private void putObject(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(bucket.length() + 2);
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        // Any method other than PUT gets 405 here, while OSS also answers GET, HEAD, DELETE and
        // other object requests on this same path. For a PUT, only the presence of an
        // Authorization header is checked, so any value stores the object; OSS itself verifies the
        // signature in that header against the access key and refuses a mismatch with 403.
        if (!ex.getRequestMethod().equals("PUT") || key.isEmpty()) status = 405;
        else if (ex.getRequestHeaders().getFirst("Authorization") == null) status = 403;
        else {
            synchronized (s) {
                objects.put(key, body);
            }
            ex.getResponseHeaders().set("ETag", "\"" + Db.md5Hex(new String(body, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            status = 200;
        }
        BackendServer.log("PUT /" + bucket + "/" + key + " (" + body.length + " bytes) -> " + status);
        // A refused request goes out with no body here, whereas OSS answers an error with an XML
        // body that names the error code and the request id.
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** GET /cdn/<key>: an uploaded object. */
    private void getObject(HttpExchange ex) throws IOException {
        byte[] body;
        synchronized (s) {
            body = objects.get(ex.getRequestURI().getPath().substring("/cdn/".length()));
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            // No Content-Type or ETag header goes with the object here, while an OSS GetObject
            // returns the Content-Type stored at upload and the object's ETag.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
