// Part of the stand-in for the app's backend server: what the QR scanner calls:
// writing off a member's voucher by its QR code, and paying a game machine in coins by its QR code.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

final class QrRoutes {
    private final Db db;

    QrRoutes(BackendServer s) {
        db = s.db;
        s.route("merchant_auth_voucher", this::authVoucher);
        s.route("merchant_check_close", this::closeVoucher);
        s.route("eyuanQrConsumeCoins", this::consumeCoins);
    }

    /** The seeded voucher (seed "merchantVouchers", kept live there) whose QR code is the scanned text, or -1. */
    private JsonObject voucher(String qrCode) throws Fail {
        for (JsonElement e : db.list("merchantVouchers")) {
            if (e.getAsJsonObject().get("qrCode").getAsString().equals(qrCode)) return e.getAsJsonObject();
        }
        throw new Fail("-1", "无效的抵用券码");
    }

    /** What the app reads as CouponDetailEntity.status: 2 usable, 3 used, 0 expired. */
    private static int status(JsonObject v) {
        if (v.has("usedTime")) return 3;
        return LocalDate.parse(v.get("expireTime").getAsString()).isBefore(LocalDate.now()) ? 0 : 2;
    }

    /** A merchant (any signed-in member) scans a voucher: answers the voucher and its state; writes nothing. */
    private JsonObject authVoucher(Req r) throws Fail {
        r.user();
        JsonObject v = voucher(r.p("voucherId"));
        JsonObject o = new JsonObject();
        o.addProperty("voucherName", v.get("voucherName").getAsString());
        o.addProperty("expireTime", v.get("expireTime").getAsString());
        o.addProperty("couCode", v.get("couCode").getAsString());
        o.addProperty("qrCode", v.get("qrCode").getAsString());
        o.addProperty("status", status(v));
        JsonArray list = new JsonArray();
        list.add(o);
        JsonObject data = new JsonObject();
        data.add("vouchers", list);
        return ok(data);
    }

    /** Writes the voucher off: only a usable one, once. */
    private JsonObject closeVoucher(Req r) throws Fail {
        Db.User merchant = r.user();
        JsonObject v = voucher(r.p("voucherId"));
        switch (status(v)) {
            case 3 -> throw new Fail("-1", "该抵用券已使用");
            case 0 -> throw new Fail("-1", "该抵用券已过期");
            default -> {
                v.addProperty("usedTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                v.addProperty("closedBy", merchant.uuid);
                return ok("核销成功", null);
            }
        }
    }

    /**
     * qrStr is the query of a machine's code: sNo (store), dNo (machine), TP, CC, ... ; the member pays consumeCoins
     * from the coins held at that store (seed "qrStoreCoins"). Code 1 paid, 0 refused, 3001 too few coins; each
     * answers the coins left and the store, which the app reads in every case.
     */
    private JsonObject consumeCoins(Req r) throws Fail {
        Db.User u = r.user();
        Map<String, String> q = new HashMap<>();
        for (String pair : r.p("qrStr").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], kv[1]);
        }
        String storeId = q.getOrDefault("sNo", "");
        JsonObject balance = null;
        for (JsonElement e : db.list("qrStoreCoins")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("phoneNum").getAsString().equals(u.phoneNum) && b.get("storeId").getAsString().equals(storeId)) balance = b;
        }
        int left = balance == null ? 0 : balance.get("coins").getAsInt();
        if (!machineAt(q.getOrDefault("dNo", ""), storeId)) return coins("0", "该设备不存在", left, storeId);
        int amount;
        try {
            amount = Integer.parseInt(r.p("consumeCoins"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return coins("0", "投币数量有误", left, storeId);
        if (amount > left) return coins("3001", "游戏币不足", left, storeId);
        balance.addProperty("coins", left - amount);
        return coins("1", "投币成功", left - amount, storeId);
    }

    private boolean machineAt(String deviceNo, String storeId) {
        for (JsonElement e : db.list("qrDevices")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("deviceNo").getAsString().equals(deviceNo) && d.get("storeId").getAsString().equals(storeId)) return true;
        }
        return false;
    }

    private static JsonObject coins(String code, String message, int left, String storeId) {
        JsonObject data = new JsonObject();
        data.addProperty("leftCoins", left);
        data.addProperty("storeId", storeId);
        return BackendServer.reply(code, message, data);
    }
}
