// Part of the stand-in for the app's backend server: member cards, lottery tickets, coupons and exchange codes.
// Cards are the stores' member cards (seed "memberCards"): a user binds one by its number
// and the holder's ID card or phone (SMS code type 4), sees it with a short-lived QR code of their own, and turns the
// card's lottery tickets into points (the user's integral) at the card's rate. Coupons ("myCoupons") and exchange
// codes ("myExchangeCodes") belong to users; their state (used, expired) is worked out from the stored use and the date.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CardRoutes {
    static final int PAGE = 10, QR_SECONDS = 60;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd"),
            TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Db db;
    private final List<JsonObject> cards = new ArrayList<>(), coupons = new ArrayList<>(), codes = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, String[]> qrCodes = new HashMap<>(); // code -> {uuid, expiry millis}
    private final Map<String, Integer> shares = new HashMap<>(); // uuid + "/" + shareId + "/" + type -> times
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    CardRoutes(BackendServer s) {
        db = s.db;
        load("memberCards", cards);
        load("myCoupons", coupons);
        load("myExchangeCodes", codes);
        s.route("query_card_list", this::cardList);
        s.route("query_card_one", r -> ok(info(owned(r.user(), r.p("cardId")))));
        s.route("add_card", this::addCard);
        s.route("delete_card", r -> {
            owned(r.user(), r.p("cardId")).addProperty("owner", "");
            return ok("解绑成功", null);
        });
        s.route("user_card_info", this::userCardInfo);
        s.route("exchange_ticket", this::exchangeTicket);
        s.route("query_ticket_records", this::ticketRecords);
        s.route("my_coupon_new", this::myCoupons);
        s.route("share_coupon", this::shareCoupon);
        s.route("my_code", this::myCodes);
    }

    /** Copies a seed list; an "ownerPhone" becomes the owner's uuid ("" for a card nobody has bound). */
    private void load(String key, List<JsonObject> into) {
        JsonArray list = db.seed.getAsJsonArray(key);
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Db.User u = db.find("phone", o.has("ownerPhone") ? o.remove("ownerPhone").getAsString() : "");
            o.addProperty("owner", u == null ? "" : u.uuid);
            into.add(o);
        }
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private List<JsonObject> mine(List<JsonObject> list, Db.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (u.uuid.equals(s(o, "owner"))) out.add(o);
        return out;
    }

    private JsonObject owned(Db.User u, String cardId) throws Fail {
        for (JsonObject c : mine(cards, u)) if (s(c, "cardId").equals(cardId)) return c;
        throw new Fail("-1", "会员卡不存在");
    }

    private JsonObject cardList(Req r) throws Fail {
        JsonArray list = new JsonArray();
        for (JsonObject c : mine(cards, r.user())) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cardId", "cardNum", "cardStoreName", "cardLogo", "cardListCellBgColor"})
                o.addProperty(k, s(c, k));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("cardList", list);
        return ok(data);
    }

    /** data.cardInfo as CardDetailEntity reads it. */
    private static JsonObject info(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cardId", "cardNum", "cardStoreName", "cardLogo", "cardUserName", "cardDetailBgImg"})
            o.addProperty(k, s(c, k));
        for (String k : new String[]{"cardTicketCount", "cardGameCurrency", "exchangeRate", "cardStatus", "cardType"})
            o.addProperty(k, i(c, k));
        JsonObject data = new JsonObject();
        data.add("cardInfo", o);
        return data;
    }

    /**
     * type 0: holder's name + ID card number; type 1: name + phone + the SMS code sent for type 4. With cardId, the
     * user's own virtual card (cardType 2) of the same store takes the member card's number and balances.
     */
    private JsonObject addCard(Req r) throws Fail {
        Db.User u = r.user();
        String type = r.p("type"), num = r.p("cardNum").trim();
        if (r.p("cardUserName").isEmpty() || num.isEmpty()) throw new Fail("-1", "请填写姓名和卡号");
        JsonObject card = null;
        for (JsonObject c : cards) if (s(c, "cardNum").equals(num)) card = c;
        if (card == null) throw new Fail("-1", "卡号不存在");
        if (!s(card, "owner").isEmpty()) throw new Fail("-1", "该会员卡已被绑定");
        boolean holder = s(card, "cardUserName").equals(r.p("cardUserName").trim());
        if (type.equals("0")) {
            if (!holder || !s(card, "idCardNum").equalsIgnoreCase(r.p("idCardNum").trim()))
                throw new Fail("-1", "持卡人信息与会员卡不符");
        } else if (type.equals("1")) {
            if (!holder || !s(card, "phoneNum").equals(r.p("phoneNum"))) throw new Fail("-1", "持卡人信息与会员卡不符");
            if (!db.checkSms(r.p("phoneNum"), "4", r.p("code"))) throw new Fail("1004", "验证码错误或已过期");
            db.useSms(r.p("phoneNum"), "4");
        } else {
            throw new Fail("-1", "绑定方式错误");
        }
        if (!r.p("cardId").isEmpty()) {
            JsonObject virtual = owned(u, r.p("cardId"));
            if (i(virtual, "cardType") != 2) throw new Fail("-1", "该卡已绑定实体会员卡");
            if (!s(virtual, "storeId").equals(s(card, "storeId"))) throw new Fail("-1", "会员卡不属于该商户");
            for (String k : new String[]{"cardTicketCount", "cardGameCurrency"})
                card.addProperty(k, i(card, k) + i(virtual, k));
            cards.remove(virtual);
            card.addProperty("cardId", s(virtual, "cardId"));
        }
        card.addProperty("owner", u.uuid);
        return ok("会员卡" + num + "已绑定到您的账号", info(card));
    }

    /** A fresh code for the user's own QR, good for QR_SECONDS; data{cardInfo: the code, expire: seconds}. */
    private JsonObject userCardInfo(Req r) throws Fail {
        Db.User u = r.user();
        long now = System.currentTimeMillis();
        qrCodes.values().removeIf(v -> Long.parseLong(v[1]) < now);
        byte[] b = new byte[12];
        random.nextBytes(b);
        String code = "QGYM" + Db.hex(b);
        qrCodes.put(code, new String[]{u.uuid, String.valueOf(now + QR_SECONDS * 1000L)});
        JsonObject data = new JsonObject();
        data.addProperty("cardInfo", code);
        data.addProperty("expire", String.valueOf(QR_SECONDS));
        return ok(data);
    }

    /** cardTicketCount tickets of an active card become tickets / exchangeRate points; the remainder stays. */
    private JsonObject exchangeTicket(Req r) throws Fail {
        Db.User u = r.user();
        JsonObject card = owned(u, r.p("cardId"));
        if (i(card, "cardStatus") != 1) throw new Fail("-1", "该会员卡未激活");
        int count, rate = Math.max(1, i(card, "exchangeRate"));
        try {
            count = Integer.parseInt(r.p("cardTicketCount"));
        } catch (NumberFormatException e) {
            throw new Fail("-1", "请输入正确的彩票数量");
        }
        if (count <= 0) throw new Fail("-1", "请输入正确的彩票数量");
        if (count > i(card, "cardTicketCount")) throw new Fail("-1", "彩票数量不足");
        int points = count / rate;
        if (points == 0) throw new Fail("-1", "彩票不足" + rate + "张，无法兑换积分");
        card.addProperty("cardTicketCount", i(card, "cardTicketCount") - points * rate);
        u.integral += points;
        JsonObject rec = new JsonObject();
        rec.addProperty("ticketRecordId", "TR" + nextId++);
        rec.addProperty("owner", u.uuid);
        rec.addProperty("ticket", points * rate);
        rec.addProperty("integral", points);
        rec.addProperty("storeName", s(card, "cardStoreName"));
        rec.addProperty("exchangeTime", LocalDateTime.now().format(TIME));
        rec.addProperty("logoUrl", s(card, "cardLogo"));
        records.add(0, rec);
        return ok(points * rate + "张彩票已兑换" + points + "积分", null);
    }

    private JsonObject ticketRecords(Req r) throws Fail {
        JsonArray list = new JsonArray();
        for (JsonObject rec : mine(records, r.user())) {
            JsonObject o = rec.deepCopy();
            o.remove("owner");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        if (list.size() > 0) data.add("ticketRecordList", list); // the app shows its empty view for a missing list
        return ok(data);
    }

    private static boolean expired(JsonObject o) {
        return LocalDate.parse(s(o, "expireDate"), DAY).isBefore(LocalDate.now());
    }

    /** 0 unused, 1 used, 2 expired. */
    private static int couponStatus(JsonObject c) {
        return c.has("used") && c.get("used").getAsBoolean() ? 1 : expired(c) ? 2 : 0;
    }

    /**
     * The user's coupon couponId if an order of this price at this store (its first) can take it, by the rules the app's
     * CouponSelector picks with: unused, for orders (useType 0 off the price, or 1 coins, its sum no more than the price),
     * its condition (available) met, and for any store or this one.
     */
    JsonObject forOrder(Db.User u, String couponId, double price, String storeId) throws Fail {
        for (JsonObject c : mine(coupons, u)) {
            if (!s(c, "uuid").equals(couponId)) continue;
            int use = i(c, "useType");
            if (couponStatus(c) == 0 && (use == 0 || use == 1 && c.get("amount").getAsDouble() <= price)
                    && c.get("available").getAsDouble() <= price && (s(c, "storeId").isEmpty() || s(c, "storeId").equals(storeId)))
                return c;
        }
        throw new Fail("-1", "该优惠券不能用于此订单");
    }

    /**
     * couponType 0 all, 1 buy-coin coupons (useType 1), 2 red packets (useType 0), 3 discount coupons (useType 2),
     * 4 what an order can take (useType 0 or 1); couponStatus 0/1/2 as couponStatus(); pageNum from 1.
     */
    private JsonObject myCoupons(Req r) throws Fail {
        Db.User u = r.user();
        String type = r.p("couponType"), status = r.p("couponStatus");
        int page = r.pageNum();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : mine(coupons, u)) {
            int use = i(c, "useType");
            boolean typeOk = switch (type) {
                case "1" -> use == 1;
                case "2" -> use == 0;
                case "3" -> use == 2;
                case "4" -> use == 0 || use == 1;
                default -> true;
            };
            if (typeOk && (status.isEmpty() || status.equals(String.valueOf(couponStatus(c))))) found.add(c);
        }
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(found.size(), page * PAGE); k++) {
            JsonObject o = found.get(k).deepCopy();
            o.remove("owner");
            o.remove("used");
            o.addProperty("couponStatus", couponStatus(found.get(k)));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return ok(data);
    }

    /** The user (uuid) shared the red packets of order shareId (type 1); answers how often they have. */
    private JsonObject shareCoupon(Req r) throws Fail {
        Db.User u = db.users.get(r.p("uuid"));
        if (u == null) throw new Fail("-1", "用户不存在");
        if (r.p("shareId").isEmpty() || !r.p("type").equals("1")) throw new Fail("-1", "分享内容错误");
        int times = shares.merge(u.uuid + "/" + r.p("shareId") + "/" + r.p("type"), 1, Integer::sum);
        JsonObject reply = ok("分享成功", null);
        reply.addProperty("data", String.valueOf(times));
        return reply;
    }

    /** The user's exchange codes after the one whose uuid is given (all from the start when none), PAGE at a time. */
    private JsonObject myCodes(Req r) throws Fail {
        List<JsonObject> mine = mine(codes, r.user());
        int from = 0;
        if (!r.p("uuid").isEmpty()) {
            from = mine.size();
            for (int k = 0; k < mine.size(); k++) if (s(mine.get(k), "uuid").equals(r.p("uuid"))) from = k + 1;
        }
        JsonArray list = new JsonArray();
        for (int k = from; k < Math.min(mine.size(), from + PAGE); k++) {
            JsonObject o = mine.get(k).deepCopy();
            o.remove("owner");
            o.remove("used");
            o.remove("expireDate");
            // 1 unused, 2 expired, 3 used
            o.addProperty("cStatus", mine.get(k).has("used") && mine.get(k).get("used").getAsBoolean() ? 3 : expired(mine.get(k)) ? 2 : 1);
            list.add(o);
        }
        return ok(list);
    }
}
