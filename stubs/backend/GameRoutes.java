// Part of the stand-in for the app's backend server: games (the game lists and detail,
// download counts, strategies, my games), the game SDK's payment (gamesdk/pay_commit_new, signed with the game's own
// key, gamesdk/pay_notify standing for Alipay's notification, gamesdk/query_order), and the H5 pages the web-view screens load: the
// game centre and its games (which call the app's JavaScript bridge), activity and news pages, the points task pages
// (static/step2), the hidden-packages page, the plain pages under static/ (seed "staticPages": about us, business,
// the registration terms, the help FAQ), the APK files of the games and of the app's latest version, and the pictures
// the seed names under img/ (a small solid placeholder each).
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class GameRoutes {
    /** A game order committed through the game SDK: unpaid until Alipay's notification says otherwise. */
    static final class GameOrder {
        String tradeNo, appID, gameOrderId, goodsName, price, userId, status = "unpaid", alipayTradeNo;
    }

    private final BackendServer s;
    private final Db db;
    private final ActivityRoutes news;
    private final Map<String, Integer> downloads = new HashMap<>();
    /** user uuid -> game ids, the last one got first. */
    private final Map<String, List<String>> myGames = new HashMap<>();
    /** trade number -> order; "appID/gameOrderId" -> trade number. */
    final Map<String, GameOrder> orders = new LinkedHashMap<>();
    private final Map<String, String> tradeByGameOrder = new HashMap<>();
    /** "user/day/taskId" of the points tasks done. */
    private final Set<String> tasksDone = new HashSet<>();
    private int nextTrade = 1;
    /** The names the seed gives under img/, in the seed's order. */
    private final List<String> pictures = new ArrayList<>();

    GameRoutes(BackendServer s, ActivityRoutes news) {
        this.s = s;
        this.db = s.db;
        this.news = news;
        if (db.seed.has("myGames")) {
            for (JsonElement e : db.list("myGames")) {
                Db.User u = db.find("phone", str(e.getAsJsonObject(), "phoneNum"));
                if (u != null) myGames.computeIfAbsent(u.uuid, k -> new ArrayList<>()).add(str(e.getAsJsonObject(), "gameId"));
            }
        }
        s.route("query_game_list", this::gameList);
        s.route("download_game", this::downloadGame);
        s.route("query_game_raiders", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.list("news"))
                if (str(e.getAsJsonObject(), "gameId").equals(r.p("gameId"))) out.add(news.newsJson(e.getAsJsonObject()));
            return ok(out);
        });
        s.route("query_my_game", r -> {
            Db.User u = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (String id : myGames.getOrDefault(u.uuid, List.of())) mine.add(gameJson(game(id)));
            return ok(ActivityRoutes.page(mine, "gameId", r.p("uuid")));
        });
        // The page signs this with the game's key (SignUtils.signMap), not with the app's secret.
        s.routeUnsigned("gamesdk/pay_commit_new", this::payCommit);
        s.routeUnsigned("gamesdk/pay_notify", this::payNotify);
        // PayApi.queryOrder: the member's order for a game's order id (data: tradeNo, gameOrderId, appID, price, status).
        s.route("gamesdk/query_order", r -> {
            GameOrder o = order(r.p("appID"), r.p("gameOrderId"));
            if (o == null || !o.userId.equals(r.user().uuid)) throw new Fail("-1", "订单不存在");
            return ok(s.gson.toJsonTree(o));
        });
        s.context("/h5/game/", ex -> page(ex, gamePage(ex)));
        s.context("/h5/activity/", ex -> page(ex, news.activityPage(name(ex, ".html"))));
        s.context("/h5/news/", ex -> page(ex, news.newsPage(name(ex, ".html"))));
        s.context("/h5/goods/", ex -> page(ex, MallRoutes.of(s).goodsPage(name(ex, ".html"))));
        s.context("/static/step2/", ex -> page(ex, taskPage(ex)));
        s.context("/static/hide_package.html", ex -> page(ex, hidePackagePage(query(ex))));
        s.context("/static/", ex -> {
            JsonObject p = db.seed.getAsJsonObject("staticPages").getAsJsonObject(ex.getRequestURI().getPath().substring("/static/".length()));
            page(ex, p == null ? null : html(str(p, "title"), "<p>" + esc(str(p, "text")) + "</p>"));
        });
        s.context("/download/", this::apk);
        Matcher m = Pattern.compile(Pattern.quote(s.baseUrl() + "img/") + "([^\"]+)").matcher(db.seed.toString());
        while (m.find()) if (!pictures.contains(m.group(1))) pictures.add(m.group(1));
        s.context("/img/", this::picture);
    }

    // --- games ---

    /** With gameId: data.game, the one game. Otherwise the games of the type, a page after the cursor uuid. */
    private JsonObject gameList(Req r) throws Fail {
        if (!r.p("gameId").isEmpty()) {
            JsonObject d = new JsonObject();
            d.add("game", gameJson(game(r.p("gameId"))));
            return ok(d);
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : db.list("games"))
            if (r.p("type").isEmpty() || str(e.getAsJsonObject(), "type").equals(r.p("type"))) all.add(gameJson(e.getAsJsonObject()));
        return ok(ActivityRoutes.page(all, "gameId", r.p("uuid")));
    }

    /** A download counts; a signed-in member gets the game in "my games". */
    private JsonObject downloadGame(Req r) throws Fail {
        JsonObject g = game(r.p("gameId"));
        downloads.merge(str(g, "gameId"), 1, Integer::sum);
        Db.User u = db.userFor(r.p("token"));
        if (u != null) {
            List<String> mine = myGames.computeIfAbsent(u.uuid, k -> new ArrayList<>());
            mine.remove(str(g, "gameId"));
            mine.add(0, str(g, "gameId"));
        }
        return ok(null);
    }

    /** The fields Game reads: big images as a list, the size in MB without its unit (the app adds "M"). */
    private JsonObject gameJson(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"gameId", "gameName", "gameDesc", "gameDetail", "gameKind", "gameVersion",
                "gameVersionCode", "gameUpdateDesc", "gamePackageName", "downloadLink", "smallImgUrl"}) {
            o.addProperty(f, str(g, f));
        }
        o.addProperty("gameSize", str(g, "gameSize").replaceAll("[Mm]$", ""));
        o.addProperty("gameStar", g.get("gameStar").getAsInt());
        o.addProperty("downloadNum", g.get("downloadNum").getAsInt() + downloads.getOrDefault(str(g, "gameId"), 0));
        int raiders = 0;
        for (JsonElement e : db.list("news")) if (str(e.getAsJsonObject(), "gameId").equals(str(g, "gameId"))) raiders++;
        o.addProperty("gameRaidersCount", raiders);
        JsonArray big = new JsonArray();
        if (g.has("bigImgUrl")) big.add(g.get("bigImgUrl"));
        o.add("bigImgUrl", big);
        return o;
    }

    private JsonObject game(String id) throws Fail {
        JsonObject g = news.find("games", "gameId", id);
        if (g == null) throw new Fail("-1", "游戏不存在");
        return g;
    }

    /** What a member's downloaded games are: for tests and the log. */
    List<String> myGames(String uuid) {
        return myGames.getOrDefault(uuid, List.of());
    }

    // --- game SDK payment ---

    /** A refusal carries its text in data too: the game centre reads message, the JavaScript bridge data. */
    private JsonObject payCommit(Req r) {
        try {
            return commitPay(r);
        } catch (Fail f) {
            return BackendServer.reply(f.code, f.getMessage(), f.getMessage());
        }
    }

    /**
     * A game's order: sign checked with the game's key (2001), app known (2005), not paid already (2002), price above
     * 0. data is the order string the app hands to Alipay; its notify_url is gamesdk/pay_notify.
     */
    private JsonObject commitPay(Req r) throws Fail {
        String key = appKey(r.p("appID"));
        if (key == null) throw new Fail("2005", "游戏不存在");
        if (!signMap(r.params, key).equals(r.p("sign"))) throw new Fail("2001", "签名错误");
        Db.User u = r.user();
        double price;
        try {
            price = Double.parseDouble(r.p("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || r.p("gameOrderId").isEmpty()) throw new Fail("-1", "订单信息有误");
        String trade = tradeByGameOrder.get(r.p("appID") + "/" + r.p("gameOrderId"));
        GameOrder o = trade == null ? null : orders.get(trade);
        if (o != null && o.status.equals("paid")) throw new Fail("2002", "该订单已支付");
        if (o == null) {
            o = new GameOrder();
            o.tradeNo = "G" + System.currentTimeMillis() % 100000000 + nextTrade++;
            o.appID = r.p("appID");
            o.gameOrderId = r.p("gameOrderId");
            orders.put(o.tradeNo, o);
            tradeByGameOrder.put(o.appID + "/" + o.gameOrderId, o.tradeNo);
        }
        o.goodsName = r.p("goodsName");
        o.price = String.format("%.2f", price);
        o.userId = u.uuid;
        String info = "partner=\"stand-in-partner\"&seller_id=\"stand-in-seller\"&out_trade_no=\"" + o.tradeNo
                + "\"&subject=\"" + o.goodsName + "\"&total_fee=\"" + o.price + "\"&notify_url=\"" + s.baseUrl()
                + "gamesdk/pay_notify\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        JsonObject reply = ok(null);
        reply.addProperty("data", info + "&sign=\"" + Db.md5Hex(info + BackendServer.secret()) + "\"&sign_type=\"MD5\"");
        return reply;
    }

    /** Alipay's notification for a game order: out_trade_no, total_fee, trade_status TRADE_SUCCESS, trade_no. */
    private JsonObject payNotify(Req r) throws Fail {
        GameOrder o = orders.get(r.p("out_trade_no"));
        if (o == null) throw new Fail("-1", "unknown trade");
        if (!o.price.equals(r.p("total_fee"))) throw new Fail("-1", "total_fee mismatch");
        if (!r.p("trade_status").equals("TRADE_SUCCESS")) return ok("ignored", null);
        o.status = "paid";
        o.alipayTradeNo = r.p("trade_no");
        BackendServer.log("game order " + o.appID + "/" + o.gameOrderId + " paid");
        return ok("success", null);
    }

    /** The order committed for a game's own order id, or null. */
    GameOrder order(String appID, String gameOrderId) {
        String trade = tradeByGameOrder.get(appID + "/" + gameOrderId);
        return trade == null ? null : orders.get(trade);
    }

    private String appKey(String appID) {
        if (!db.seed.has("gameSdkKeys")) return null;
        JsonObject k = null;
        for (JsonElement e : db.list("gameSdkKeys")) if (str(e.getAsJsonObject(), "appID").equals(appID)) k = e.getAsJsonObject();
        return k == null ? null : str(k, "appKey");
    }

    /** SignUtils.signMap: md5 hex of key + k1v1... + key, keys sorted, "sign" and "sign_type" left out, empty kept. */
    static String signMap(Map<String, String> params, String key) {
        String[] keys = params.keySet().stream().filter(k -> !k.equals("sign") && !k.equals("sign_type")).toArray(String[]::new);
        Arrays.sort(keys);
        StringBuilder b = new StringBuilder(key);
        for (String k : keys) b.append(k).append(params.get(k));
        return Db.md5Hex(b.append(key).toString());
    }

    // --- pages ---

    /**
     * h5/game/index.html: the game centre, each H5 game opened through android.openH5Game; h5/game/<appID>.html: a
     * game whose shop pays through android.pay with the game's key and hears QGYSDK.paySuccess / payFail.
     */
    private String gamePage(HttpExchange ex) {
        String name = name(ex, "");
        if (name.equals("index.html")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : db.list("sdkGames")) {
                JsonObject g = e.getAsJsonObject();
                String url = s.baseUrl() + "h5/game/" + str(g, "appId") + ".html";
                b.append("<li><a href=\"#\" onclick=\"android.openH5Game('").append(url).append("','").append(url)
                        .append("');return false;\">").append(esc(str(g, "gameName"))).append("</a></li>");
            }
            return html("游戏中心", b.append("</ul>").toString());
        }
        String appID = name(ex, ".html");
        String key = appKey(appID);
        if (key == null) return null;
        String game = "";
        for (JsonElement e : db.list("sdkGames"))
            if (str(e.getAsJsonObject(), "appId").equals(appID)) game = str(e.getAsJsonObject(), "gameName");
        return html(game, "<p id=\"state\"></p><button onclick=\"buy()\">购买60钻石 ￥6.00</button><script>"
                + "var QGYSDK={paySuccess:function(id){document.getElementById('state').innerText='支付成功 '+id;},"
                + "payFail:function(id){document.getElementById('state').innerText='支付失败 '+id;}};"
                + "function buy(){android.pay('" + appID + "','" + key + "','O'+Date.now(),'60钻石','6.00','0');}</script>");
    }

    /**
     * static/step2/index.html?token=: the points tasks (once a day each) and the member's points; without a valid
     * token it asks for a log-in through android.androidLogin and takes the token from h5Reload.
     * static/step2/task?token=&taskId=: does a task and adds its points.
     */
    private String taskPage(HttpExchange ex) {
        Map<String, String> q = query(ex);
        Db.User u = db.userFor(q.getOrDefault("token", ""));
        String name = name(ex, "");
        String reload = "<script>function h5Reload(t){location.href='index.html?token='+t+'&app=android';}</script>";
        if (u == null) {
            return html("赚奇豆", "<p>登录后做任务赚奇豆</p><button onclick=\"android.androidLogin()\">登录</button>" + reload);
        }
        String done = "";
        if (name.equals("task")) {
            JsonObject t = task(q.getOrDefault("taskId", ""));
            if (t == null) return null;
            if (tasksDone.add(u.uuid + "/" + LocalDate.now() + "/" + str(t, "taskId"))) {
                u.integral += t.get("integral").getAsInt();
                BackendServer.log("user " + u.uuid + " did task " + str(t, "taskId") + ", points " + u.integral);
                done = "<p>任务完成，获得" + t.get("integral").getAsInt() + "奇豆</p>";
            } else {
                done = "<p>今天已完成该任务</p>";
            }
        } else if (!name.equals("index.html")) {
            return null;
        }
        StringBuilder b = new StringBuilder(done).append("<p id=\"points\">我的奇豆：").append(u.integral).append("</p><ul>");
        for (JsonElement e : db.list("pointTasks")) {
            JsonObject t = e.getAsJsonObject();
            boolean did = tasksDone.contains(u.uuid + "/" + LocalDate.now() + "/" + str(t, "taskId"));
            b.append("<li>").append(esc(str(t, "title"))).append(" +").append(t.get("integral").getAsInt());
            if (did) b.append(" 已完成");
            else b.append(" <a href=\"task?token=").append(q.get("token")).append("&taskId=").append(str(t, "taskId"))
                    .append("&app=android\">去完成</a>");
            b.append("</li>");
        }
        return html("赚奇豆", b.append("</ul>").append(reload).toString());
    }

    private JsonObject task(String id) {
        for (JsonElement e : db.list("pointTasks")) if (str(e.getAsJsonObject(), "taskId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * static/hide_package.html?token=&deviceid=: the packages sold only by their QR code, for a signed-in member; with
     * packagesId, that package's detail.
     */
    private String hidePackagePage(Map<String, String> q) {
        Db.User u = db.userFor(q.getOrDefault("token", ""));
        if (u == null) return html("隐藏套餐", "<p>请先登录</p>");
        JsonObject one = news.find("packages", "packagesId", q.getOrDefault("packagesId", ""));
        if (one != null && one.get("packagesHiddenBuy").getAsInt() == 1) {
            JsonObject st = news.find("stores", "storeId", str(one, "storeId"));
            return html(str(one, "packagesName"), "<p>" + esc(str(one, "packagesDesc")) + "</p><p>￥" + str(one, "packagesNewPrice")
                    + " 原价￥" + str(one, "packagesOldPrice") + "</p><p>" + esc(str(one, "packagesTips")) + "</p><p>"
                    + esc(str(st, "storeFullName")) + " " + esc(str(st, "storeAddress")) + " " + esc(str(st, "storeTel"))
                    + "</p><p>请到店扫描套餐二维码购买</p>");
        }
        StringBuilder b = new StringBuilder("<p>").append(esc(u.nickName)).append("，以下套餐需到店扫码购买</p><ul>");
        int n = 0;
        for (JsonElement e : db.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("packagesHiddenBuy").getAsInt() != 1) continue;
            JsonObject st = news.find("stores", "storeId", str(p, "storeId"));
            b.append("<li><a href=\"hide_package.html?token=").append(esc(q.get("token"))).append("&amp;packagesId=")
                    .append(str(p, "packagesId")).append("\">").append(esc(str(p, "packagesName"))).append("</a> ￥")
                    .append(str(p, "packagesNewPrice")).append(" ").append(esc(str(st, "storeFullName"))).append("</li>");
            n++;
        }
        if (n == 0) b.append("<li>暂无隐藏套餐</li>");
        return html("隐藏套餐", b.append("</ul>").toString());
    }

    /** download/<name>.apk: the APK of the game whose downloadLink it is, or of the app's latest version (a small stand-in archive). */
    private void apk(HttpExchange ex) throws IOException {
        String url = s.baseUrl() + ex.getRequestURI().getPath().substring(1);
        JsonObject g = news.find("games", "downloadLink", url);
        String line = g != null ? str(g, "gamePackageName") + " " + str(g, "gameVersion")
                : url.equals(str(db.seed.getAsJsonObject("appVersion"), "versionUrl")) ? "com.jalvanor.qgy " + HomeRoutes.latestVersion(db) : null;
        byte[] body = null;
        if (line != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/game.txt"));
                zip.write((line + "\n").repeat(2000).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            body = bytes.toByteArray();
        }
        send(ex, "application/vnd.android.package-archive", body);
    }

    /** img/<name>: a 48x48 PNG of one colour for a name the seed gives, each name a hue apart by its place in the seed. */
    private void picture(HttpExchange ex) throws IOException {
        int i = pictures.indexOf(ex.getRequestURI().getPath().substring("/img/".length()));
        byte[] body = null;
        if (i >= 0) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Color.HSBtoRGB(i * 0.618f % 1, 0.55f, 0.9f));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            body = bytes.toByteArray();
        }
        send(ex, "image/png", body);
    }

    private static void page(HttpExchange ex, String html) throws IOException {
        send(ex, "text/html;charset=UTF-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers a GET with body as type, or 404 where body is null, and logs it. */
    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        BackendServer.log("GET " + ex.getRequestURI().getPath() + " -> " + (body == null ? 404 : 200));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body != null && !ex.getRequestMethod().equals("HEAD")) os.write(body);
        }
    }

    /** The last path segment, without the suffix given. */
    private static String name(HttpExchange ex, String suffix) {
        String p = ex.getRequestURI().getPath();
        p = p.substring(p.lastIndexOf('/') + 1);
        return p.endsWith(suffix) ? p.substring(0, p.length() - suffix.length()) : p;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + "<h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
