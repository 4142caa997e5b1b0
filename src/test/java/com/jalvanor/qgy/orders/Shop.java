/*
 * Helpers the orders tests call to make a signed-in member, drive the package detail's buy sheet,
 * and talk to the backend. signIn must come first, because call reads the token that signIn leaves
 * in AppPreferences. order, state, alipayReports and paidOrder are all built on call, so they act
 * as the member signed in last.
 */
package com.jalvanor.qgy.orders;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import backend.Db;

/** What the orders tests share: a signed-in member of their own, and calls to the backend stand-in. */
final class Shop {
    private Shop() {
    }

    /** P1's detail, opened as a store page opens it: 立即购买, one more, 确定; the order screen opens. */
    static AppHost buyTwoOfP1() {
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packages_id", "P1"));
        host.waitMillis(1000);
        host.tap("id/ljgm_btn");
        host.tap("id/add_tv");
        // Tapping add once before confirming raises the quantity to two.
        host.tap("id/popup_qr_btn");
        return host;
    }

    /** A new member holding these points, signed in on this device as the log-in screen leaves it, in 北京. */
    static Db.User signIn(int points) {
        Db db = AppHost.backend().db;
        Db.User u;
        synchronized (AppHost.backend()) {
            // Each call makes a new member whose number is "139" plus eight zero-padded random
            // digits, so a draw of 42 gives 13900000042. Creating the member, setting the points
            // and logging in happen together under the backend object's lock.
            u = db.newUser("139" + String.format("%08d", new Random().nextInt(100000000)));
            u.integral = points;
            db.login(u);
        }
        // The user JSON is stored as the log-in screen stores it, so screens started afterwards
        // find the member signed in.
        UserInfoStore.saveUserInfo(new Gson().fromJson(db.userJson(u, ""), UserInfoEntity.DataBean.class));
        AppPreferences.getInstance().setSelectedCity(RuntimeEnvironment.getApplication(), "北京");
        return u;
    }

    /** POSTs a form with the signed-in member's token; signed as the app signs, except the payment service's calls. */
    static JsonObject call(String path, String... keyValues) {
        // Paths ending in _notify, such as wxpay_notify, go out with the flag false. All others,
        // such as cancel_order, go out with true.
        return Backend.post(path, AppPreferences.getInstance().getToken(RuntimeEnvironment.getApplication()),
                !path.endsWith("_notify"), keyValues);
    }

    /** An order for one unit of each package, as the order screen submits it; answers the order id. */
    static String order(String... packagesIds) {
        StringBuilder list = new StringBuilder("[");
        // Builds a JSON array with count 1 per id. The comma is added only once the builder holds
        // more than the opening bracket, so ("P1", "P3") gives
        // [{"count":1,"packagesId":"P1"},{"count":1,"packagesId":"P3"}].
        for (String id : packagesIds) list.append(list.length() > 1 ? "," : "").append("{\"count\":1,\"packagesId\":\"").append(id).append("\"}");
        return call("commit_order_new", "packagesList", list + "]", "uniqueQRCode", "").getAsJsonObject("data").get("orderId").getAsString();
    }

    /** The order as the backend has it now. */
    static JsonObject state(String orderId) {
        return call("query_order_one", "orderId", orderId).getAsJsonObject("data");
    }

    /** Alipay's server reporting the order paid (it knows the order once the app asked for its order string). */
    static JsonObject alipayReports(String orderId) {
        // The reported total is read back from the backend's own order, so it always matches the
        // stored total.
        return call("alipay_notify", "out_trade_no", orderId, "total_fee", state(orderId).get("orderTotalPrice").getAsString(),
                "trade_status", "TRADE_SUCCESS", "trade_no", "A" + orderId);
    }

    /** An order paid with Alipay, as buying a package and paying for it leave it. */
    static String paidOrder(String... packagesIds) {
        String id = order(packagesIds);
        // The order string is requested first, because the backend knows the order for an Alipay
        // report only after that request.
        call("get_alipay_url", "orderId", id);
        alipayReports(id);
        return id;
    }
}
