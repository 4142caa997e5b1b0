/*
 * Checks the rules the order flows depend on, each against the test backend and, where a screen is
 * involved, through AppHost. The cases are a cancelled Alipay payment, a red packet taken off an
 * order and given back, a paid order refusing cancellation, a repeated refund request, and a
 * vending order the member's points cannot cover. Most tests sign in a fresh member through Shop
 * first, so points, coupons and orders belong to that member alone. The red-packet test instead
 * signs in a seeded member who holds CP1.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.goods.ApplyRefundsActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.order.VendingPayActivity;
import com.jalvanor.qgy.utils.SignUtils;

import backend.Db;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the order jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Alipay's ids and signing key come with the client properties the start reads; Alipay answers "cancelled" when
     * nothing was paid: the app says so and the order stays unpaid.
     */
    @Test
    public void cancelledPayLeavesTheOrderUnpaid() {
        AppHost host = new AppHost();
        host.launch();
        host.waitMillis(1000);
        // Signing a sample order string shows that AppConfig.PAY_KEY was filled by the launch
        // above, so this check must come after host.launch().
        assertNotNull(SignUtils.signWithRsa("out_trade_no=\"1\"", AppConfig.PAY_KEY)); // a PKCS#8 key the app can sign with
        Shop.signIn(0);
        String orderId = Shop.order("P1");
        // Opened as the order screen opens it, with the order's id and its 45 total.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderSuccessActivity.class)
                .putExtra("orderId", orderId).putExtra("orderTotalPrice", 45f).putExtra("from_card", false));
        host.tap("id/zfb_layout");
        host.waitMillis(1500);
        // The app stays on the payment screen instead of moving on to the order detail as
        // PayTest's paid cases do. The order keeps status "1", the unpaid state every new order
        // starts in.
        assertEquals(ConfirmOrderSuccessActivity.class, host.current().getClass());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Shop.state(orderId).get("orderStatus").getAsString());
    }

    /** Buying a package: the red packet the order screen picks comes off the order and is used up; cancelling the order gives it back. */
    @Test
    public void aRedPacketComesOffTheOrder() {
        // A seeded member is signed in directly rather than a fresh one, because only that member
        // holds CP1.
        Backend.signIn(AppHost.backend().db.find("phone", "13800000001"), Db.md5Hex("123456")); // holds CP1: 10 off from 50
        AppHost host = Shop.buyTwoOfP1();
        host.waitMillis(1000);
        String shown = ((TextView) host.find("id/pay_price_tv")).getText().toString();
        host.tap("id/submit_order_btn_tv");
        host.waitMillis(1500);
        String orderId = host.current().getIntent().getStringExtra("orderId");
        // Two of P1 come to 90.00 (see OrderSubmitTest), and CP1 takes 10 off from 50, so 90 - 10
        // = 80.00 is both shown and stored as the order total.
        assertEquals("80.00元", shown);
        assertEquals(shown, Shop.state(orderId).get("orderTotalPrice").getAsString() + "元");
        // CP1 appears among the used coupons while the order is open. Cancelling through the
        // backend puts it back, so the same list no longer names it.
        assertTrue(usedCoupons().contains("\"CP1\""));
        Shop.call("cancel_order", "orderId", orderId);
        assertFalse(usedCoupons().contains("\"CP1\""));
    }

    private static String usedCoupons() {
        // The data object is compared as plain text, so a coupon counts as listed when its id
        // appears in quotes anywhere inside it.
        return Shop.call("my_coupon_new", "pageNum", "1", "couponType", "0", "couponStatus", "1").getAsJsonObject("data").toString();
    }

    @Test
    public void aPaidOrderCannotBeCancelled() {
        Shop.signIn(0);
        String orderId = Shop.paidOrder("P1");
        // Shop.paidOrder leaves the order in status "2". The backend answers the cancel with code
        // "-1", and the status stays "2".
        JsonObject reply = Shop.call("cancel_order", "orderId", orderId);
        assertEquals("-1", reply.get("code").getAsString());
        assertEquals("2", Shop.state(orderId).get("orderStatus").getAsString());
    }

    /** A second refund request for the same package is refused and shown. */
    @Test
    public void refundOnlyOnce() {
        Shop.signIn(0);
        String orderId = Shop.paidOrder("P3");
        // The first request goes straight to the backend for the order's first detail, whose id is
        // the order id plus "-1". The screen then tries the same detail a second time.
        Shop.call("application_refund", "orderDetailsId", orderId + "-1", "reason", "不想要了");
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), ApplyRefundsActivity.class).putExtra("orderDetailsId", orderId + "-1"));
        ((android.widget.TextView) host.find("id/select_fefunds_reason_tv")).setText("不想要了");
        host.tap("id/submit_apply_btn");
        host.waitMillis(1000);
        assertEquals("该商品已申请过退款", ShadowToast.getTextOfLatestToast());
        // The detail keeps status 6, the status one accepted request sets in RefundTest, so the
        // second request changed nothing.
        assertEquals(6, RefundTest.detailStatus(orderId));
    }

    /** Too few points: the screen offers no payment, and the backend refuses one. */
    @Test
    public void notEnoughPointsForVending() {
        Db.User u = Shop.signIn(100);
        AppHost host = new AppHost();
        // This vending order costs more than the member's 100 points, so the screen hides the pay
        // button and shows the not-enough-points one.
        host.start(new Intent(RuntimeEnvironment.getApplication(), VendingPayActivity.class).putExtra("orderId", "VM20240701002"));
        host.waitMillis(1000);
        assertEquals(View.GONE, host.find("id/btn_confirm_pay").getVisibility());
        assertEquals(View.VISIBLE, host.find("id/btn_integral_not").getVisibility());
        // A direct backend call is refused as well. u is the member record the backend updates in
        // place (VendingTest sees 70 on it after paying), so reading 100 here shows no points were
        // taken.
        assertEquals("-1", Shop.call("vending_pay_order", "orderId", "VM20240701002").get("code").getAsString());
        assertEquals(100, u.integral);
    }
}
