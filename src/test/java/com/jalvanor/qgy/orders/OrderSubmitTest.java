/*
 * Buys package P1 through its detail screen and checks the backend's order and stock afterwards.
 * It also checks what the order screen shows for a store coupon and for an offer row's coin count.
 * Shop.buyTwoOfP1 drives the detail's buy sheet up to the order screen, and the left helper reads
 * the package's remaining stock from the backend so the drop can be compared.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Db;

/** Buy a package from its detail screen; the order is placed on the backend, awaiting payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void buyNowPlacesAnUnpaidOrder() {
        Shop.signIn(0);
        // Stock is read before buying, so the comparison after submitting holds whatever earlier
        // tests bought.
        int stockBefore = left("P1");
        AppHost host = Shop.buyTwoOfP1();
        assertEquals("ConfirmOrderSubmitActivity", host.current().getClass().getSimpleName());
        host.waitMillis(1000);
        host.tap("id/submit_order_btn_tv");
        host.waitMillis(1500);

        assertEquals(ConfirmOrderSuccessActivity.class, host.current().getClass());
        String orderId = host.current().getIntent().getStringExtra("orderId");
        JsonObject order = Shop.state(orderId);
        assertEquals("1", order.get("orderStatus").getAsString());
        // Two units at 45 each give 90.00, stored in status "1" until paid, and P1's stock drops
        // by exactly the two units bought.
        assertEquals("90.00", order.get("orderTotalPrice").getAsString());
        assertEquals(stockBefore - 2, left("P1"));
    }

    @Test
    public void aCouponForThePackagesStoreIsTakenOnTheOrderScreen() {
        Backend.signIn(AppHost.backend().db.find("phone", "13800000001"), Db.md5Hex("123456")); // holds a 5-yuan coin coupon for S1
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packages_id", "P1"));
        host.waitMillis(1000);
        // Unlike buyTwoOfP1, no unit is added before confirming.
        host.tap("id/ljgm_btn");
        host.tap("id/popup_qr_btn");
        host.waitMillis(1000);
        assertEquals("赠送10枚币", ((TextView) host.find("id/red_package_tv")).getText().toString());
    }

    @Test
    public void theOfferRowsBuyNowHandsThePackagesCoinsToTheOrderScreen() {
        Shop.signIn(0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packages_id", "P1"));
        host.waitMillis(1000);
        // Tapping the offer row by its text opens a sheet with its own buy-now button. The order
        // screen reached through it shows the package's coin count, 100.
        host.tap("优享套餐");
        host.tap("立即购买"); // the sheet's, over the bar's
        host.waitMillis(1000);
        assertEquals("100枚币", ((TextView) host.find("id/tv_coin_num")).getText().toString());
    }

    private static int left(String packagesId) {
        // Reads packagesLeftTimes from the package query's data object as an int.
        return Shop.call("query_packages_1", "packagesId", packagesId).getAsJsonObject("data").get("packagesLeftTimes").getAsInt();
    }
}
