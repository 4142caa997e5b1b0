package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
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
        assertEquals(2, brands.getAdapter().getCount());
        ExpandableListView stores = (ExpandableListView) host.find("id/goods_list");
        assertEquals("星际电玩城（王府井店）", store(stores, 0).getStoreFullName());
        assertEquals(2, stores.getExpandableListAdapter().getChildrenCount(0));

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
        host.push("NOTIFICATION_RECEIVED|EXTRA={\"p_uuid\":\"" + u.uuid
                + "\",\"p_msgType\":\"2\",\"p_msgGiftAmount\":\"5\",\"p_msgDetailID\":\"R1\"}");
        int redPackets = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            redPackets += d.isShowing() && d.findViewById(R.id.red_package_amount_tv) != null ? 1 : 0;
        }
        assertEquals(1, redPackets);
    }

    private static GoodsItemEntity.DataBean.StoreInfoBean store(ExpandableListView list, int i) {
        return (GoodsItemEntity.DataBean.StoreInfoBean) list.getExpandableListAdapter().getGroup(i);
    }
}
