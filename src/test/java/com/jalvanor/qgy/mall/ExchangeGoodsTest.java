/*
 * Drives the points mall end to end through Mall's helpers, against the backend's mall data. Each
 * test makes a member with its own phone and starting points. It then opens MainActivity and
 * switches the TabHost to tab 1, or opens a mall screen directly. Outcomes are checked on screen
 * and on the backend: the member's integral, G1's stock, and the exchange record read back through
 * integral_record_info.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralExchangeDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralFiltrateActivity;
import com.jalvanor.qgy.ui.integral.IntegralSearchActivity;
import com.jalvanor.qgy.ui.integral.IntegralSearchResultActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Db;

/**
 * The 积分商城 tab, a category, a goods detail exchanged for points with a spec and the address chosen;
 * the mall's search; and the lottery draw.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoodsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void browseAndExchange() {
        Db.User u = Mall.member("13800001101", 1000);
        Mall.address(u, "张三", "王府井大街8号");
        // Reads G1's stock before the exchange so the later check is relative: one exchange must
        // lower it by exactly one.
        int stock = Mall.goods("G1").get("stock").getAsInt();
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // as the start screen opens it
        host.waitMillis(1500);
        ((TabHost) host.current().findViewById(android.R.id.tabhost)).setCurrentTab(1); // what a tap on 积分商城 does
        host.waitMillis(1500);
        // The balance shown on the tab must match the 1000 points the member was created with.
        assertEquals("1000", Mall.text(host, "id/integral_count_personal"));
        Mall.clickRow(host, (GridView) host.find("id/gv_integral_store_home"), "实物礼品");
        assertTrue(host.current() instanceof IntegralFiltrateActivity);
        host.waitMillis(1500);
        ListView goods = (ListView) host.find("id/listview_integral_filtrate");
        assertEquals(1, Mall.rows(goods));
        Mall.clickRow(host, goods, "卡通抱枕");
        host.waitMillis(1500);
        assertTrue(host.current() instanceof IntegralDetailActivity);
        host.tap("id/liji_duihuan");
        Mall.tap(Mall.popup(), "蓝色");
        Mall.tap(Mall.popup(), "粉色"); // the choice changed: only 粉色 goes with the exchange
        // Confirms the chosen spec, which must lead to AddressListActivity for choosing the
        // delivery address.
        Mall.popup().findViewById(R.id.sure_buy).performClick();
        host.idle();
        assertTrue(host.current() instanceof AddressListActivity);
        host.waitMillis(1500);
        host.tap("id/confirm_btn");
        Mall.tapInDialog("确认");
        host.waitMillis(1500);
        assertTrue(host.current() instanceof IntegralExchangeDetailActivity);
        // 1000 points less the goods' price leaves 700, so 卡通抱枕 costs 300 points here.
        assertEquals(700, u.integral);
        assertEquals(stock - 1, Mall.goods("G1").get("stock").getAsInt());
        // Takes the newest exchange as the last id in the member's list. Its record, read back as
        // that member, must hold only the 粉色 spec and the full address with city and district in
        // front of the street given earlier.
        List<String> mine = Mall.mall().exchangesOf(u.phoneNum);
        JsonObject record = Mall.post(u, "integral_record_info", "exchangeId", mine.get(mine.size() - 1))
                .getAsJsonObject("data").getAsJsonObject("recordInfo");
        assertEquals("颜色:粉色", record.get("standardDetail").getAsString());
        assertEquals("北京市东城区王府井大街8号", record.get("address").getAsString());
        assertEquals("卡通抱枕", Mall.text(host, "id/desc_text_exchange"));
    }

    /** A member with no points filters the 积分商城 tab by 我的奇豆可兑: nothing is left to show. */
    @Test
    public void aFilterWithNoGoodsEmptiesTheList() {
        Mall.member("13800001104", 0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.waitMillis(1500);
        ((TabHost) host.current().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        host.waitMillis(1500);
        ListView goods = (ListView) host.find("id/listview_integral_store");
        // The list must start non-empty, so that zero rows after the filter shows the filter
        // acted.
        assertTrue(Mall.rows(goods) > 0);
        // the tab's DropDownMenu, beside the list: tabs, underline, content (the mask, then the popup lists)
        View menu = ((View) goods.getParent().getParent().getParent()).findViewById(R.id.drop_down_menu);
        ListView filters = (ListView) ((ViewGroup) ((ViewGroup) ((ViewGroup) menu).getChildAt(2)).getChildAt(1)).getChildAt(2);
        filters.performItemClick(null, 1, 1); // 我的奇豆可兑
        host.waitMillis(1500);
        assertEquals(0, Mall.rows(goods));
    }

    @Test
    public void search() {
        Mall.member("13800001103", 1000);
        AppHost host = Mall.open(IntegralSearchActivity.class, null); // the mall's search box
        host.type("id/search_edit", "抱枕");
        host.tap("id/bar_right_layout1");
        assertTrue(host.current() instanceof IntegralSearchResultActivity);
        host.waitMillis(1500);
        ListView found = (ListView) host.find("id/result_list");
        assertEquals(1, Mall.rows(found));
        Mall.clickRow(host, found, "卡通抱枕");
        assertTrue(host.current() instanceof IntegralDetailActivity);
    }

    @Test
    public void lotteryDraw() {
        Db.User u = Mall.member("13800001102", 1000);
        // Opens G3's detail directly, with its goodsId as the only extra.
        AppHost host = Mall.open(IntegralDetailActivity.class, Mall.extras("goodsId", "G3")); // as the goods list opens it
        host.tap("id/btn_lottery");
        // Confirming the draw must cost 50 points: 1000 becomes 950, whether or not the draw wins.
        Mall.inDialog(R.id.tv_ok).performClick();
        host.waitMillis(1500);
        assertEquals(950, u.integral);
        // tv_write_now is present only after a win. The member must then have one exchange record
        // on a win and none on a loss, so the check holds for either outcome.
        boolean won = Mall.inDialog(R.id.tv_write_now) != null;
        assertEquals(won ? 1 : 0, Mall.mall().exchangesOf(u.phoneNum).size());
    }
}
