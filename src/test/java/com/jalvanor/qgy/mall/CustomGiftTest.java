/*
 * Checks the custom gift path from a scanned product page to an order. The member starts with 1000
 * points and a stored address. Typing a price of 12 on PersonCustomDetailActivity and taking the
 * gift leads to the address list, and confirming there and then in the dialog places the order.
 * The test then checks the points taken and the backend's record of the exchange.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.giftCustom.PersonCustomDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralExchangeDetailActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** A custom gift's price turned into points and ordered to the default address. */
@RunWith(RobolectricTestRunner.class)
public class CustomGiftTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void orderCustomGift() {
        Db.User u = Mall.member("13800001501", 1000);
        Mall.address(u, "孙七", "金融街3号");
        Bundle page = new Bundle();
        page.putString("goodsUrl", "https://item.jd.com/product/100200.html"); // as the QR scanner opens it
        AppHost host = Mall.open(PersonCustomDetailActivity.class, page);
        host.type("id/et_input_pay", "12");
        host.tap("id/btn_get_now");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof AddressListActivity);
        // The second wait gives the list time to load the address before its confirm button is
        // tapped.
        host.waitMillis(1500);
        host.tap("id/confirm_btn");
        Mall.tapInDialog("确认");
        host.waitMillis(1500);
        assertTrue(host.current() instanceof IntegralExchangeDetailActivity);
        // A typed price of 12 costs 120 points, so 1000 leaves 880.
        assertEquals(1000 - 120, u.integral);
        // The record is read for the member's first exchange, which is the one just placed.
        JsonObject record = Mall.post(u, "integral_record_info", "exchangeId", Mall.mall().exchangesOf(u.phoneNum).get(0))
                .getAsJsonObject("data").getAsJsonObject("recordInfo");
        assertEquals(2, record.get("goodsOnline").getAsInt());
        // The record holds the full address, whose detail was stored through Mall.address above.
        assertEquals("北京市东城区金融街3号", record.get("address").getAsString());
    }
}
