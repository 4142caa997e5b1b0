/*
 * Checks the points cart. A store-pickup goods is added in a quantity of two from its detail
 * screen, then the whole cart is exchanged in one step, checking the balance, the emptied cart and
 * a single exchange record. A second case checks that deleting one line leaves the ticks on the
 * other lines and the totals they give. Set-up lines are added through backend calls where the
 * screen is not under test.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** A store-pickup goods put in the points cart from its detail, then the cart exchanged together. */
@RunWith(RobolectricTestRunner.class)
public class PointsCartTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void cartThenExchange() {
        Db.User u = Mall.member("13800001201", 1000);
        AppHost host = Mall.open(IntegralDetailActivity.class, Mall.extras("goodsId", "G2"));
        host.tap("id/jr_gwc_btn");
        // One tap on the plus button raises the quantity from 1 to 2.
        Mall.popup().findViewById(R.id.tv_jia).performClick(); // two of them
        Mall.popup().findViewById(R.id.sure_buy).performClick();
        host.waitMillis(1000);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        host.tap("id/lin_shopcar");
        assertTrue(host.current() instanceof ShoppingCarActivity);
        host.waitMillis(1500);
        host.tap("id/cb_check_all");
        host.tap("id/tv_js");
        Mall.tapInDialog("确认");
        host.waitMillis(1500);
        // A finished cart exchange ends on the exchange records list.
        assertTrue(host.current() instanceof IntegralRecordListActivity);
        // Two of G2 at 80 points each: 1000 − 160 = 840.
        assertEquals(1000 - 2 * 80, u.integral);
        // Lines that were exchanged are removed from the cart on the backend.
        assertEquals(0, Mall.post(u, "query_goods_cart").getAsJsonArray("data").size());
        // The whole cart becomes one exchange, not one per line.
        assertEquals(1, Mall.mall().exchangesOf(u.phoneNum).size());
    }

    /** A line deleted from the cart leaves the ticks of the other lines as the member set them. */
    @Test
    public void deleteKeepsOtherTicks() {
        Db.User u = Mall.member("13800001202", 1000);
        // Three lines are added: G1 twice with different specs, so they stay separate lines, and
        // G2 between them.
        Mall.post(u, "add_goods_cart", "goodsId", "G1", "exNum", "1", "standard", "G1C1");
        Mall.post(u, "add_goods_cart", "goodsId", "G2", "exNum", "1", "standard", "");
        Mall.post(u, "add_goods_cart", "goodsId", "G1", "exNum", "1", "standard", "G1C2");
        AppHost host = Mall.open(ShoppingCarActivity.class, null);
        // Ticks only the second line.
        host.tap("id/rlv_shop_car_list#1#0"); // tick the second line, the 20币兑换券
        // The checkout button counts the ticked lines.
        assertEquals("结算(1)", Mall.text(host, "id/tv_js"));
        // Deletes the first line, which is not ticked.
        host.tap("id/rlv_shop_car_list#0#3#0"); // delete the first line
        Mall.tapInDialog("确定");
        host.waitMillis(1000);
        // Three lines less one deleted leaves two.
        assertEquals(2, Mall.post(u, "query_goods_cart").getAsJsonArray("data").size());
        // The tick on G2 survives the deletion, so one line is still counted.
        assertEquals("结算(1)", Mall.text(host, "id/tv_js"));
        // The total is the one ticked G2 at 80 points.
        assertEquals("80奇豆", Mall.text(host, "id/tv_qd_num_all"));
    }
}
