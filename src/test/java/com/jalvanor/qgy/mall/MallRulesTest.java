/*
 * Checks rules the server applies behind the mall screens, each by driving a screen and then
 * checking the backend. It covers a balance that drops after the screen has loaded, a cart line
 * whose goods ran out, a second sign-in the same day, and deleting the default address. Each test
 * signs in its own member. Goods data shared with other tests is put back after it is changed.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.ui.my.addresses.EditAddressActivity;
import com.jalvanor.qgy.ui.shoppingcar.ShoppingCarActivity;
import com.jalvanor.qgy.ui.sign.SignActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

/** The rules the mall's jobs rest on, as the server applies them behind the screens. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The app's cached balance says enough, the server's says not: nothing is taken. */
    @Test
    public void notEnoughPoints() {
        Db.User u = Mall.member("13800001901", 1000);
        // The detail screen loads while the balance is 1000, so the app believes the exchange is
        // affordable.
        AppHost host = Mall.open(IntegralDetailActivity.class, Mall.extras("goodsId", "G2"));
        // The balance is lowered only after loading, so the server, not the screen, must refuse.
        u.integral = 50; // spent on another device since the app last read it
        host.tap("id/liji_duihuan");
        Mall.popup().findViewById(R.id.sure_buy).performClick();
        Mall.tapInDialog("确认");
        host.waitMillis(1500);
        // The refusal reaches the member as a toast with the server's message.
        assertEquals("奇豆不足", ShadowToast.getTextOfLatestToast());
        // Nothing is taken: the balance stays 50 and no exchange is stored.
        assertEquals(50, u.integral);
        assertEquals(0, Mall.mall().exchangesOf(u.phoneNum).size());
    }

    /** A cart line whose goods ran out since it was added refuses the whole exchange with the fault named. */
    @Test
    public void outOfStock() {
        Db.User u = Mall.member("13800001902", 1000);
        // The line goes into the cart while G2 is still in stock.
        Mall.post(u, "add_goods_cart", "goodsId", "G2", "exNum", "1", "standard", "");
        JsonObject g = Mall.goods("G2");
        int stock = g.get("stock").getAsInt();
        // Stock is set to 0 on the shared goods object after the line was added.
        g.addProperty("stock", 0);
        try {
            AppHost host = Mall.open(ShoppingCarActivity.class, null);
            host.tap("id/cb_check_all");
            host.tap("id/tv_js");
            Mall.tapInDialog("确认");
            host.waitMillis(1500);
            // The toast names the goods that ran out.
            assertEquals("20币兑换券已兑完", ShadowToast.getTextOfLatestToast());
            assertEquals(1000, u.integral);
            // A refused exchange leaves the cart line in place.
            assertEquals(1, Mall.post(u, "query_goods_cart").getAsJsonArray("data").size());
        } finally {
            // The old stock is put back even if an assertion fails, so later tests see G2 as
            // before.
            g.addProperty("stock", stock);
        }
    }

    /** A second sign-in the same day is refused and gives no points. */
    @Test
    public void signInTwiceADay() {
        Db.User u = Mall.member("13800001903", 100);
        // The first sign-in of the day goes through the backend call, so the screen's tap is the
        // second one.
        Mall.post(u, "sign_sign_in", "deviceType", "2");
        assertEquals(105, u.integral);
        AppHost host = Mall.open(SignActivity.class, null);
        // The click is made on the view directly.
        host.find("id/btn_sign").performClick();
        host.waitMillis(1500);
        assertEquals("签到失败", ((TextView) Mall.inDialog(R.id.tv_sign_status)).getText().toString());
        // A refused sign-in leaves the balance at 105.
        assertEquals(105, u.integral);
    }

    /** Deleting the default address makes the newest remaining one the default. */
    @Test
    public void deleteDefaultAddress() {
        Db.User u = Mall.member("13800001904", 1000);
        Mall.address(u, "周一", "东四1号");
        Mall.address(u, "周二", "东四2号");
        Mall.address(u, "周三", "东四0号");
        // The list before deletion gives the count to compare with after.
        JsonArray before = Mall.post(u, "query_address_list").getAsJsonObject("data").getAsJsonArray("addressList");
        // The address list is opened with exchange extras, as the exchange flow opens it.
        AppHost host = Mall.open(AddressListActivity.class, Mall.extras("goodsId", "G1", "exNum", "1", "intNum", "300"));
        ListView list = (ListView) host.find("id/address_list");
        // A row view is built from the adapter at position 1 and its edit button clicked. The test
        // treats this as the default address, listed first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.address_edit).performClick(); // the default, first
        host.idle();
        assertTrue(host.current() instanceof EditAddressActivity);
        host.tap("id/edit_delete");
        Mall.tapInDialog("确认");
        host.waitMillis(1000);
        JsonArray after = Mall.post(u, "query_address_list").getAsJsonObject("data").getAsJsonArray("addressList");
        assertEquals(before.size() - 1, after.size());
        // After deletion the newest remaining address, the last added, is listed first and flagged
        // as default.
        assertEquals("周三", after.get(0).getAsJsonObject().get("addressName").getAsString());
        assertEquals("1", after.get(0).getAsJsonObject().get("addressDefault").getAsString());
    }
}
