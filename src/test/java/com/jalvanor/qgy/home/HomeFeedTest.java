/*
 * Tests the home tab as it looks after the splash. home() sets first-in to 1 and the city to 北京,
 * launches the app, taps tv_time_down and waits a second. The tests read the menu grid, the goods
 * list and the drop-down sort menus. They check which screen a tap would open by taking the next
 * started intent from the application's shadow.
 */
package com.jalvanor.qgy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Screens;
import com.jalvanor.qgy.ui.activitis.SpecialBuyActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's feed from the backend, and the screens its items open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A later start with 北京 chosen: the splash skipped to the home tab. */
    private static AppHost home() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppPreferences.getInstance().setSelectedCity(MyApplication.instance, "北京");
        AppHost host = new AppHost();
        host.launch();
        host.tap("id/tv_time_down");
        host.waitMillis(1000);
        return host;
    }

    @Test
    public void homeShowsTheFeedAndItsItemsOpenTheirScreens() {
        AppHost host = home();
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(Screens.texts(host.find("id/main_menu_gv")).containsAll(Arrays.asList(
                "一键购", "积分商城", "特价购", "会员卡", "推广说明", "游戏中心", "精选好物", "定制礼品")));
        // The goods must come back as exactly these three names, in list order.
        assertEquals(Arrays.asList("卡通抱枕", "20币兑换券", "幸运抽奖：游戏手柄"), goodsNames(host));

        host.find("id/info_courier_banner_img").performClick(); // the news banner
        // The intent is read from the application's shadow, which collects starts from any
        // context. Each read takes that intent off the queue, so the later read sees only the 特价购
        // start.
        Intent next = shadowOf(MyApplication.instance).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("N1", next.getStringExtra("news_id"));

        Screens.tapItem((AdapterView<?>) host.find("id/main_menu_gv"), "特价购");
        next = shadowOf(MyApplication.instance).getNextStartedActivity();
        assertEquals(SpecialBuyActivity.class.getName(), next.getComponent().getClassName());
    }

    private static List<String> goodsNames(AppHost host) {
        ListAdapter goods = ((ListView) host.find("id/integral_goods_listview")).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < goods.getCount(); i++) {
            // The instanceof check skips items of any other type, so a list with no GoodsListBean
            // items gives an empty list rather than throwing.
            if (goods.getItem(i) instanceof IntegralSearchResultEntity.DataBean.GoodsListBean) {
                names.add(((IntegralSearchResultEntity.DataBean.GoodsListBean) goods.getItem(i)).getGoodsName());
            }
        }
        return names;
    }

    @Test
    public void theSortMenusFillFromTheClassifyListAndFilterTheGoods() {
        AppHost host = home();
        host.tap("全部分类"); // the first menu, scrolled to below the list's head: the classify list's word, not the layout's 排序
        // DropDownMenu: tabs, underline, content (the mask, then the popup lists, one a tab)
        ViewGroup popups = (ViewGroup) ((ViewGroup) ((ViewGroup) host.find("id/drop_down_menu")).getChildAt(2)).getChildAt(1);
        ListView first = (ListView) popups.getChildAt(0);
        assertEquals(View.VISIBLE, first.getVisibility());
        // Row 1 of the first popup must be 实物礼品. Clicking it must leave only 卡通抱枕 among the goods.
        assertEquals("实物礼品", ((TextView) first.getAdapter().getView(1, null, first).findViewById(R.id.tv_popup_window_item)).getText().toString());
        first.performItemClick(null, 1, 1);
        host.waitMillis(1000);
        assertEquals(Arrays.asList("卡通抱枕"), goodsNames(host));
        host.tap("id/head_menulist_1"); // the list's own 综合排序: even one row scrolls it up under the sticky bar, which opens
        host.waitMillis(1000);
        assertEquals(View.VISIBLE, host.find("id/layout_drop_down_menu").getVisibility());
        ((ListView) popups.getChildAt(2)).performItemClick(null, 2, 2); // 限时折扣: no 实物礼品 is discounted
        // With 实物礼品 still chosen, 限时折扣 leaves nothing. An empty list, rather than discounted goods
        // from other categories, shows that the second choice kept the first.
        host.waitMillis(1000);
        assertEquals(Arrays.asList(), goodsNames(host));
    }

    @Test
    public void aTapOnTheListsHeaderOutsideItsLinksOpensNothing() {
        AppHost host = home();
        host.tap("id/viewpager_indicator_layout"); // the slides' dots: no link of their own
        assertTrue(host.current() instanceof MainActivity);
        // Null means nothing is queued to start, so the tap on the dots opened no screen and
        // MainActivity stays current.
        assertNull(shadowOf(MyApplication.instance).getNextStartedActivity());
    }
}
