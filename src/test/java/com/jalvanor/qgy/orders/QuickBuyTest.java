/*
 * Opens the quick-buy screen for a member in 北京 and checks the brand list and the expandable store
 * list, whose groups are store entities. Clicking another brand reloads the same
 * ExpandableListView. For that reason the store helper reads group entities from whatever adapter
 * the list holds at the time of the call.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.store.NewAKeyBuyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The first brand's first store has two children.
        assertEquals(2, stores.getExpandableListAdapter().getChildrenCount(0));

        // Clicks position 1, the second brand, with the view passed as null.
        brands.performItemClick(null, 1, 1);
        host.waitMillis(1500);
        assertEquals("欢乐游戏厅（中关村店）", store(stores, 0).getStoreFullName());
        // The second brand has a single store, so one group remains.
        assertEquals(1, stores.getExpandableListAdapter().getGroupCount());
    }

    private static GoodsItemEntity.DataBean.StoreInfoBean store(ExpandableListView list, int i) {
        return (GoodsItemEntity.DataBean.StoreInfoBean) list.getExpandableListAdapter().getGroup(i);
    }
}
