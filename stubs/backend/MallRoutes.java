// Part of the stand-in for the app's backend server: the points ("integral") mall:
// classify and goods lists, goods detail, exchange for points (one item, a lottery draw, a cart of items, a custom
// gift), exchange records with their delivery address, vouchers and waybill, the points-goods cart, shipping addresses
// and the daily sign-in. Points are the member's Db.User.integral; goods stock and sales are kept live in the seed's
// "goods" objects ("stock", "exchangeNum"), sign-in days in the seed's "signIns" (user id -> dates, which
// HomeRoutes' sign_show_banner reads), store-goods vouchers in the seed's "merchantVouchers" (which the QR scanner
// writes off). Exchanges made before the start, shipped with their tracking lines, are in the seed ("exchangeRecords").
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class MallRoutes {
    static final int PAGE = 10;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<BackendServer, MallRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer server;
    private final Db db;
    private final Random random = new Random();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, List<Address>> addresses = new HashMap<>(); // user id -> newest first
    private final Map<String, List<CartItem>> carts = new HashMap<>(); // user id -> oldest first
    private final Map<String, Exchange> exchanges = new LinkedHashMap<>(); // oldest first
    private final Map<String, List<String[]>> waybills = new HashMap<>(); // company + "/" + number -> {time, text}
    private int nextId = 100001;

    /** A shipping address. Gson writes it as AddressesListEntity's AddressListBean. */
    static final class Address {
        String addressId, addressName, addressPhoneNum, addressCity, addressDetail, addressDefault = "0";
        boolean isSelect;
    }

    static final class CartItem {
        String uuid, goodsId, standardDetail;
        int count;
    }

    /** One exchange record: goods or a custom gift, its points, address snapshot, shipment and voucher. */
    static final class Exchange {
        String id, userId, goodsId = "", goodsName, goodsImg = "", standardDetail = "", time, remark = "";
        String userName = "", phoneNum = "", address = "", company = "", waybill = "", voucher = "", storeId = "";
        int goodsType, goodsOnline, integral, exNum, sendStatus;
        boolean mustAddress;
    }

    MallRoutes(BackendServer s) {
        server = s;
        db = s.db;
        BY_SERVER.put(s, this);
        JsonObject extras = db.seed.has("mallGoods") ? db.seed.getAsJsonObject("mallGoods") : new JsonObject();
        for (JsonElement e : db.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = str(g, "goodsId");
            if (extras.has(id)) extras.getAsJsonObject(id).entrySet().forEach(x -> g.add(x.getKey(), x.getValue()));
            if (!g.has("exchangeNum")) g.addProperty("exchangeNum", 0);
            goods.put(id, g);
        }
        if (!db.seed.has("signIns")) db.seed.add("signIns", new JsonObject());
        if (db.seed.has("exchangeRecords"))
            for (JsonElement e : db.list("exchangeRecords")) {
                JsonObject o = e.getAsJsonObject(), g = goods.get(str(o, "goodsId"));
                int count = o.get("exNum").getAsInt();
                Exchange x = goodsExchange(db.find("phone", str(o, "ownerPhone")), g, count, str(o, "standardDetail"), "");
                x.time = str(o, "time");
                x.userName = str(o, "userName");
                x.phoneNum = str(o, "phoneNum");
                x.address = str(o, "address");
                x.sendStatus = 1;
                x.company = str(o, "company");
                x.waybill = str(o, "waybill");
                for (JsonElement t : o.getAsJsonArray("track"))
                    waybills.computeIfAbsent(x.company + "/" + x.waybill, k -> new ArrayList<>())
                            .add(0, new String[]{t.getAsJsonArray().get(0).getAsString(), t.getAsJsonArray().get(1).getAsString()});
            }
        // mall lists and goods
        s.route("choice_conf_list", r -> {
            JsonObject d = new JsonObject();
            d.add("sortList", db.list("mallClassify"));
            return ok(d);
        });
        s.route("keyword_list", r -> {
            JsonObject d = new JsonObject();
            d.add("keywordList", db.list("mallKeywords"));
            return ok(d);
        });
        s.route("choice_goods_list", this::goodsList);
        s.route("integral_goods_detail", this::goodsDetail);
        // exchanges
        s.route("integral_exchange_goods", this::exchangeGoods);
        s.route("integral_lottery_goods", this::lottery);
        s.route("custom_convert_integral", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("integral", customIntegral(r.p("amount")));
            return ok(d);
        });
        s.route("custom_exchange_goods", this::customExchange);
        s.route("integral_record_List", this::records);
        s.route("integral_record_info", this::recordInfo);
        s.route("integral_update_address", this::updateAddress);
        s.route("integral_logistics_info", this::logistics);
        s.route("merchant_order_vouchers", this::orderVouchers);
        // points-goods cart
        s.route("query_goods_cart", this::cart);
        s.route("add_goods_cart", this::addToCart);
        s.route("delete_goods_cart", this::deleteFromCart);
        s.route("exchange_goods_cart", this::exchangeCart);
        // shipping addresses
        s.route("query_address_list", r -> {
            JsonObject d = new JsonObject();
            d.add("addressList", server.gson.toJsonTree(addressesOf(r.user())));
            return ok(d);
        });
        s.route("add_address", this::addAddress);
        s.route("edit_address", this::editAddress);
        s.route("delete_address", this::deleteAddress);
        s.route("defalut_address", r -> {
            Address a = address(r.user(), r.p("addressId"));
            makeDefault(r.user(), a);
            return ok("设置成功", null);
        });
        // daily sign-in
        s.route("sign_show_details", this::signDetails);
        s.route("sign_sign_in", this::signIn);
        s.route("sign_push_goods", this::pushGoods);
    }

    /** The mall of a running server, for its operator's side (shipping) as tests play it. */
    public static MallRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    // --- operator side: what the mall's staff do, no app call reaches it ---

    /** Ships an exchange with a courier and waybill number; the first tracking line is the pick-up. */
    public synchronized void ship(String exchangeId, String company, String waybill) {
        Exchange x = exchanges.get(exchangeId);
        if (x == null) throw new IllegalArgumentException("no exchange " + exchangeId);
        x.sendStatus = 1;
        x.company = company;
        x.waybill = waybill;
        track(company, waybill, company + " 已揽件，发往 " + x.address);
    }

    /** Adds a tracking line to a waybill, as the courier reports it. */
    public synchronized void track(String company, String waybill, String text) {
        waybills.computeIfAbsent(company + "/" + waybill, k -> new ArrayList<>())
                .add(0, new String[]{LocalDateTime.now().format(TIME), text});
    }

    /** The exchange ids of a member (by phone), oldest first. */
    public synchronized List<String> exchangesOf(String phone) {
        Db.User u = db.find("phone", phone);
        List<String> out = new ArrayList<>();
        for (Exchange x : exchanges.values()) if (u != null && x.userId.equals(u.uuid)) out.add(x.id);
        return out;
    }

    // --- goods ---

    /** Points asked for one item: the discounted price when the goods shows a discount. */
    private static int price(JsonObject g) {
        return g.get("discountDisplay").getAsInt() == 1 ? g.get("discountIntegral").getAsInt() : g.get("integral").getAsInt();
    }

    /** The discount label the app shows ("8折"), or "" for none, which the app reads as no discount. */
    private static String discountLabel(JsonObject g) {
        if (g.get("discountDisplay").getAsInt() != 1) return "";
        double rate = g.get("discountIntegral").getAsInt() * 10.0 / g.get("integral").getAsInt();
        return (rate == Math.floor(rate) ? String.valueOf((int) rate) : String.format("%.1f", rate)) + "折";
    }

    private JsonObject goodsOf(String id) throws Fail {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail("-1", "商品不存在");
        return g;
    }

    /** h5/goods/<goodsId>.html: the goods' description page (goodsDescUrl), or null for no such goods. */
    String goodsPage(String id) {
        JsonObject g = goods.get(id);
        return g == null ? null : GameRoutes.html(str(g, "goodsName"), "<p>" + GameRoutes.esc(str(g, "goodsDesc")) + "</p>");
    }

    /** The fields a goods list row reads (IntegralSearchResultEntity's GoodsListBean, SignPushGoodsEntity's Data). */
    private JsonObject row(JsonObject g, String jd, String wd) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"goodsId", "goodsName", "goodsDesc", "goodsImg", "integral", "exchangeNum"}) o.add(f, g.get(f));
        o.addProperty("discountDisplay", discountLabel(g));
        o.addProperty("discountIntegral", String.valueOf(g.get("discountIntegral").getAsInt()));
        JsonObject store = store(g);
        o.addProperty("voucherId", store == null ? "" : str(g, "goodsId"));
        o.addProperty("voucherShopRange", store == null ? "" : range(store, jd, wd));
        return o;
    }

    /**
     * labelId: a category of the first classify group ("0" or empty for all); sortId: 11 points up, 12 points down,
     * 13 most exchanged; selectId: 21 within the caller's points, 22 discounted; keyword in name or description.
     */
    private JsonObject goodsList(Req r) throws Fail {
        String label = r.p("labelId"), sort = r.p("sortId"), select = r.p("selectId"), key = r.p("keyword");
        Db.User u = db.userFor(r.p("token"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (!label.isEmpty() && !label.equals("0") && !label.equals(str(g, "labelId"))) continue;
            if (!key.isEmpty() && !str(g, "goodsName").contains(key) && !str(g, "goodsDesc").contains(key)) continue;
            if (select.equals("21") && (u == null || price(g) > u.integral)) continue;
            if (select.equals("22") && discountLabel(g).isEmpty()) continue;
            found.add(g);
        }
        switch (sort) {
            case "11" -> found.sort(Comparator.comparingInt(MallRoutes::price));
            case "12" -> found.sort(Comparator.comparingInt(MallRoutes::price).reversed());
            case "13" -> found.sort(Comparator.comparingInt((JsonObject g) -> g.get("exchangeNum").getAsInt()).reversed());
            default -> { }
        }
        JsonArray list = new JsonArray();
        int page = r.pageNum();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) list.add(row(found.get(i), r.p("jd"), r.p("wd")));
        JsonObject d = new JsonObject();
        d.add("goodsList", list);
        return ok(d);
    }

    /** Stock is shown as the total (sold + left) against the sold count; boughtNum is the caller's own. */
    private JsonObject goodsDetail(Req r) throws Fail {
        JsonObject g = goodsOf(r.p("goodsId")), o = new JsonObject();
        Db.User u = db.userFor(r.p("token"));
        int sold = g.get("exchangeNum").getAsInt();
        o.add("goodsId", g.get("goodsId"));
        o.add("goodsDetName", g.get("goodsName"));
        o.add("goodsDesc", g.get("goodsDesc"));
        o.addProperty("goodsDescUrl", str(g, "goodsDescUrl"));
        JsonArray imgs = g.has("goodsImgs") ? g.getAsJsonArray("goodsImgs") : new JsonArray();
        if (imgs.isEmpty()) imgs.add(g.get("goodsImg"));
        o.add("goodsImgs", imgs);
        o.add("integral", g.get("integral"));
        o.addProperty("discountDisplay", discountLabel(g));
        o.addProperty("discountIntegral", String.valueOf(g.get("discountIntegral").getAsInt()));
        o.addProperty("boughtNum", String.valueOf(u == null ? 0 : bought(u, str(g, "goodsId"))));
        o.addProperty("saledNum", String.valueOf(sold));
        o.addProperty("memberLimit", str(g, "memberLimit"));
        o.addProperty("totalLimit", String.valueOf(sold + g.get("stock").getAsInt()));
        o.add("lottery", g.get("lottery"));
        o.add("mustAddress", g.get("mustAddress"));
        o.add("storeGood", g.get("storeGood"));
        o.addProperty("shareUrl", str(g, "shareUrl"));
        JsonObject store = store(g);
        o.addProperty("voucherId", store == null ? "" : str(g, "goodsId"));
        o.addProperty("voucherShopAddress", store == null ? "" : str(store, "storeAddress"));
        o.addProperty("voucherShopTel", store == null ? "" : str(store, "storeTel"));
        o.addProperty("voucherShopJD", store == null ? "" : str(store, "storeLng"));
        o.addProperty("voucherShopWD", store == null ? "" : str(store, "storeLat"));
        o.add("standard", g.has("standard") ? g.get("standard") : new JsonArray());
        JsonObject d = new JsonObject();
        d.add("goodsInfo", o);
        return ok(d);
    }

    /** How many of a goods the member has exchanged (lottery wins included). */
    private int bought(Db.User u, String goodsId) {
        int n = 0;
        for (Exchange x : exchanges.values()) if (x.userId.equals(u.uuid) && x.goodsId.equals(goodsId)) n += x.exNum;
        return n;
    }

    /** The store a store-pickup goods is collected at (seed "storeId"), or null for shipped goods. */
    private JsonObject store(JsonObject g) {
        if (!g.get("storeGood").getAsBoolean()) return null;
        for (JsonElement e : db.list("stores"))
            if (str(e.getAsJsonObject(), "storeId").equals(str(g, "storeId"))) return e.getAsJsonObject();
        return null;
    }

    /** Distance in km (one decimal) from the caller's longitude/latitude to the store; "" without a position. */
    private static String range(JsonObject store, String jd, String wd) {
        try {
            double lng = Double.parseDouble(jd), lat = Double.parseDouble(wd);
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(store.get("storeLat").getAsDouble());
            double dp = p2 - p1, dl = Math.toRadians(store.get("storeLng").getAsDouble() - lng);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return String.format("%.1f", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The chosen spec uuids ("a@#@b", repeats counted once), one from each of the goods' spec groups, as their names; else "请选择商品规格". */
    private static String specs(JsonObject g, String standard) throws Fail {
        JsonArray groups = g.has("standard") ? g.getAsJsonArray("standard") : new JsonArray();
        List<String> chosen = standard.isEmpty() ? List.of() : List.copyOf(new LinkedHashSet<>(List.of(standard.split("@#@"))));
        if (chosen.size() != groups.size()) throw new Fail("-1", "请选择商品规格");
        StringBuilder names = new StringBuilder();
        for (JsonElement ge : groups) {
            String name = null;
            for (JsonElement ie : ge.getAsJsonObject().getAsJsonArray("item"))
                if (chosen.contains(str(ie.getAsJsonObject(), "uuid"))) name = str(ie.getAsJsonObject(), "name");
            if (name == null) throw new Fail("-1", "请选择商品规格");
            names.append(names.length() == 0 ? "" : " ").append(str(ge.getAsJsonObject(), "name")).append(":").append(name);
        }
        return names.toString();
    }

    // --- exchanges ---

    /** The refusals every exchange of count items goes through, in the app's order: stock, member limit. */
    private void checkGoods(Db.User u, JsonObject g, int count) throws Fail {
        if (count < 1) throw new Fail("-1", "兑换数量错误");
        if (g.get("stock").getAsInt() < count) throw new Fail("-1", str(g, "goodsName") + "已兑完");
        String limit = str(g, "memberLimit");
        if (!limit.isEmpty() && bought(u, str(g, "goodsId")) + count > Integer.parseInt(limit))
            throw new Fail("-1", str(g, "goodsName") + "个人兑换已达上限");
    }

    private static void checkPoints(Db.User u, int points) throws Fail {
        if (u.integral < points) throw new Fail("-1", "奇豆不足");
    }

    /** Takes the points and stock and writes the record; a store goods gets its pickup voucher. */
    private Exchange record(Db.User u, JsonObject g, int count, String specNames, Address to, String remark) {
        int points = price(g) * count;
        u.integral -= points;
        g.addProperty("stock", g.get("stock").getAsInt() - count);
        g.addProperty("exchangeNum", g.get("exchangeNum").getAsInt() + count);
        Exchange x = goodsExchange(u, g, count, specNames, remark);
        if (to != null) shipTo(x, to);
        JsonObject store = store(g);
        if (store != null) {
            x.storeId = str(store, "storeId");
            x.voucher = "V" + x.id;
            JsonObject v = new JsonObject();
            v.addProperty("qrCode", x.voucher);
            v.addProperty("voucherName", str(g, "goodsName"));
            v.addProperty("couCode", Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase());
            v.addProperty("expireTime", LocalDate.now().plusDays(30).toString());
            v.addProperty("ownerPhone", u.phoneNum);
            v.addProperty("storeId", x.storeId);
            v.addProperty("orderId", x.id);
            db.list("merchantVouchers").add(v);
        }
        return x;
    }

    private Exchange goodsExchange(Db.User u, JsonObject g, int count, String specNames, String remark) {
        Exchange x = newExchange(u, str(g, "goodsName"), price(g) * count, count, remark);
        x.goodsId = str(g, "goodsId");
        x.goodsImg = str(g, "goodsImg");
        x.standardDetail = specNames;
        x.mustAddress = g.get("mustAddress").getAsBoolean();
        x.goodsOnline = 1;
        x.goodsType = x.mustAddress ? 1 : 0;
        return x;
    }

    private Exchange newExchange(Db.User u, String name, int points, int count, String remark) {
        Exchange x = new Exchange();
        x.id = "E" + nextId++;
        x.userId = u.uuid;
        x.goodsName = name;
        x.integral = points;
        x.exNum = count;
        x.remark = remark;
        x.time = LocalDateTime.now().format(TIME);
        exchanges.put(x.id, x);
        return x;
    }

    private static void shipTo(Exchange x, Address a) {
        x.userName = a.addressName;
        x.phoneNum = a.addressPhoneNum;
        x.address = a.addressCity + a.addressDetail;
    }

    /** The address the member picked, required for goods that are shipped. */
    private Address shippingAddress(Db.User u, String addressId, boolean required) throws Fail {
        if (addressId.isEmpty()) {
            if (required) throw new Fail("-1", "请选择收货地址");
            return null;
        }
        return address(u, addressId);
    }

    private static JsonObject exchangeId(Exchange x) {
        JsonObject d = new JsonObject();
        d.addProperty("exchangeId", x.id);
        return d;
    }

    private JsonObject exchangeGoods(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject g = goodsOf(r.p("goodsId"));
        if (g.get("lottery").getAsBoolean()) throw new Fail("-1", "该商品仅可抽奖");
        int count = count(r.p("exNum"));
        String specNames = specs(g, r.p("standard"));
        Address to = shippingAddress(u, r.p("addressId"), g.get("mustAddress").getAsBoolean());
        checkGoods(u, g, count);
        checkPoints(u, price(g) * count);
        return ok("兑换成功", exchangeId(record(u, g, count, specNames, to, r.p("userRemark"))));
    }

    /** One draw costs the price whatever comes of it; a win (seed "winRate") takes one of the stock. */
    private JsonObject lottery(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject g = goodsOf(r.p("goodsId"));
        if (!g.get("lottery").getAsBoolean()) throw new Fail("-1", "该商品不参与抽奖");
        String specNames = specs(g, r.p("standard"));
        checkGoods(u, g, 1);
        checkPoints(u, price(g));
        double rate = g.has("winRate") ? g.get("winRate").getAsDouble() : 0.5;
        if (random.nextDouble() >= rate) {
            u.integral -= price(g);
            throw new Fail("102", "很遗憾，未中奖");
        }
        return ok("恭喜中奖", exchangeId(record(u, g, 1, specNames, null, "")));
    }

    /** Points for a custom gift's price in yuan (seed "customGift".integralPerYuan), rounded up. */
    private int customIntegral(String amount) throws Fail {
        double yuan;
        try {
            yuan = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            throw new Fail("-1", "请输入价格");
        }
        if (!(yuan > 0)) throw new Fail("-1", "请输入价格");
        return (int) Math.ceil(yuan * db.seed.getAsJsonObject("customGift").get("integralPerYuan").getAsDouble() - 1e-9);
    }

    private JsonObject customExchange(Req r) throws Fail {
        Db.User u = r.user();
        int points = customIntegral(r.p("amount"));
        if (!String.valueOf(points).equals(r.p("integral"))) throw new Fail("-1", "价格已变动，请重新确认");
        if (r.p("customGoodsUrl").isEmpty()) throw new Fail("-1", "请选择定制商品");
        Address to = shippingAddress(u, r.p("addressId"), true);
        checkPoints(u, points);
        u.integral -= points;
        String name = r.p("customGoodsName").isEmpty() ? "定制礼品" : r.p("customGoodsName");
        Exchange x = newExchange(u, name, points, 1, r.p("userRemark"));
        x.goodsImg = str(db.seed.getAsJsonObject("customGift"), "goodsImg");
        x.standardDetail = r.p("customGoodsUrl");
        x.goodsType = 2;
        x.goodsOnline = 2;
        x.mustAddress = true;
        shipTo(x, to);
        return ok("兑换成功", exchangeId(x));
    }

    private Exchange own(Req r, String exchangeId) throws Fail {
        Db.User u = r.user();
        Exchange x = exchanges.get(exchangeId);
        if (x == null || !x.userId.equals(u.uuid)) throw new Fail("-1", "兑换记录不存在");
        return x;
    }

    /** The member's records, newest first, PAGE a page. */
    private JsonObject records(Req r) throws Fail {
        Db.User u = r.user();
        List<Exchange> mine = new ArrayList<>();
        for (Exchange x : exchanges.values()) if (x.userId.equals(u.uuid)) mine.add(0, x);
        JsonArray list = new JsonArray();
        int page = r.pageNum();
        for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++) {
            Exchange x = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("exchangeId", x.id);
            o.addProperty("exchangeTime", x.time);
            o.addProperty("goodsImg", x.goodsImg);
            o.addProperty("goodsName", x.goodsName);
            o.addProperty("integral", x.integral);
            o.addProperty("sendStatus", x.sendStatus);
            o.addProperty("standardDetail", x.standardDetail);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("recordList", list);
        return ok(d);
    }

    private JsonObject recordInfo(Req r) throws Fail {
        Exchange x = own(r, r.p("exchangeId"));
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", x.goodsId);
        o.addProperty("goodsName", x.goodsName);
        o.addProperty("goodsImg", x.goodsImg);
        o.addProperty("goodsType", x.goodsType);
        o.addProperty("goodsOnline", x.goodsOnline);
        o.addProperty("integral", x.integral);
        o.addProperty("exNum", x.exNum);
        o.addProperty("exchangeTime", x.time);
        o.addProperty("sendStatus", x.sendStatus);
        o.addProperty("standardDetail", x.standardDetail);
        o.addProperty("userName", x.userName);
        o.addProperty("phoneNum", x.phoneNum);
        o.addProperty("address", x.address);
        o.addProperty("userRemark", x.remark);
        o.addProperty("logisticsCompany", x.company);
        o.addProperty("logisticsNo", x.waybill);
        o.addProperty("mercVoucher", x.voucher);
        o.addProperty("mustAddress", x.mustAddress);
        JsonObject store = null;
        for (JsonElement e : db.list("stores")) if (str(e.getAsJsonObject(), "storeId").equals(x.storeId)) store = e.getAsJsonObject();
        o.addProperty("voucherShopAddress", store == null ? "" : str(store, "storeAddress"));
        o.addProperty("voucherShopJD", store == null ? "" : str(store, "storeLng"));
        o.addProperty("voucherShopWD", store == null ? "" : str(store, "storeLat"));
        JsonObject d = new JsonObject();
        d.add("recordInfo", o);
        return ok(d);
    }

    /** Gives (or changes) the delivery address of an exchange that has not been shipped. */
    private JsonObject updateAddress(Req r) throws Fail {
        Exchange x = own(r, r.p("exchangeId"));
        if (x.sendStatus != 0) throw new Fail("-1", "商品已发货，不能修改地址");
        shipTo(x, address(r.user(), r.p("addressId")));
        return ok("地址已提交", null);
    }

    /** The tracking lines of a waybill, newest first, in the courier service's own body (showapi_res_body). */
    private JsonObject logistics(Req r) throws Fail {
        List<String[]> lines = waybills.get(r.p("com") + "/" + r.p("wlNo"));
        if (lines == null) throw new Fail("-1", "暂无物流信息");
        JsonArray data = new JsonArray();
        for (String[] l : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("time", l[0]);
            o.addProperty("context", l[1]);
            data.add(o);
        }
        JsonObject body = new JsonObject(), info = new JsonObject(), d = new JsonObject();
        body.addProperty("mailNo", r.p("wlNo"));
        body.addProperty("expTextName", r.p("com"));
        body.addProperty("statusDesc", lines.get(0)[1]);
        body.addProperty("tel", "");
        body.add("data", data);
        info.add("showapi_res_body", body);
        d.add("info", info);
        return ok(d);
    }

    /** The pickup vouchers of the member's exchange (CouponDetailEntity: status 2 usable, 3 used, 0 expired). */
    private JsonObject orderVouchers(Req r) throws Fail {
        Exchange x = own(r, r.p("orderId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : db.list("merchantVouchers")) {
            JsonObject v = e.getAsJsonObject(), o = new JsonObject();
            if (!x.id.equals(str(v, "orderId"))) continue;
            for (String f : new String[]{"voucherName", "expireTime", "couCode", "qrCode"}) o.addProperty(f, str(v, f));
            o.addProperty("status", v.has("usedTime") ? 3 : LocalDate.parse(str(v, "expireTime")).isBefore(LocalDate.now()) ? 0 : 2);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("vouchers", list);
        return ok(d);
    }

    // --- points-goods cart ---

    private List<CartItem> cartOf(Db.User u) {
        return carts.computeIfAbsent(u.uuid, k -> new ArrayList<>());
    }

    private JsonObject cart(Req r) throws Fail {
        JsonArray out = new JsonArray();
        for (CartItem c : cartOf(r.user())) {
            JsonObject g = goods.get(c.goodsId), o = new JsonObject();
            o.addProperty("uuid", c.uuid);
            o.addProperty("goodsId", c.goodsId);
            o.addProperty("goodsName", str(g, "goodsName"));
            o.addProperty("goodsImg", str(g, "goodsImg"));
            o.addProperty("integral", String.valueOf(g.get("integral").getAsInt()));
            o.addProperty("discountDisplay", discountLabel(g));
            o.addProperty("discountIntegral", String.valueOf(g.get("discountIntegral").getAsInt()));
            o.addProperty("exCartNum", c.count);
            o.addProperty("standardDetail", c.standardDetail);
            o.add("mustAddress", g.get("mustAddress"));
            o.add("isStoreGood", g.get("storeGood"));
            out.add(o);
        }
        return ok(out);
    }

    /** The same goods with the same specs adds to its line. Lottery goods are drawn, not carted. */
    private JsonObject addToCart(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject g = goodsOf(r.p("goodsId"));
        if (g.get("lottery").getAsBoolean()) throw new Fail("-1", "抽奖商品不能加入购物车");
        int count = count(r.p("exNum"));
        String specNames = specs(g, r.p("standard"));
        CartItem line = null;
        for (CartItem c : cartOf(u)) if (c.goodsId.equals(r.p("goodsId")) && c.standardDetail.equals(specNames)) line = c;
        checkGoods(u, g, count + (line == null ? 0 : line.count));
        if (line == null) {
            line = new CartItem();
            line.uuid = "C" + nextId++;
            line.goodsId = r.p("goodsId");
            line.standardDetail = specNames;
            cartOf(u).add(line);
        }
        line.count += count;
        return ok("已加入购物车", null);
    }

    /** The member's cart lines named in uuids ("a|b|", or one uuid); an unknown one refuses the lot. */
    private List<CartItem> lines(Db.User u, String uuids) throws Fail {
        List<CartItem> out = new ArrayList<>();
        for (String id : uuids.split("\\|")) {
            if (id.isEmpty()) continue;
            CartItem found = null;
            for (CartItem c : cartOf(u)) if (c.uuid.equals(id)) found = c;
            if (found == null) throw new Fail("-1", "购物车中没有该商品");
            out.add(found);
        }
        if (out.isEmpty()) throw new Fail("-1", "请选择要兑换的商品");
        return out;
    }

    private JsonObject deleteFromCart(Req r) throws Fail {
        Db.User u = r.user();
        cartOf(u).removeAll(lines(u, r.p("uuids")));
        return ok("删除成功", null);
    }

    /** All or nothing: each line that can't be had is named in data[].faultDesc with code 102; then the points. */
    private JsonObject exchangeCart(Req r) throws Fail {
        Db.User u = r.user();
        List<CartItem> picked = lines(u, r.p("uuids"));
        boolean shipped = false;
        int points = 0;
        JsonArray faults = new JsonArray();
        for (CartItem c : picked) {
            JsonObject g = goods.get(c.goodsId);
            shipped |= g.get("mustAddress").getAsBoolean();
            points += price(g) * c.count;
            try {
                checkGoods(u, g, c.count);
            } catch (Fail f) {
                JsonObject o = new JsonObject();
                o.addProperty("faultDesc", f.getMessage());
                faults.add(o);
            }
        }
        if (!faults.isEmpty()) return BackendServer.reply("102", faults.get(0).getAsJsonObject().get("faultDesc").getAsString(), faults);
        Address to = shippingAddress(u, r.p("addressId"), shipped);
        checkPoints(u, points);
        for (CartItem c : picked) {
            JsonObject g = goods.get(c.goodsId);
            record(u, g, c.count, c.standardDetail, g.get("mustAddress").getAsBoolean() ? to : null, r.p("userRemark"));
        }
        cartOf(u).removeAll(picked);
        return ok("兑换成功", new JsonArray());
    }

    // --- shipping addresses ---

    private List<Address> addressesOf(Db.User u) {
        List<Address> list = addresses.computeIfAbsent(u.uuid, k -> new ArrayList<>());
        list.sort(Comparator.comparing((Address a) -> !a.addressDefault.equals("1"))); // stable: default, then newest
        return list;
    }

    private Address address(Db.User u, String id) throws Fail {
        for (Address a : addressesOf(u)) if (a.addressId.equals(id)) return a;
        throw new Fail("-1", "收货地址不存在");
    }

    private void makeDefault(Db.User u, Address a) {
        for (Address other : addressesOf(u)) other.addressDefault = "0";
        a.addressDefault = "1";
    }

    /** Fills an address from the form; name, an 11-digit mobile number, city and street are required. */
    private static void fill(Address a, Req r) throws Fail {
        if (r.p("addressName").trim().isEmpty()) throw new Fail("-1", "请填写收货人");
        if (!r.p("addressPhoneNum").matches("1\\d{10}")) throw new Fail("-1", "请填写正确的手机号");
        if (r.p("addressCity").trim().isEmpty()) throw new Fail("-1", "请选择所在地区");
        if (r.p("addressDetail").trim().isEmpty()) throw new Fail("-1", "请填写详细地址");
        a.addressName = r.p("addressName").trim();
        a.addressPhoneNum = r.p("addressPhoneNum");
        a.addressCity = r.p("addressCity").trim();
        a.addressDetail = r.p("addressDetail").trim();
    }

    /** A member's first address is the default whatever the form says. */
    private JsonObject addAddress(Req r) throws Fail {
        Db.User u = r.user();
        Address a = new Address();
        fill(a, r);
        a.addressId = "A" + nextId++;
        List<Address> list = addressesOf(u);
        list.add(0, a);
        if (list.size() == 1 || r.p("addressDefault").equals("1")) makeDefault(u, a);
        JsonObject d = new JsonObject();
        d.addProperty("addressId", a.addressId);
        return ok("添加成功", d);
    }

    private JsonObject editAddress(Req r) throws Fail {
        Db.User u = r.user();
        Address a = address(u, r.p("addressId"));
        fill(a, r);
        if (r.p("addressDefault").equals("1")) makeDefault(u, a);
        else a.addressDefault = "0";
        return ok("修改成功", null);
    }

    /** Deleting the default makes the newest of the others the default, so a member with addresses keeps one. */
    private JsonObject deleteAddress(Req r) throws Fail {
        Db.User u = r.user();
        Address a = address(u, r.p("addressId"));
        List<Address> list = addressesOf(u);
        list.remove(a);
        if (a.addressDefault.equals("1") && !list.isEmpty()) {
            Address newest = list.get(0);
            for (Address o : list) if (Integer.parseInt(o.addressId.substring(1)) > Integer.parseInt(newest.addressId.substring(1))) newest = o;
            makeDefault(u, newest);
        }
        return ok("删除成功", null);
    }

    // --- daily sign-in (seed "signRewards": a daily reward and bonuses on days of a 7-day run) ---

    private JsonArray signDays(Db.User u) {
        JsonObject all = db.seed.getAsJsonObject("signIns");
        if (!all.has(u.uuid)) all.add(u.uuid, new JsonArray());
        return all.getAsJsonArray(u.uuid);
    }

    private static boolean signedOn(JsonArray days, LocalDate d) {
        for (JsonElement e : days) if (e.getAsString().equals(d.toString())) return true;
        return false;
    }

    /** The run of consecutive days signed ending on day. */
    private static int run(JsonArray days, LocalDate day) {
        int n = 0;
        for (LocalDate d = day; signedOn(days, d); d = d.minusDays(1)) n++;
        return n;
    }

    /** Points for the n-th day of a run: the daily reward plus the bonus of that day of the 7-day cycle. */
    private int reward(int n) {
        JsonObject rules = db.seed.getAsJsonObject("signRewards");
        int points = rules.get("daily").getAsInt(), cycleDay = (n - 1) % 7 + 1;
        for (JsonElement e : rules.getAsJsonArray("streaks"))
            if (e.getAsJsonObject().get("days").getAsInt() == cycleDay) points += e.getAsJsonObject().get("reward").getAsInt();
        return points;
    }

    /** This week (Monday to Sunday): days signed, today, and the days ahead that would bring a bonus if signed on. */
    private JsonObject signDetails(Req r) throws Fail {
        Db.User u = r.user();
        JsonArray days = signDays(u);
        LocalDate today = LocalDate.now();
        boolean signedToday = signedOn(days, today);
        int run = signedToday ? run(days, today) : run(days, today.minusDays(1));
        int daily = db.seed.getAsJsonObject("signRewards").get("daily").getAsInt();
        JsonArray display = new JsonArray();
        for (LocalDate d = today.minusDays(today.getDayOfWeek().getValue() - 1), end = d.plusDays(7); d.isBefore(end); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d.getMonthValue() + "." + d.getDayOfMonth());
            o.addProperty("signed", signedOn(days, d));
            o.addProperty("today", d.equals(today));
            int nth = run + (int) (d.toEpochDay() - today.toEpochDay()) + (signedToday ? 0 : 1);
            o.addProperty("reward", !d.isBefore(today) && nth > 0 && reward(nth) > daily);
            o.addProperty("eDay", d.equals(today) ? (signedToday ? "今日已签到，获得" + reward(run) + "奇豆" : "今日签到可得" + reward(run + 1) + "奇豆") : "");
            display.add(o);
        }
        JsonArray rewardAll = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("days", "每日签到");
        first.addProperty("reward", daily + "奇豆");
        rewardAll.add(first);
        for (JsonElement e : db.seed.getAsJsonObject("signRewards").getAsJsonArray("streaks")) {
            JsonObject o = new JsonObject();
            o.addProperty("days", "连续签到" + e.getAsJsonObject().get("days").getAsInt() + "天");
            o.addProperty("reward", "额外" + e.getAsJsonObject().get("reward").getAsInt() + "奇豆");
            rewardAll.add(o);
        }
        JsonObject sign = new JsonObject(), adv = new JsonObject(), d = new JsonObject();
        sign.add("signDisplay", display);
        sign.addProperty("continuous", run);
        sign.add("rewardAll", rewardAll);
        adv.add("initialList", db.list("signBanners"));
        d.add("dataSign", sign);
        d.add("dataAdv", adv);
        return ok(d);
    }

    /** Once a day; the points go to the member at once. */
    private JsonObject signIn(Req r) throws Fail {
        Db.User u = r.user();
        JsonArray days = signDays(u);
        LocalDate today = LocalDate.now();
        if (signedOn(days, today)) throw new Fail("-1", "今天已经签到过了，明天再来吧");
        days.add(today.toString());
        int points = reward(run(days, today));
        u.integral += points;
        return ok("签到成功，获得" + points + "奇豆", null);
    }

    /** Goods to exchange the points for: those in stock and not drawn by lottery, cheapest first, at most 6. */
    private JsonObject pushGoods(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods.values()) if (g.get("stock").getAsInt() > 0 && !g.get("lottery").getAsBoolean()) found.add(g);
        found.sort(Comparator.comparingInt(MallRoutes::price));
        JsonArray out = new JsonArray();
        for (JsonObject g : found.subList(0, Math.min(6, found.size()))) out.add(row(g, "", ""));
        return ok(out);
    }

    // --- helpers ---

    private static int count(String exNum) throws Fail {
        try {
            return Integer.parseInt(exNum.isEmpty() ? "1" : exNum);
        } catch (NumberFormatException e) {
            throw new Fail("-1", "兑换数量错误");
        }
    }
}
