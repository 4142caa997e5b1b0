/*
 * Checks the quick-buy screen against a backend started once for the class. It covers the brand
 * list with the store groups and package children of the selected brand, a red-packet push after a
 * round trip to a package detail, and how a recycled package row is redrawn. Each test signs in
 * member 0, starts NewAKeyBuyActivity and waits for it to load. store() reads a group of the
 * expandable list as the bean the adapter holds.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;

/** Quick-buy shows the city's brands with the first brand's stores and packages; another brand loads its own. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void brandsOfTheCityAndTheirStores() {
        Shop.signIn(0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewAKeyBuyActivity.class));
        host.waitMillis(1500);
        ListView brands = (ListView) host.find("id/types_list");
        // Two brands are listed, and the store list starts with the first brand's stores; its
        // first store has two packages.
        assertEquals(2, brands.getAdapter().getCount());
        ExpandableListView stores = (ExpandableListView) host.find("id/goods_list");
        assertEquals("星际电玩城（王府井店）", store(stores, 0).getStoreFullName());
        assertEquals(2, stores.getExpandableListAdapter().getChildrenCount(0));

        // Selecting position 1, the second brand, reloads the list in place, so the same stores
        // view now holds that brand's single store.
        brands.performItemClick(null, 1, 1);
        host.waitMillis(1500);
        assertEquals("欢乐游戏厅（中关村店）", store(stores, 0).getStoreFullName());
        assertEquals(1, stores.getExpandableListAdapter().getGroupCount());
    }

    /** The member opens a package's detail from quick-buy and comes back; a red-packet push then shows one red-packet dialog. */
    @Test
    public void aRedPacketPushAfterComingBackShowsOneDialog() {
        Db.User u = Shop.signIn(0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewAKeyBuyActivity.class));
        host.waitMillis(1500);
        host.tap("星际电玩城（王府井店）"); // the store opens to its packages
        host.tap("id/hot_title_text"); // a package's detail
        host.waitMillis(500);
        host.back();
        assertEquals(NewAKeyBuyActivity.class, host.current().getClass());
        // Sent as a raw push string whose JSON extras carry the signed-in member's uuid.
        host.push("NOTIFICATION_RECEIVED|EXTRA={\"p_uuid\":\"" + u.uuid
                + "\",\"p_msgType\":\"2\",\"p_msgGiftAmount\":\"5\",\"p_msgDetailID\":\"R1\"}");
        int redPackets = 0;
        // getShownDialogs still holds dialogs already dismissed, so only those showing and holding
        // the red-packet amount view are counted; exactly one must remain.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            redPackets += d.isShowing() && d.findViewById(R.id.red_package_amount_tv) != null ? 1 : 0;
        }
        assertEquals(1, redPackets);
    }

    /** With P2's last two units ordered, its row says 已售完; the same row shown again for P1 offers it again. */
    @Test
    public void aSoldOutRowReusedForAPackageOnSaleOffersItAgain() {
        Shop.signIn(0);
        // Orders two units of P2, its last ones; the finally block cancels this order so P2's
        // stock on the shared backend comes back even when an assertion fails.
        String order = Shop.order("P2", "P2");
        try {
            AppHost host = new AppHost();
            host.start(new Intent(RuntimeEnvironment.getApplication(), NewAKeyBuyActivity.class));
            host.waitMillis(1500);
            ExpandableListView stores = (ExpandableListView) host.find("id/goods_list");
            ExpandableListAdapter packages = stores.getExpandableListAdapter();
            // With no convertView, the adapter builds a fresh row for child 1 of store 0, which is
            // P2.
            View row = packages.getChildView(0, 1, false, null, stores); // as the list lays out P2, then scrolls
            assertEquals("已售完", ((Button) row.findViewById(R.id.go_go_buy)).getText().toString());
            // Handing that row back as convertView for child 0, P1, is what the list does when it
            // scrolls; the button text must be set again, not left sold out.
            row = packages.getChildView(0, 0, false, row, stores);
            assertEquals("去购买", ((Button) row.findViewById(R.id.go_go_buy)).getText().toString());
        } finally {
            Shop.call("cancel_order", "orderId", order);
        }
    }

    /**
     * Casts the group at position i, so a different group type in the adapter shows up as a
     * ClassCastException.
     */
    private static GoodsItemEntity.DataBean.StoreInfoBean store(ExpandableListView list, int i) {
        return (GoodsItemEntity.DataBean.StoreInfoBean) list.getExpandableListAdapter().getGroup(i);
    }
}
