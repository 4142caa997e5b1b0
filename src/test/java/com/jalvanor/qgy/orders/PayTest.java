/*
 * Pays one unpaid P1 order from the payment screen, once by WeChat and once by Alipay. Each test
 * expects the order detail to show the order paid and the backend to hold status "2". The @Before
 * method creates a new member, order and host for every test, so the two tests share no order. In
 * both, the backend changes the status only when a payment-service notification reaches it through
 * Shop.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.c_2;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;
import com.jalvanor.qgy.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Pay an order from the payment screen; the backend counts it paid once the payment service reports it. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private AppHost host;
    private String orderId;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** An unpaid order, and the payment screen as the order screen opens it. */
    @Before
    public void order() {
        Shop.signIn(0);
        orderId = Shop.order("P1");
        host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderSuccessActivity.class)
                .putExtra("orderId", orderId).putExtra("orderTotalPrice", 45f)
                .putExtra("orderDetailId", orderId + "-1").putExtra("from_card", false));
    }

    @Test
    public void wechatPay() {
        // With WeChat reported as installed, tapping the WeChat row sends a PayReq. The last sent
        // request belongs to this order, and the order stays "1" until the notification arrives.
        WXAPIFactory.setWXAppInstalled(true);
        host.tap("id/wx_layout");
        host.waitMillis(1000);
        List<?> sent = WXAPIFactory.sentRequests();
        PayReq req = (PayReq) sent.get(sent.size() - 1);
        assertEquals("1", Shop.state(orderId).get("orderStatus").getAsString());

        // The notification echoes the request's prepayId. total_fee 4500 is WeChat's amount in fen
        // for the 45 yuan total.
        Shop.call("wxpay_notify", "out_trade_no", orderId, "prepay_id", req.prepayId, "total_fee", "4500",
                "result_code", "SUCCESS", "transaction_id", "W" + orderId);
        // A successful pay response, handed to WXPayEntryActivity through the intent that
        // WXAPIFactory.deliver prepares.
        BaseResp paid = new BaseResp() {
            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        };
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        host.start(WXAPIFactory.deliver(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class), paid));
        host.waitMillis(1500);
        assertPaidOnScreen();
    }

    @Test
    public void alipay() {
        AppHost start = new AppHost();
        start.launch(); // the start reads Alipay's ids and key from the client properties
        start.waitMillis(1000);
        // The result is set before the tap, so the Alipay SDK class answers with it when the app
        // asks to pay. Its out_trade_no is this order's id.
        c_2.handResult("resultStatus={9000};memo={};result={out_trade_no=\"" + orderId + "\"&success=\"true\"}");
        host.tap("id/zfb_layout");
        // Alipay's server reports the payment once the app has handed it the order string.
        for (int i = 0; i < 100 && !"1".equals(Shop.alipayReports(orderId).get("code").getAsString()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        host.waitMillis(1000);
        host.waitMillis(1500);
        assertPaidOnScreen();
    }

    /**
     * Shared check: the app ended on the order detail, the backend holds status "2", and the
     * screen shows the paid text.
     */
    private void assertPaidOnScreen() {
        assertEquals(OrderDetailActivity.class, host.current().getClass());
        assertEquals("2", Shop.state(orderId).get("orderStatus").getAsString());
        assertEquals("已付款", ((TextView) host.find("id/order_status_tv")).getText().toString());
    }
}
