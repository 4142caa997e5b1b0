// Part of the stand-in for the app's backend server: stores and packages (hot_top_new,
// quick_buy, query_store, query_packages_1, coin_store_card), the package cash cart (unsigned JSON calls), and
// orders, payment and refunds (commit_order_new, query_order, query_order_one, cancel_order, wxpay_unifiedorder,
// get_alipay_url, application_refund, query_back_order(_details), merchant_order_all_vouchers) and the vending machine
// (vending_order_detail, vending_pay_order). Stock, sales, orders, carts and points change for real.
// An order stays unpaid until the payment service reports it paid: alipay_notify / wxpay_notify stand for the
// notifications Alipay's and WeChat's servers send (a test, acting as the payment service, calls them), and
// refund_notify for the payment service confirming a refund. Unpaid orders expire after ORDER_LIFE. Orders paid
// before the start are in the seed ("paidOrders"); they get their codes as any paid order does.
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every order, order detail, cart, stock count, limited-package purchase and vending order
 * in memory maps, filled first from the seed and then changed by the handlers the constructor
 * registers. A detail's id is its order id plus "-n", and orderOf splits it at the last dash to
 * find the owning order. commit reserves stock, the limited allowance and any coupon, and leaves
 * the order UNPAID. expire runs before commit, order listing and owner lookups, and gives back
 * what unpaid orders older than ORDER_LIFE reserved. A payment notification then calls settle and
 * markPaid, which hand out codes. A refund or storing coins moves a detail on, and closeIfDone
 * marks the order COMPLETE once no detail is usable or still being refunded.
 */
final class OrderRoutes {
    static final int PAGE = 10;
    static final long ORDER_LIFE = 30 * 60 * 1000L;
    /** Order status codes as constant/OrderStatus has them; a cancelled or expired order is kept as CANCELLED. */
    static final String UNPAID = "1", PAID = "2", COMPLETE = "3", CANCELLED = "-1";
    /** orderDetailsStatus values the order adapters branch on. */
    static final int D_UNPAID = 0, D_REFUNDED = 2, D_USABLE = 3, D_REFUNDING = 6, D_COINS_STORED = 8;

    static final class Detail {
        String id, packagesId, storeId, name, smallUrl, code = "", qrKey = "";
        double price;
        int count, gameCurrency, status = D_UNPAID;
        // refund
        String backOrderId, reason, applyTime, backTime;
        int refundStatus; // 1 requested, 2 refunded
    }

    static final class Order {
        String id, user, createTime, status = UNPAID, tradeNo = "", payType = "", prepayId, alipayFee;
        long created;
        double total;
        JsonObject coupon; // the user's coupon taken on the order (CardRoutes), or null
        int giveCoins; // a coin coupon's coins
        final List<Detail> details = new ArrayList<>();
    }

    static final class CartLine {
        String id, packagesId;
        int count;
    }

    static final class Vending {
        String orderId, goodsName, time, paidBy;
        int point;
    }

    private final BackendServer s;
    private final Db db;
    private final CardRoutes cards;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Detail> details = new HashMap<>();
    private final Map<String, List<CartLine>> carts = new HashMap<>(); // user uuid -> lines
    private final Map<String, Integer> stock = new HashMap<>(); // packagesId -> units left
    private final Map<String, Integer> bought = new HashMap<>(); // uuid/packagesId -> units bought (limited packages)
    private final Map<String, Vending> vending = new LinkedHashMap<>();
    private int nextId = 1;

