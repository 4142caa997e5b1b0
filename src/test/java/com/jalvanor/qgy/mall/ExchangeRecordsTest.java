/*
 * Checks the exchange records list and two kinds of entry in it. An exchange shipped on the
 * backend is checked with its courier status and waybill. A lottery prize is won through repeated
 * draws and then given a delivery address from the records screen. Set-up goes through backend
 * calls, not screens, so only the record screens are driven.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.integral.IntegralExchangeDetailActivity;
import com.jalvanor.qgy.ui.integral.IntegralRecordListActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** The exchange records, a shipped one with its waybill, and a lottery prize given its delivery address. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void recordsLogisticsAndAddress() {
        Db.User u = Mall.member("13800001301", 5000);
        String addressId = Mall.address(u, "李四", "西单北大街2号");
        // A direct exchange of G1 with spec G1C2, sent to the address just added, gives the first
        // record.
        String shipped = Mall.post(u, "integral_exchange_goods", "goodsId", "G1", "exNum", "1", "standard", "G1C2",
                "addressId", addressId).getAsJsonObject("data").get("exchangeId").getAsString();
        // The shipment is marked on the backend so the detail screen has a courier status and
        // waybill to show.
        Mall.mall().ship(shipped, "顺丰速运", "SF1000001");
        JsonObject g3 = Mall.goods("G3");
        // G3's stock is raised by one so a win is possible even if earlier draws took the last
        // one.
        g3.addProperty("stock", g3.get("stock").getAsInt() + 1); // restocked for this prize
        // Draws repeat until a second exchange, the prize, appears, for at most 90 draws. At 50
        // points each that is 4500 points, which with the 300 spent on G1 stays within the 5000
        // given.
        for (int draw = 0; draw < 90 && Mall.mall().exchangesOf(u.phoneNum).size() < 2; draw++) {
            Mall.post(u, "integral_lottery_goods", "goodsId", "G3");
        }
        // Index 1 is the prize: the shipped exchange came first. If no draw won in 90 tries this
        // throws.
        String prize = Mall.mall().exchangesOf(u.phoneNum).get(1);

        AppHost host = Mall.open(IntegralRecordListActivity.class, null); // the mall's 兑换记录
        ListView list = (ListView) host.find("id/listview_integral_record_list");
        // Two data rows: the shipped exchange and the prize.
        assertEquals(2, Mall.rows(list));
        Mall.clickRow(host, list, shipped);
        host.waitMillis(1500);
        assertTrue(host.current() instanceof IntegralExchangeDetailActivity);
        // The status line shows the courier's latest entry, which names the address the goods go
        // to.
        assertEquals("顺丰速运 已揽件，发往 北京市东城区西单北大街2号", Mall.text(host, "id/status_text")); // the courier's latest line
        assertEquals(1, ((ListView) host.find("id/waybill_list")).getAdapter().getCount());

        // The list is opened afresh for the prize, because the first host ended on the shipped
        // record's detail.
        host = Mall.open(IntegralRecordListActivity.class, null);
        Mall.clickRow(host, (ListView) host.find("id/listview_integral_record_list"), prize);
        host.waitMillis(1500);
        // A prize without an address shows a prompt in place of the receiver's name.
        assertEquals("请填写收货人", Mall.text(host, "id/ex_user_name"));
        host.tap("id/lin_address_content");
        assertTrue(host.current() instanceof AddressListActivity);
        host.waitMillis(1500);
        host.tap("id/confirm_btn");
        host.waitMillis(1500);
        // The address chosen on the list screen must now be stored on the prize's record on the
        // backend.
        assertEquals("北京市东城区西单北大街2号", Mall.post(u, "integral_record_info", "exchangeId", prize)
                .getAsJsonObject("data").getAsJsonObject("recordInfo").get("address").getAsString());
    }
}
