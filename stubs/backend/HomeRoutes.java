// Part of the stand-in for the app's backend server: the main screen's calls:
// the home feed (initial_data_new, integral_home_index, sign_show_banner; its goods list is MallRoutes'
// choice_goods_list), the update check, the home pop-up coupons, and search (hot_search, search by keyType,
// query_store_one).
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeRoutes {
    static final int PAGE = 10;

    private final Db db;
    /** city -> search key -> times searched; hot_search ranks by it. */
    private final Map<String, Map<String, Integer>> searched = new HashMap<>();
    /** Users who were already shown the home pop-up coupons. */
    private final Set<String> popupShown = new HashSet<>();

    HomeRoutes(BackendServer s) {
        db = s.db;
        s.route("initial_data_new", this::homeData);
        s.route("integral_home_index", r -> {
            JsonObject d = new JsonObject();
            d.add("initialList", db.list("integralHomeBanners"));
            return ok(d);
        });
        s.route("sign_show_banner", this::signBanner);
        s.route("check_version", this::checkVersion);
        s.route("homeindex_popup_coupon", this::popupCoupons);
        s.route("hot_search", this::hotSearch);
        s.route("search", this::search);
        s.route("query_store_one", r -> {
            JsonObject store = byId("stores", "storeId", r.p("storeId"));
            if (store == null) throw new Fail("-1", "门店不存在");
            return ok(storeWithPackages(store));
        });
    }

    // --- home feed ---

    /**
     * Banners of the seed's "homeBanners" list, each pointing at an activity (shown only in the activity's city) or
     * a news item; type 1 carousel, 2 ad grid, 3 hot activities, 4 news banner, 5 news list. Plus the ad banners and
     * the category grid.
     */
    private JsonObject homeData(Req r) throws Fail {
        String city = r.p("cityName");
        if (city.isEmpty()) throw new Fail("-1", "请选择城市");
        JsonArray top = new JsonArray();
        for (JsonElement e : db.list("homeBanners")) {
            JsonObject b = e.getAsJsonObject(), o = new JsonObject();
            if (b.has("activityId")) {
                JsonObject a = byId("activities", "activityId", b.get("activityId").getAsString());
                if (a == null || !city.equals(str(a, "cityName"))) continue;
                o.addProperty("uuid", str(a, "activityId"));
                o.addProperty("title", str(a, "activityTitle"));
                o.addProperty("contentType", "1");
                o.addProperty("htmlUrl", str(a, "htmlUrl"));
                o.addProperty("imageUrl", str(a, "activityImgUrl"));
            } else {
                JsonObject n = byId("news", "newsId", b.get("newsId").getAsString());
                if (n == null) continue;
                o.addProperty("uuid", str(n, "newsId"));
                o.addProperty("title", str(n, "newsTitle"));
                o.addProperty("contentType", "2");
                o.addProperty("htmlUrl", "");
                o.addProperty("imageUrl", str(n, "newsImageUrl"));
            }
            o.addProperty("type", b.get("type").getAsString());
            top.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("homeTopBanner", top);
        d.add("homeAdBanner", db.list("homeAdBanners"));
        d.add("homeCategory", db.list("homeCategories"));
        return ok(d);
    }

    /** The user's run of daily sign-ins (MallRoutes' sign_sign_in keeps them under the seed's "signIns", user id -> dates). */
    private JsonObject signBanner(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject all = db.seed.has("signIns") ? db.seed.getAsJsonObject("signIns") : new JsonObject();
        Set<String> days = new HashSet<>();
        if (all.has(u.uuid)) for (JsonElement e : all.getAsJsonArray(u.uuid)) days.add(e.getAsString());
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today.toString());
        int run = 0;
        for (LocalDate d = signed ? today : today.minusDays(1); days.contains(d.toString()); d = d.minusDays(1)) run++;
        JsonObject d = new JsonObject();
        d.addProperty("continuous", run);
        d.addProperty("signed", signed);
        return ok(d);
    }

    /** The latest version code: the setting qgy.latestVersion, else the seed's (the app's own). */
    static int latestVersion(Db db) {
        return Integer.getInteger("qgy.latestVersion", db.seed.getAsJsonObject("appVersion").get("versionCode").getAsInt());
    }

    /**
     * "3001" when the app's version code is the latest; else the latest, forced when below the lowest still served.
     * A latest other than the seed's goes by its code as its name.
     */
    private JsonObject checkVersion(Req r) throws Fail {
        JsonObject v = db.seed.getAsJsonObject("appVersion");
        int mine, latest = latestVersion(db);
        try {
            mine = Integer.parseInt(r.p("version"));
        } catch (NumberFormatException e) {
            throw new Fail("-1", "版本号错误");
        }
        if (mine >= latest) throw new Fail("3001", "已是最新版本");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"version", "versionUrl", "versionDesc", "updateDesc"}) d.add(f, v.get(f));
        if (latest != v.get("versionCode").getAsInt()) {
            d.addProperty("version", String.valueOf(latest));
            d.addProperty("versionDesc", "版本 " + latest);
        }
        d.addProperty("enforceFlag", mine < v.get("minVersionCode").getAsInt() ? "1" : "0");
        return ok(d);
    }

    /** The seed's pop-up coupons, handed to each signed-in user once. */
    private JsonObject popupCoupons(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject d = new JsonObject();
        d.add("voucherList", popupShown.add(u.uuid) ? db.list("popupCoupons") : new JsonArray());
        return ok(d);
    }

    // --- search ---

    /** The city's most searched keys, then the seed's words for the rest, at most 8. */
    private JsonObject hotSearch(Req r) {
        Map<String, Integer> counts = searched.getOrDefault(r.p("cityName"), new HashMap<>());
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((a, b) -> counts.get(b) - counts.get(a));
        for (JsonElement e : db.list("hotSearchWords")) if (!keys.contains(e.getAsString())) keys.add(e.getAsString());
        JsonArray out = new JsonArray();
        for (String k : keys.subList(0, Math.min(8, keys.size()))) out.add(k);
        return ok(out);
    }

    /** keyType store / packages / activity / news / game: matches in the request's city first, the rest after. */
    private JsonObject search(Req r) throws Fail {
        String key = r.p("key").trim(), city = r.p("cityName"), type = r.p("keyType");
        if (key.isEmpty()) throw new Fail("-1", "请输入搜索内容");
        searched.computeIfAbsent(city, c -> new HashMap<>()).merge(key, 1, Integer::sum);
        List<JsonObject> here = new ArrayList<>(), other = new ArrayList<>();
        JsonObject d = new JsonObject();
        switch (type) {
            case "store" -> {
                for (JsonElement e : db.list("stores")) {
                    JsonObject s = e.getAsJsonObject();
                    if (matches(s, key, "storeFullName", "storeShortName", "storeAnotherName", "storeAddress"))
                        (city.equals(str(s, "cityName")) ? here : other).add(storeWithPackages(s));
                }
                paged(d, "currentStore", "otherStore", here, other, r.p("pageNum"));
            }
            case "packages" -> {
                for (JsonElement e : db.list("packages")) {
                    JsonObject p = e.getAsJsonObject(), s = byId("stores", "storeId", str(p, "storeId"));
                    if (matches(p, key, "packagesName", "packagesDesc") || s != null && matches(s, key, "storeFullName"))
                        (s != null && city.equals(str(s, "cityName")) ? here : other).add(p);
                }
                paged(d, "currentPackages", "otherPackages", here, other, r.p("pageNum"));
            }
            case "activity" -> {
                for (JsonElement e : db.list("activities")) {
                    JsonObject a = e.getAsJsonObject();
                    if (matches(a, key, "activityTitle", "activityDesc"))
                        (city.equals(str(a, "cityName")) ? here : other).add(a);
                }
                paged(d, "currentActivitiy", "othserActivitiy", here, other, r.p("pageNum"));
            }
            case "news" -> {
                for (JsonElement e : db.list("news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (matches(n, key, "newsTitle", "newsDesc")) here.add(n);
                }
                paged(d, "newsList", null, here, other, r.p("pageNum"));
            }
            case "game" -> {
                JsonArray games = new JsonArray();
                for (JsonElement e : db.list("games"))
                    if (matches(e.getAsJsonObject(), key, "gameName", "gameDesc")) games.add(e);
                d.add("gameList", games);
            }
            default -> throw new Fail("-1", "搜索类型错误");
        }
        return ok(d);
    }

    /** The current list a page at a time (pageNum, totalPage), the other list whole on the first page only. */
    private static void paged(JsonObject d, String current, String others, List<JsonObject> here, List<JsonObject> other,
                              String pageNum) {
        d.add(current, page(here, pageNum));
        if (others != null) d.add(others, pageNumber(pageNum) == 1 ? page(other, "0") : new JsonArray());
        d.addProperty("pageNum", pageNumber(pageNum));
        d.addProperty("totalPage", (here.size() + PAGE - 1) / PAGE);
    }

    /** Page pageNum (from 1) of PAGE items; "0" is all of them, and a page past the end is empty. */
    private static JsonArray page(List<JsonObject> all, String pageNum) {
        JsonArray out = new JsonArray();
        if ("0".equals(pageNum)) {
            all.forEach(out::add);
            return out;
        }
        int p = pageNumber(pageNum);
        for (int i = Math.max(0, (p - 1) * PAGE); i < Math.min(all.size(), p * PAGE); i++) out.add(all.get(i));
        return out;
    }

    private static int pageNumber(String pageNum) {
        try {
            return Integer.parseInt(pageNum);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JsonObject storeWithPackages(JsonObject store) {
        JsonObject o = store.deepCopy();
        JsonArray packages = new JsonArray();
        for (JsonElement e : db.list("packages"))
            if (str(e.getAsJsonObject(), "storeId").equals(str(store, "storeId"))) packages.add(e);
        o.add("packages", packages);
        return o;
    }

    private static boolean matches(JsonObject o, String key, String... fields) {
        for (String f : fields) if (str(o, f).contains(key)) return true;
        return false;
    }

    private JsonObject byId(String list, String field, String id) {
        for (JsonElement e : db.list(list)) if (str(e.getAsJsonObject(), field).equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