    OrderRoutes(BackendServer s, CardRoutes cards) {
        this.s = s;
        this.cards = cards;
        db = s.db;
        if (db.seed.has("packageStock"))
            db.seed.getAsJsonObject("packageStock").entrySet().forEach(e -> stock.put(e.getKey(), e.getValue().getAsInt()));
        if (db.seed.has("vendingOrders"))
            for (JsonElement e : db.list("vendingOrders")) {
                JsonObject o = e.getAsJsonObject();
                Vending v = new Vending();
                v.orderId = str(o, "orderId");
                v.goodsName = str(o, "goodsName");
                v.point = o.get("point").getAsInt();
                v.time = str(o, "time");
                vending.put(v.orderId, v);
            }
        if (db.seed.has("paidOrders"))
            for (JsonElement e : db.list("paidOrders")) {
                JsonObject seed = e.getAsJsonObject();
                Order o = new Order();
                o.id = str(seed, "orderId");
                o.user = db.find("phone", str(seed, "ownerPhone")).uuid;
                o.createTime = str(seed, "createTime");
                JsonArray items = seed.getAsJsonArray("packages");
                for (JsonElement i : items)
                    addDetail(o, find("packages", "packagesId", str(i.getAsJsonObject(), "packagesId")), i.getAsJsonObject().get("count").getAsInt());
                orders.put(o.id, o);
                markPaid(o, "0", "A" + o.id);
                for (int i = 0; i < items.size(); i++) { // a code the seed gives stands (the exchange codes list it)
                    String code = str(items.get(i).getAsJsonObject(), "code");
                    if (!code.isEmpty()) o.details.get(i).code = code;
                }
            }
        // stores and packages
        s.route("hot_top_new", this::hotTop);
        s.route("quick_buy", this::quickBuy);
        s.route("query_store", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : storesIn(r.p("cityName"), null)) out.add(storeJson(st, viewer(r), "storeCoinWorth"));
            return ok(out);
        });
        s.route("query_packages_1", this::packageDetail);
        // cash cart (the app sends these unsigned)
        s.routeUnsigned("add_shopping_cart", this::cartAdd);
        s.routeUnsigned("query_shopping_cart", this::cartQuery);
        s.routeUnsigned("edit_shopping_cart", this::cartEdit);
        s.routeUnsigned("delete_shopping_cart", this::cartDelete);
        // orders and payment
        s.route("commit_order_new", this::commit);
        s.route("query_order", this::queryOrders);
        s.route("query_order_one", r -> ok(orderJson(own(r, r.p("orderId")))));
        s.route("cancel_order", this::cancel);
        s.route("merchant_order_all_vouchers", this::allVouchers);
        s.route("wxpay_unifiedorder", this::unifiedOrder);
        s.route("get_alipay_url", this::alipayUrl);
        s.routeUnsigned("alipay_notify", this::alipayNotify);
        s.routeUnsigned("wxpay_notify", this::wxpayNotify);
        s.route("coin_store_card", this::coinStoreCard);
        // refunds
        s.route("application_refund", this::applyRefund);
        s.route("query_back_order", this::queryRefunds);
        s.route("query_back_order_details", r -> {
            Detail d = ownDetail(r, r.p("orderDetailsId"));
            if (d.backOrderId == null) throw new Fail("-1", "该商品没有退款申请");
            JsonObject o = new JsonObject();
            o.addProperty("status", d.refundStatus);
            o.addProperty("totalPrice", d.price * d.count);
            o.addProperty("applicationTime", d.applyTime);
            o.addProperty("backTime", d.backTime == null ? "" : d.backTime);
            o.addProperty("backOrderId", d.backOrderId);
            o.addProperty("reason", d.reason);
            return ok(o);
        });
        s.routeUnsigned("refund_notify", this::refundNotify);
        // vending machine
        s.route("vending_order_detail", r -> {
            r.user();
            Vending v = vending.get(r.p("orderId"));
            if (v == null) throw new Fail("-1", "订单不存在");
            if (v.paidBy != null) throw new Fail("-1", "该订单已支付");
            return ok(vendingJson(v));
        });
        s.route("vending_pay_order", this::vendingPay);
    }

    // --- stores and packages ---

    private Db.User viewer(Req r) {
        return db.userFor(r.p("token"));
    }

    private List<JsonObject> storesIn(String city, String brandsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (city.equals(str(st, "cityName")) && (brandsId == null || brandsId.equals(str(st, "brandsId")))) out.add(st);
        }
        return out;
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : db.list(list))
            if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** The store as StoreList / StoreInfoBean read it, with its packages; coinKey is storeCoinWorth or coinWorth. */
    private JsonObject storeJson(JsonObject st, Db.User u, String coinKey) {
        JsonObject o = st.deepCopy();
        o.remove("cityName");
        o.add(coinKey, st.get("storeCoinWorth"));
        JsonArray ps = new JsonArray();
        for (JsonElement e : db.list("packages"))
            if (str(e.getAsJsonObject(), "storeId").equals(str(st, "storeId"))) ps.add(packageJson(e.getAsJsonObject(), u));
        o.add("packages", ps);
        return o;
    }

    /** The package with what this user may still buy: buy flag 2 can buy, 0 sold out, 1 limit reached (type 1). */
    private JsonObject packageJson(JsonObject p, Db.User u) {
        JsonObject o = p.deepCopy();
        o.remove("uniqueQRCode"); // a hidden package's code is on its QR in the store only
        String id = str(p, "packagesId");
        int left = stock.getOrDefault(id, Integer.MAX_VALUE);
        boolean limited = p.get("packagesType").getAsInt() == 1;
        int mayBuy = limited ? p.get("packagesLeftTimes").getAsInt() - (u == null ? 0 : bought.getOrDefault(u.uuid + "/" + id, 0)) : left;
        o.addProperty("packagesLeftTimes", Math.max(0, Math.min(mayBuy, left)));
        o.addProperty("packagesBuyFlag", left <= 0 ? 0 : limited && mayBuy <= 0 ? 1 : 2);
        return o;
    }

    /** The city's brands (count: packages on sale), and the stores of the first brand (cStores). */
    private JsonObject hotTop(Req r) throws Fail {
        String city = r.p("cityName");
        List<JsonObject> stores = storesIn(city, null);
        if (stores.isEmpty()) throw new Fail("-1", "该城市暂无门店");
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject st : stores) {
            int n = 0;
            for (JsonElement e : db.list("packages")) if (str(e.getAsJsonObject(), "storeId").equals(str(st, "storeId"))) n++;
            count.merge(str(st, "brandsId"), n, Integer::sum);
        }
        JsonArray brands = new JsonArray(), cStores = new JsonArray();
        for (var b : count.entrySet()) {
            JsonObject brand = find("brands", "brandsId", b.getKey()), o = new JsonObject();
            o.addProperty("brandsId", b.getKey());
            o.addProperty("brandsName", brand == null ? "" : str(brand, "brandsName"));
            o.addProperty("logoUrl", brand == null ? "" : str(brand, "logoUrl"));
            o.addProperty("count", b.getValue());
            o.addProperty("isCheck", false);
            brands.add(o);
        }
        String first = count.keySet().iterator().next();
        for (JsonObject st : storesIn(city, first)) cStores.add(storeJson(st, viewer(r), "storeCoinWorth"));
        JsonObject d = new JsonObject();
        d.add("brandsInfo", brands);
        d.add("cStores", cStores);
        d.add("activity", new JsonArray());
        d.add("hotTop", new JsonArray());
        return ok(d);
    }

    private JsonObject quickBuy(Req r) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject st : storesIn(r.p("cityName"), r.p("brandsId"))) out.add(storeJson(st, viewer(r), "coinWorth"));
        JsonObject d = new JsonObject();
        d.add("storeInfo", out);
        return ok(d);
    }

    /** A package with its store's fields; a hidden package (packagesHiddenBuy 1) is for sale only with its QR string. */
    private JsonObject packageDetail(Req r) throws Fail {
        JsonObject p = find("packages", "packagesId", r.p("packagesId"));
        if (p == null) throw new Fail("-1", "套餐不存在或已下架");
        JsonObject o = packageJson(p, viewer(r)), st = find("stores", "storeId", str(p, "storeId"));
        if (!str(p, "uniqueQRCode").isEmpty() && str(p, "uniqueQRCode").equals(r.p("uniqueQRCode"))) o.addProperty("packagesHiddenBuy", 0);
        for (String k : new String[]{"storeId", "storeFullName", "storeAnotherName", "storeShortName", "storeTel", "storeAddress", "storeLat", "storeLng"})
            if (st != null && st.has(k)) o.add(k, st.get(k));
        if (st != null) o.add("coinWorth", st.get("storeCoinWorth"));
        o.addProperty("uniqueQRCode", r.p("uniqueQRCode"));
        return ok(o);
    }

    // --- cash cart ---

    private List<CartLine> cart(Db.User u) {
        return carts.computeIfAbsent(u.uuid, k -> new ArrayList<>());
    }

    private JsonObject cartAdd(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject p = find("packages", "packagesId", r.p("packagesId"));
        if (p == null) throw new Fail("-1", "套餐不存在或已下架");
        int n = positive(r.p("count"));
        for (CartLine l : cart(u))
            if (l.packagesId.equals(r.p("packagesId"))) {
                l.count += n;
                return ok("添加购物车成功", null);
            }
        CartLine l = new CartLine();
        l.id = "C" + (nextId++);
        l.packagesId = r.p("packagesId");
        l.count = n;
        cart(u).add(l);
        return ok("添加购物车成功", null);
    }

    /** One entry per store: the store's fields and its cart lines, each package as a JSON string (cPackages). */
    private JsonObject cartQuery(Req r) throws Fail {
        Db.User u = r.user();
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (CartLine l : cart(u)) {
            JsonObject p = find("packages", "packagesId", l.packagesId), st = find("stores", "storeId", str(p, "storeId"));
            JsonObject group = byStore.computeIfAbsent(str(st, "storeId"), k -> {
                JsonObject g = new JsonObject();
                for (String f : new String[]{"storeId", "storeFullName", "storeAddress", "storeTel"}) g.add(f, st.get(f));
                g.add("shoppingCartList", new JsonArray());
                return g;
            });
            JsonObject line = new JsonObject();
            line.addProperty("count", l.count);
            line.addProperty("shoppingCartId", l.id);
            line.addProperty("cPackages", packageJson(p, u).toString());
            group.getAsJsonArray("shoppingCartList").add(line);
        }
        JsonArray out = new JsonArray();
        byStore.values().forEach(out::add);
        return ok(out);
    }

    private JsonObject cartEdit(Req r) throws Fail {
        Db.User u = r.user();
        JsonArray edits;
        try {
            edits = JsonParser.parseString(r.p("shoppingCartList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("-1", "参数错误");
        }
        for (JsonElement e : edits) {
            CartLine l = line(u, str(e.getAsJsonObject(), "shoppingCartId"));
            l.count = positive(str(e.getAsJsonObject(), "count"));
        }
        return ok("修改成功", null);
    }

    private JsonObject cartDelete(Req r) throws Fail {
        Db.User u = r.user();
        List<CartLine> remove = new ArrayList<>();
        for (String id : r.p("shoppingCartIds").split(";")) if (!id.isEmpty()) remove.add(line(u, id));
        cart(u).removeAll(remove);
        return ok("删除成功", null);
    }

    private CartLine line(Db.User u, String id) throws Fail {
        for (CartLine l : cart(u)) if (l.id.equals(id)) return l;
        throw new Fail("-1", "购物车中没有该商品");
    }

    // --- orders ---

    /**
     * packagesList = [{"count":N,"packagesId":"x"},...]: checks stock and per-user limits, reserves the stock, and
     * takes the ordered units out of the user's cart. A free order is paid at once (needPay false).
     */
    private JsonObject commit(Req r) throws Fail {
        Db.User u = r.user();
        expire();
        JsonArray list;
        try {
            list = JsonParser.parseString(r.p("packagesList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("-1", "参数错误");
        }
        if (list.isEmpty()) throw new Fail("-1", "请选择要购买的套餐");
        Map<String, Integer> want = new LinkedHashMap<>();
        for (JsonElement e : list) want.merge(str(e.getAsJsonObject(), "packagesId"), positive(str(e.getAsJsonObject(), "count")), Integer::sum);
        double price = 0;
        String firstStore = null;
        for (var w : want.entrySet()) {
            JsonObject p = find("packages", "packagesId", w.getKey());
            if (p == null) throw new Fail("-1", "套餐不存在或已下架");
            price += p.get("packagesNewPrice").getAsDouble() * w.getValue();
            if (firstStore == null) firstStore = str(p, "storeId");
            if (p.get("packagesHiddenBuy").getAsInt() == 1 && !str(p, "uniqueQRCode").equals(r.p("uniqueQRCode"))) throw new Fail("-1", "该套餐需扫码购买");
            JsonObject view = packageJson(p, u);
            if (view.get("packagesBuyFlag").getAsInt() == 0 || stock.getOrDefault(w.getKey(), Integer.MAX_VALUE) < w.getValue())
                throw new Fail("-1", str(p, "packagesName") + "库存不足");
            if (view.get("packagesBuyFlag").getAsInt() == 1 || view.get("packagesLeftTimes").getAsInt() < w.getValue())
                throw new Fail("-1", str(p, "packagesName") + "超出限购数量");
        }
        JsonObject coupon = r.p("couponId").isEmpty() ? null : cards.forOrder(u, r.p("couponId"), price, firstStore);
        Order o = new Order();
        o.id = String.format("%tY%<tm%<td%04d", new Date(), nextId++);
        o.user = u.uuid;
        o.created = System.currentTimeMillis();
        o.createTime = time(o.created);
        for (var w : want.entrySet()) {
            JsonObject p = find("packages", "packagesId", w.getKey());
            addDetail(o, p, w.getValue());
            stock.computeIfPresent(w.getKey(), (k, v) -> v - w.getValue());
            if (p.get("packagesType").getAsInt() == 1) bought.merge(u.uuid + "/" + w.getKey(), w.getValue(), Integer::sum);
            takeFromCart(u, w.getKey(), w.getValue());
        }
        if (coupon != null) {
            // useType 0 comes off the price; 1 gives the store's coin worth in coins per yuan of the coupon
            o.coupon = coupon;
            coupon.addProperty("used", true);
            if (coupon.get("useType").getAsInt() == 0) o.total = Math.max(0, o.total - coupon.get("amount").getAsDouble());
            else o.giveCoins = (int) (find("stores", "storeId", firstStore).get("storeCoinWorth").getAsDouble() * coupon.get("amount").getAsDouble());
        }
        orders.put(o.id, o);
        boolean needPay = o.total > 0;
        if (!needPay) markPaid(o, "free", "");
        BackendServer.log("order " + o.id + " by " + u.phoneNum + ": " + money(o.total) + (needPay ? " awaiting payment" : " (free, paid)"));
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.id);
        d.addProperty("orderDetailId", o.details.get(0).id);
        d.addProperty("orderTotalPrice", money(o.total));
        d.addProperty("needPay", needPay);
        return ok("下单成功", d);
    }

    /** Adds count units of package p to the order as its next detail. */
    private void addDetail(Order o, JsonObject p, int count) {
        Detail d = new Detail();
        d.id = o.id + "-" + (o.details.size() + 1);
        d.packagesId = str(p, "packagesId");
        d.storeId = str(p, "storeId");
        d.name = str(p, "packagesName");
        d.smallUrl = str(p, "packagesSmallUrl");
        d.price = p.get("packagesNewPrice").getAsDouble();
        d.gameCurrency = p.get("packagesGameCurrency").getAsInt();
        d.count = count;
        o.details.add(d);
        details.put(d.id, d);
        o.total += d.price * d.count;
    }

    private void takeFromCart(Db.User u, String packagesId, int n) {
        for (CartLine l : new ArrayList<>(cart(u)))
            if (l.packagesId.equals(packagesId)) {
                l.count -= n;
                if (l.count <= 0) cart(u).remove(l);
            }
    }

    /** requestType 0 all, 1 awaiting payment, 2 paid, 3 complete; newest first, PAGE at a time after the order uuid. */
    private JsonObject queryOrders(Req r) throws Fail {
        Db.User u = r.user();
        expire();
        String type = r.p("requestType"), after = r.p("uuid");
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values())
            if (o.user.equals(u.uuid) && !o.status.equals(CANCELLED) && (type.equals("0") || type.isEmpty() || o.status.equals(type))) mine.add(0, o);
        int from = 0;
        if (!after.isEmpty())
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).id.equals(after)) from = i + 1;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE); i++) out.add(orderJson(mine.get(i)));
        return ok(out);
    }

    private Order own(Req r, String orderId) throws Fail {
        Db.User u = r.user();
        expire();
        Order o = orders.get(orderId);
        if (o == null || !o.user.equals(u.uuid)) throw new Fail("-1", "订单不存在");
        if (o.status.equals(CANCELLED)) throw new Fail("-1", "订单已取消");
        return o;
    }

    private JsonObject cancel(Req r) throws Fail {
        Order o = own(r, r.p("orderId"));
        if (!o.status.equals(UNPAID)) throw new Fail("-1", "订单已支付，不能取消");
        release(o);
        return ok("订单已取消", null);
    }

    /** Cancels an unpaid order: its stock, limited-package allowance and coupon go back. */
    private void release(Order o) {
        o.status = CANCELLED;
        if (o.coupon != null) o.coupon.addProperty("used", false);
        for (Detail d : o.details) {
            stock.computeIfPresent(d.packagesId, (k, v) -> v + d.count);
            bought.computeIfPresent(o.user + "/" + d.packagesId, (k, v) -> v - d.count);
        }
    }

    private void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) if (o.status.equals(UNPAID) && now - o.created > ORDER_LIFE) release(o);
    }

    /** The order as OrderList reads it: its stores, each with the order's details there and the packages bought. */
    private JsonObject orderJson(Order o) {
        Db.User u = db.users.get(o.user);
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.id);
        j.addProperty("orderCreater", u == null ? "" : u.phoneNum);
        j.addProperty("orderCreateTime", o.createTime);
        j.addProperty("orderLeftTime", o.status.equals(UNPAID) ? (int) Math.max(0, (ORDER_LIFE - (System.currentTimeMillis() - o.created)) / 1000) : 0);
        j.addProperty("orderRemark", "");
        j.addProperty("orderStatus", o.status);
        j.addProperty("orderTotalPrice", money(o.total));
        j.addProperty("orderTradeNo", o.tradeNo);
        j.addProperty("couponSum", o.coupon == null ? 0 : o.coupon.get("amount").getAsInt());
        j.addProperty("couponType", o.coupon == null ? -1 : o.coupon.get("useType").getAsInt()); // -1: no coupon
        j.addProperty("giveCoins", o.giveCoins);
        j.addProperty("vocFlag", 0);
        // the app appends ?shareId=<orderId>&type=1&uuid=<user> when sharing the order's red packets
        j.addProperty("shareUrl", o.status.equals(UNPAID) ? "" : s.baseUrl() + "h5/share/red_package.html");
        int coins = 0;
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (Detail d : o.details) {
            coins += d.gameCurrency * d.count;
            JsonObject st = stores.computeIfAbsent(d.storeId, k -> {
                JsonObject g = find("stores", "storeId", k).deepCopy();
                g.remove("cityName");
                g.add("orderDetailsList", new JsonArray());
                g.add("packages", new JsonArray());
                return g;
            });
            st.getAsJsonArray("orderDetailsList").add(detailJson(d));
            JsonObject p = find("packages", "packagesId", d.packagesId).deepCopy();
            p.addProperty("shopCartSamePackagesCount", d.count);
            st.getAsJsonArray("packages").add(p);
        }
        j.addProperty("totalCoins", coins + o.giveCoins);
        JsonArray list = new JsonArray();
        stores.values().forEach(list::add);
        j.add("storeList", list);
        return j;
    }

    private JsonObject detailJson(Detail d) {
        JsonObject j = new JsonObject();
        j.addProperty("orderDetailsId", d.id);
        j.addProperty("packagesId", d.packagesId);
        j.addProperty("packagesSmallUrl", d.smallUrl);
        j.addProperty("packagesStatus", "1");
        j.addProperty("packagesName", d.name);
        j.addProperty("orderDetailsStatus", d.status);
        j.addProperty("orderDetailsBuyCount", d.count);
        j.addProperty("orderDetailsTotalPrice", money(d.price * d.count));
        j.addProperty("packagesPrice", String.valueOf(d.price));
        j.addProperty("packagesGameCurrency", d.gameCurrency * d.count);
        j.addProperty("canStoreCoin", d.status == D_USABLE ? 1 : 0);
        j.addProperty("orderDetailsCode", d.code);
        j.addProperty("canBack", d.status == D_USABLE);
        j.addProperty("qrCodeKey", d.qrKey);
        return j;
    }

    /** The order's vouchers (seed "merchantVouchers" with its orderId), as merchant_order_vouchers finds an exchange's. */
    private JsonObject allVouchers(Req r) throws Fail {
        Order o = own(r, r.p("orderId"));
        JsonArray vouchers = new JsonArray(), categories = new JsonArray();
        for (JsonElement e : db.list("merchantVouchers")) {
            if (!o.id.equals(str(e.getAsJsonObject(), "orderId"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("voucherName", str(e.getAsJsonObject(), "voucherName"));
            vouchers.add(v);
        }
        if (vouchers.size() > 0) {
            // type 0: a group with no page behind it (1 opens the coupons, 2 the game centre)
            JsonObject c = new JsonObject();
            c.addProperty("categoryName", "商家兑换券");
            c.addProperty("categoryType", "0");
            c.add("voucherList", vouchers);
            categories.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("categoryList", categories);
        return ok(d);
    }

    // --- payment ---

    private Order payable(Req r) throws Fail {
        Order o = own(r, r.p("orderId"));
        if (!o.status.equals(UNPAID)) throw new Fail("4002", "订单已支付");
        return o;
    }

    /** payType 0 Alipay (the app then asks get_alipay_url), 1 WeChat (a prepay order for the WeChat app); "4001" = go on. */
    private JsonObject unifiedOrder(Req r) throws Fail {
        Order o;
        try {
            o = payable(r);
        } catch (Fail f) {
            throw f.code.equals("-1") ? new Fail("4002", f.getMessage()) : f;
        }
        JsonObject d = null;
        if (r.p("payType").equals("1")) {
            o.prepayId = "wx" + hex(12);
            d = new JsonObject();
            d.addProperty("partnerid", "stand-in-mch");
            d.addProperty("prepayid", o.prepayId);
            d.addProperty("packages", "Sign=WXPay");
            d.addProperty("noncestr", hex(8));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("sign", Db.md5Hex(o.prepayId + BackendServer.secret()));
        } else if (!r.p("payType").equals("0")) {
            throw new Fail("4002", "不支持的支付方式");
        }
        return BackendServer.reply("4001", "请完成支付", d);
    }

    /** The order string the Alipay app is handed; the order is paid only when alipay_notify reports it. */
    private JsonObject alipayUrl(Req r) throws Fail {
        Order o;
        try {
            o = payable(r);
        } catch (Fail f) {
            throw new Fail("-1", f.getMessage());
        }
        o.alipayFee = money(o.total);
        String info = "partner=\"stand-in-partner\"&seller_id=\"stand-in-seller\"&out_trade_no=\"" + o.id + "\"&subject=\""
                + o.details.get(0).name + "\"&total_fee=\"" + o.alipayFee + "\"&notify_url=\"" + s.baseUrl() + "alipay_notify\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        JsonObject d = new JsonObject();
        d.addProperty("alipayUrl", info + "&sign=\"" + Db.md5Hex(info + BackendServer.secret()) + "\"&sign_type=\"MD5\"");
        return ok(d);
    }

    /** Alipay's notification: out_trade_no, total_fee, trade_status TRADE_SUCCESS, trade_no. */
    private JsonObject alipayNotify(Req r) throws Fail {
        Order o = orders.get(r.p("out_trade_no"));
        if (o == null || o.alipayFee == null) throw new Fail("-1", "unknown trade");
        if (!o.alipayFee.equals(r.p("total_fee"))) throw new Fail("-1", "total_fee mismatch");
        if (!r.p("trade_status").equals("TRADE_SUCCESS") && !r.p("trade_status").equals("TRADE_FINISHED")) return ok("ignored", null);
        return settle(o, "0", r.p("trade_no"));
    }

    /** WeChat Pay's notification: out_trade_no, prepay_id, result_code SUCCESS, total_fee in fen, transaction_id. */
    private JsonObject wxpayNotify(Req r) throws Fail {
        Order o = orders.get(r.p("out_trade_no"));
        if (o == null || o.prepayId == null || !o.prepayId.equals(r.p("prepay_id"))) throw new Fail("-1", "unknown prepay");
        if (!String.valueOf(Math.round(o.total * 100)).equals(r.p("total_fee"))) throw new Fail("-1", "total_fee mismatch");
        if (!r.p("result_code").equals("SUCCESS")) return ok("ignored", null);
        return settle(o, "1", r.p("transaction_id"));
    }

    private JsonObject settle(Order o, String payType, String tradeNo) throws Fail {
        if (o.status.equals(CANCELLED)) throw new Fail("-1", "order cancelled");
        if (!o.status.equals(UNPAID)) return ok("already paid", null);
        markPaid(o, payType, tradeNo);
        BackendServer.log("order " + o.id + " paid (" + (payType.equals("0") ? "Alipay" : "WeChat") + ")");
        return ok("success", null);
    }

    /** Paid: each detail gets its redeem code and QR key; the packages' sales go up. */
    private void markPaid(Order o, String payType, String tradeNo) {
        o.status = PAID;
        o.payType = payType;
        o.tradeNo = tradeNo;
        for (Detail d : o.details) {
            d.status = D_USABLE;
            d.code = hex(4).toUpperCase();
            d.qrKey = hex(16);
            JsonObject p = find("packages", "packagesId", d.packagesId);
            p.addProperty("packagesSales", p.get("packagesSales").getAsInt() + d.count);
        }
    }

    /** orderNo = an order detail id: its game coins go onto the member card, after which it can't be refunded. */
    private JsonObject coinStoreCard(Req r) throws Fail {
        Detail d = ownDetail(r, r.p("orderNo"));
        if (d.status != D_USABLE) throw new Fail("-1", d.status == D_UNPAID ? "订单未支付" : "该订单的游戏币不能转入会员卡");
        d.status = D_COINS_STORED;
        closeIfDone(d);
        return ok("已将" + d.gameCurrency * d.count + "枚游戏币转入会员卡", null);
    }

    // --- refunds ---

    private Detail ownDetail(Req r, String id) throws Fail {
        Db.User u = r.user();
        Detail d = details.get(id);
        Order o = d == null ? null : orderOf(d);
        if (o == null || !o.user.equals(u.uuid)) throw new Fail("-1", "订单不存在");
        return d;
    }

    private Order orderOf(Detail d) {
        return orders.get(d.id.substring(0, d.id.lastIndexOf('-')));
    }

    private JsonObject applyRefund(Req r) throws Fail {
        Detail d = ownDetail(r, r.p("orderDetailsId"));
        if (r.p("reason").isEmpty()) throw new Fail("-1", "请选择退款原因");
        if (d.status == D_REFUNDING || d.status == D_REFUNDED) throw new Fail("-1", "该商品已申请过退款");
        if (d.status != D_USABLE) throw new Fail("-1", "该商品不能退款");
        d.status = D_REFUNDING;
        d.refundStatus = 1;
        d.reason = r.p("reason");
        d.applyTime = time(System.currentTimeMillis());
        d.backOrderId = "T" + d.id.replace("-", "");
        return ok("退款申请已提交", null);
    }

    /** The payment service confirms a refund (orderDetailsId): the money is back. */
    private JsonObject refundNotify(Req r) throws Fail {
        Detail d = details.get(r.p("orderDetailsId"));
        if (d == null || d.status != D_REFUNDING) throw new Fail("-1", "no refund pending");
        d.status = D_REFUNDED;
        d.refundStatus = 2;
        d.backTime = time(System.currentTimeMillis());
        closeIfDone(d);
        return ok("success", null);
    }

    /** The order is complete once none of its details can still be used or is being refunded. */
    private void closeIfDone(Detail changed) {
        Order o = orderOf(changed);
        for (Detail d : o.details) if (d.status == D_USABLE || d.status == D_REFUNDING) return;
        o.status = COMPLETE;
    }

    /** The user's refund requests, newest first, PAGE after the detail uuid. */
    private JsonObject queryRefunds(Req r) throws Fail {
        Db.User u = r.user();
        List<Detail> mine = new ArrayList<>();
        for (Order o : orders.values())
            if (o.user.equals(u.uuid)) for (Detail d : o.details) if (d.backOrderId != null) mine.add(0, d);
        int from = 0;
        for (int i = 0; i < mine.size(); i++) if (mine.get(i).id.equals(r.p("uuid"))) from = i + 1;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE); i++) {
            JsonObject j = detailJson(mine.get(i)), st = find("stores", "storeId", mine.get(i).storeId);
            j.add("storeId", st.get("storeId"));
            j.add("storeFullName", st.get("storeFullName"));
            out.add(j);
        }
        return ok(out);
    }

    // --- vending machine ---

    private JsonObject vendingJson(Vending v) {
        JsonObject rec = new JsonObject(), d = new JsonObject();
        rec.addProperty("orderId", v.orderId);
        rec.addProperty("goodsName", v.goodsName);
        rec.addProperty("point", v.point);
        rec.addProperty("cjsj", v.time);
        d.add("record", rec);
        return d;
    }

    /** Pays a vending-machine order with the user's points (奇豆). */
    private JsonObject vendingPay(Req r) throws Fail {
        Db.User u = r.user();
        Vending v = vending.get(r.p("orderId"));
        if (v == null) throw new Fail("-1", "订单不存在");
        if (v.paidBy != null) throw new Fail("-1", "该订单已支付");
        if (u.integral < v.point) throw new Fail("-1", "奇豆不足");
        u.integral -= v.point;
        v.paidBy = u.uuid;
        BackendServer.log("vending order " + v.orderId + " paid with " + v.point + " points by " + u.phoneNum + ", " + u.integral + " left");
        return ok("支付成功", vendingJson(v));
    }

    // --- helpers ---

    private static int positive(String n) throws Fail {
        try {
            int v = Integer.parseInt(n.trim());
            if (v > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("-1", "数量不正确");
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Db.hex(b);
    }
}
