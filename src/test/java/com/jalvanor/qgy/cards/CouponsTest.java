/*
 * Drives the coupon and red-packet screens under Robolectric and checks what each list's adapter
 * holds rather than what is drawn. openCoupons starts CouponActivity and waits for it to load. tab
 * reaches through the ViewPager's FragmentPagerAdapter to a page's lv_coupon list, and names turns
 * that list's adapter into coupon names for comparison. Each test calls Member.signIn before
 * opening a screen. The last test starts RedPackageListActivity with the extras an order screen
 * passes, then reads the result it sets.
 */
package com.jalvanor.qgy.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyCouponNewEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.CouponActivity;
import com.jalvanor.qgy.ui.my.RedPackageListActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** My coupons and red packets in three tabs, "use" opening the buy screen; red packets picked for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * Runs once before any test of the class, so every test works against whatever
     * AppHost.backend() sets up.
     */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Opens the coupons as the Me tab does (PersonalCenterFragment: new Intent(.., CouponActivity.class)). */
    static AppHost openCoupons() {
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        // The fixed 1500 ms wait gives the screen's load time to fill the lists; callers read
        // adapters straight after, so a shorter wait could leave the tabs empty.
        host.waitMillis(1500);
        return host;
    }

    /** The list of the given tab (0 unused, 1 used, 2 expired). */
    static ListView tab(AppHost host, int page) {
        ViewPager pager = (ViewPager) host.find("id/coupon_viewpager");
        // Takes the page's fragment from the adapter and reads its view directly; if that fragment
        // has no view yet, getView returns null and the next line fails.
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return (ListView) root.findViewById(R.id.lv_coupon);
    }

    static List<String> names(ListAdapter a) {
        List<String> out = new ArrayList<>();
        // Casts every item to MyCouponNewEntity.Coupon, so any other item type throws
        // ClassCastException. Names keep the adapter's order, which the toString comparisons below
        // rely on.
        for (int i = 0; i < a.getCount(); i++) out.add(((MyCouponNewEntity.Coupon) a.getItem(i)).getCouponName());
        return out;
    }

    @Test
    public void unusedCouponsAndUse() {
        Member.signIn();
        // Clears the selected city's has-store flag before the screen opens; the use tap later in
        // the test is checked under this setting.
        AppPreferences.getInstance().setSelectedCityHasStore(RuntimeEnvironment.getApplication(), false);
        AppHost host = openCoupons();
        ListView unused = tab(host, 0);
        List<String> shown = names(unused.getAdapter());
        // The unused tab is checked by membership plus size, not order: all three expected names,
        // and exactly three rows.
        assertTrue(shown.toString(), shown.contains("10元红包") && shown.contains("5元购币券") && shown.contains("饮品8折券"));
        assertEquals(3, shown.size());
        assertEquals("[3元红包]", names(tab(host, 1).getAdapter()).toString());

        // Builds the 10元红包 row from its adapter position with a null convertView, so the row need
        // not be laid out on screen for its tv_use_now button to be clicked.
        int red = shown.indexOf("10元红包");
        View row = unused.getAdapter().getView(red, null, unused);
        // The coupon activity is captured before the click because both checks read it afterwards:
        // the next intent it started and whether it is finishing.
        Activity coupons = host.current();
        row.findViewById(R.id.tv_use_now).performClick();
        Intent next = Shadows.shadowOf(coupons).getNextStartedActivity();
        assertEquals("com.jalvanor.qgy.ui.store.AKeyBuyActivity", next.getComponent().getClassName());
        assertTrue(coupons.isFinishing());
    }

    /** The member opens the 饮品8折券's remarks, then scrolls so that the list shows another coupon in that row. */
    @Test
    public void anOpenedRemarksPanelStaysWithItsCoupon() {
        Member.signIn();
        AppHost host = openCoupons();
        ListView unused = tab(host, 0);
        List<String> shown = names(unused.getAdapter());
        View row = unused.getAdapter().getView(shown.indexOf("饮品8折券"), null, unused);
        row.findViewById(R.id.lin_show_more_info).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_more_info).getVisibility());
        // Passing the row that has remarks open as convertView for the 10元红包 position checks the
        // binding rule: the adapter must set lin_more_info from the item being bound, not leave
        // the previous item's state.
        View reused = unused.getAdapter().getView(shown.indexOf("10元红包"), row, unused); // the list recycles the row
        assertEquals(View.GONE, reused.findViewById(R.id.lin_more_info).getVisibility());
    }

    @Test
    public void aTypeChosenInTheTitleFiltersEveryTab() {
        Member.signIn();
        AppHost host = openCoupons();
        // Opens the title's type menu by its 全部优惠券 label and picks 红包. The chosen type must then
        // apply to each tab, so the unused and expired tabs each show only one red packet.
        host.tap("全部优惠券");
        host.tap("红包");
        host.waitMillis(1500);
        assertEquals("[10元红包]", names(tab(host, 0).getAdapter()).toString());
        assertEquals("[20元红包]", names(tab(host, 2).getAdapter()).toString()); // 已过期
    }

    @Test
    public void couponsAfterTheSessionEndedElsewhere() {
        AppHost.backend().db.login(Member.signIn()); // logged in on another phone: the app's token is no longer live
        AppHost host = openCoupons();
        assertTrue(host.current() instanceof CouponActivity);
        ViewPager pager = (ViewPager) host.find("id/coupon_viewpager");
        // Reads the first page's root view rather than going through tab(), because the empty
        // state is checked on tv_no_redpackage, not on the list.
        View unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals(View.VISIBLE, unused.findViewById(R.id.tv_no_redpackage).getVisibility()); // 暂无优惠券
    }

    @Test
    public void redPacketForAnOrder() {
        Member.signIn();
        // as ConfirmOrderSubmitActivity opens it for a 45 yuan order at store S1 with the 10 yuan packet chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageListActivity.class);
        // The flag extra marks the pick-for-order mode. redPackageSum 10 is the packet already
        // chosen, and totalPrice 45 with storeId S1 describe the order; the list must then offer
        // 10元红包 and 5元购币券.
        intent.putExtra("redPackageFlag", "redPackageFlag");
        intent.putExtra("redPackageSum", 10f);
        intent.putExtra("totalPrice", 45f);
        intent.putExtra("storeId", "S1");
        AppHost host = new AppHost();
        host.start(intent);
        host.waitMillis(1500);
        ListView list = (ListView) host.find("id/red_package_xlistview");
        assertEquals("[10元红包, 5元购币券]", names(list.getAdapter()).toString());
        for (int i = 0; i < list.getAdapter().getCount(); i++) list.getAdapter().getView(i, null, list);
        // Confirming with no new pick must return RESULT_OK carrying the packet already chosen: id
        // CP1, and a sum of exactly 10, matching the 10f passed in, since the float compare uses
        // delta 0.
        host.tap("id/ok_tv");
        ShadowActivity shadow = Shadows.shadowOf(host.current());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("CP1", shadow.getResultIntent().getStringExtra("redPackageId"));
        assertEquals(10f, shadow.getResultIntent().getFloatExtra("redPackageSum", 0), 0);
    }
}
