// Part of the stand-in for the app's backend server: the "me" tab and its screens:
// the tab's counters (personal_center), help-screen feedback (submit_feedback) and the game SDK's app check
// (gamesdk/check_sdk, for a partner game's log-in); it also starts the WeChat OAuth stand-in (WeChatRoutes).
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers three handlers on the server and builds the "me" counters by running the server's own
 * list handlers in-process through call and pages, so those counts always follow what those
 * handlers answer, while points come straight from the user record. pages keeps asking until a
 * reply is refused, carries no data or brings an empty list, and stops after 999 pages. Feedback
 * is checked, then appended to a list that lives only as long as this object.
 */
final class MeRoutes {
    static final int FEEDBACK_MAX = 200;

    private final BackendServer s;
    private final Db db;
    /** Feedback received: {uuid ("" when signed out), submitter, content, time}. */
    final List<String[]> feedback = new ArrayList<>();

    MeRoutes(BackendServer s) {
        this.s = s;
        db = s.db;
        s.route("personal_center", this::personalCenter);
        s.route("submit_feedback", this::submitFeedback);
        s.route("gamesdk/check_sdk", this::checkSdk);
        new WeChatRoutes(s);
    }

    /**
     * data = [{type, value}]: 0 unused exchange codes, 1 points, 2 unused coupons and red packets, 3 unpaid orders,
     * 4 game coins on the user's member cards, 5 member cards. Counts other than points are read through the
     * endpoints that list those things, so they agree with what the lists show; one not served yet counts 0.
     */
    private JsonObject personalCenter(Req r) throws Fail {
        Db.User u = r.user();
        String token = r.p("token");
        int codes = 0, coupons = 0, unpaid = 0, coins = 0, cards = 0;
        for (JsonElement e : pages("my_code", token, Map.of(), "uuid", "uuid", null))
            if (e.getAsJsonObject().get("cStatus").getAsInt() == 1) codes++;
        coupons = pages("my_coupon_new", token, Map.of("couponType", "0", "couponStatus", "0"), "pageNum", null, "couponList").size();
        unpaid = pages("query_order", token, Map.of("requestType", "1"), "uuid", "orderId", null).size();
        JsonObject cardList = call("query_card_list", token, Map.of());
        if (cardList != null) {
            for (JsonElement c : cardList.getAsJsonObject("data").getAsJsonArray("cardList")) {
                cards++;
                JsonObject one = call("query_card_one", token,
                        Map.of("cardId", c.getAsJsonObject().get("cardId").getAsString()));
                if (one != null) coins += one.getAsJsonObject("data").getAsJsonObject("cardInfo").get("cardGameCurrency").getAsInt();
            }
        }
        int[] values = {codes, u.integral, coupons, unpaid, coins, cards};
        JsonArray data = new JsonArray();
        for (int type = 0; type < values.length; type++) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("value", values[type]);
            data.add(o);
        }
        return ok(data);
    }

    /**
     * All items of a paged list endpoint: pageBy "pageNum" counts pages from 1; otherwise pageBy names the cursor
     * field sent with the last item's cursorField. The items are data itself, or data.listField.
     */
    private List<JsonElement> pages(String path, String token, Map<String, String> form, String pageBy,
                                    String cursorField, String listField) {
        List<JsonElement> all = new ArrayList<>();
        Map<String, String> p = new HashMap<>(form);
        for (int page = 1; page < 1000; page++) {
            if (pageBy.equals("pageNum")) p.put("pageNum", String.valueOf(page));
            JsonObject reply = call(path, token, p);
            if (reply == null || !reply.has("data")) break;
            JsonElement d = reply.get("data");
            JsonArray items = listField == null ? d.getAsJsonArray() : d.getAsJsonObject().getAsJsonArray(listField);
            if (items.isEmpty()) break;
            items.forEach(all::add);
            if (!pageBy.equals("pageNum")) p.put(pageBy, items.get(items.size() - 1).getAsJsonObject().get(cursorField).getAsString());
        }
        return all;
    }

    /** Runs another endpoint's handler for the same user; null when that endpoint is not served or refuses. */
    private JsonObject call(String path, String token, Map<String, String> form) {
        BackendServer.Handler h = s.handler(path);
        if (h == null) return null;
        Map<String, String> p = new HashMap<>(form);
        p.put("token", token);
        try {
            JsonObject reply = h.handle(new Req(s, path, p, new HashMap<>()));
            return "1".equals(reply.get("code").getAsString()) ? reply : null;
        } catch (Fail f) {
            return null;
        }
    }

    /** submitter: the phone number or e-mail to answer; content: at most FEEDBACK_MAX characters. */
    private JsonObject submitFeedback(Req r) throws Fail {
        String submitter = r.p("submitter").trim(), content = r.p("content").trim();
        if (content.isEmpty()) throw new Fail("-1", "请填写您的意见或问题");
        if (content.length() > FEEDBACK_MAX) throw new Fail("-1", "内容不能超过" + FEEDBACK_MAX + "字");
        if (!submitter.matches("1\\d{10}") && !submitter.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new Fail("-1", "请输入正确的手机号或邮箱");
        Db.User u = db.userFor(r.p("token"));
        feedback.add(new String[]{u == null ? "" : u.uuid, submitter, content, LocalDateTime.now().toString()});
        BackendServer.log("feedback from " + submitter + ": " + content);
        return ok("提交成功", null);
    }

    /** A partner game known by appId and sdkType (seed "sdkGames") answers its name and icon for the log-in page. */
    private JsonObject checkSdk(Req r) throws Fail {
        for (JsonElement e : db.list("sdkGames")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("appId").getAsString().equals(r.p("appId")) && g.get("sdkType").getAsString().equals(r.p("sdkType"))) {
                JsonObject d = new JsonObject();
                d.add("gameName", g.get("gameName"));
                d.add("gameIconUrl", g.get("gameIconUrl"));
                return ok(d);
            }
        }
        throw new Fail("-1", "该游戏未接入");
    }
}
