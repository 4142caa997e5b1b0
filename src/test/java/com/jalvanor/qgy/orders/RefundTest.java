/*
 * Follows one refund from request to money back. A paid P3 order's detail opens
 * ApplyRefundsActivity, a reason is picked from its dialog and submitted, and the refund query
 * lists the request. After the backend's refund notification, the result page and the order both
 * show it refunded. detailStatus is shared with OrderRulesTest.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.goods.ApplyRefundsActivity;
import com.jalvanor.qgy.ui.goods.ApplyReturnGoodsResultActivity;
import com.jalvanor.qgy.ui.goods.ReturnGoodsQueryActivity;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ask a refund from the paid order's detail, then follow it in the refund query until the money is back. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void refundAndFollowIt() {
        Shop.signIn(0);
        String orderId = Shop.paidOrder("P3");
        String detailId = orderId + "-1";
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId));
        host.waitMillis(1500);
        host.tap("id/order_detail_status_btn1");
        assertEquals(ApplyRefundsActivity.class, host.current().getClass());
        host.tap("id/select_fefunds_reason_layout");
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.select_refunds_listview);
        // The reasons list lives in the dialog's window. The click passes the adapter's own row
        // view for item 0, so the listener receives a real row view rather than null.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        host.tap("id/submit_apply_btn");
        host.waitMillis(1000);
        // After the request, the order's first detail moves to status 6.
        assertEquals(6, detailStatus(orderId));

        // Me → 退货查询, then the request's row opens its result page.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsQueryActivity.class));
        host.waitMillis(1500);
        // The row in the query list is tapped by its package name.
        host.tap("畅玩套餐");
        assertEquals(ApplyReturnGoodsResultActivity.class, host.current().getClass());
        host.waitMillis(1000);
        assertEquals("退款中", ((TextView) host.find("id/return_goods_query_status_tv")).getText().toString());

        // The refund notification goes straight to the backend. The result page is then started
        // again for this detail so that it loads the new state, and the order itself moves to
        // status "3".
        Shop.call("refund_notify", "orderDetailsId", detailId);
        host.start(new Intent(RuntimeEnvironment.getApplication(), ApplyReturnGoodsResultActivity.class).putExtra("orderDetailsId", detailId));
        host.waitMillis(1000);
        assertEquals("已退款", ((TextView) host.find("id/return_goods_query_status_tv")).getText().toString());
        assertEquals("3", Shop.state(orderId).get("orderStatus").getAsString());
    }

    static int detailStatus(String orderId) {
        // Reads orderDetailsStatus from the first detail of the first store in the order. Orders
        // here hold one package, so that is the only detail.
        return Shop.state(orderId).getAsJsonArray("storeList").get(0).getAsJsonObject().getAsJsonArray("orderDetailsList")
                .get(0).getAsJsonObject().get("orderDetailsStatus").getAsInt();
    }
}
