/*
 * Drives the app in Robolectric through AppHost against a backend started once for the class. The
 * tests cover three things: going from a package's detail screen to the cart and on to a placed
 * order, the back stack between that detail and the cart, and parsing a cart store that has no
 * items. The UI tests sign in member 0 and start an activity by Intent. They then alternate taps
 * with fixed waits so each asynchronous load finishes before the next check.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvanor.qgy.entity.ShopCart;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.order.ConfirmOrderSuccessActivity;
import com.jalvanor.qgy.ui.shopcart.ShopcartActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Put a package in the cash cart from its detail screen, open the cart there, check out. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, so the UI tests all use this one backend and its
        // data.
        AppHost.backend();
    }

    @Test
    public void cartFromPackageDetailToOrder() {
        Shop.signIn(0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packages_id", "P3"));
        host.waitMillis(1000);
        host.tap("id/jr_gwc_btn");
        host.waitMillis(800);
        host.tap("id/gwc_layout");
        // The cart screen must open on the tap itself; the wait that follows lets its data load
        // before storeList is read.
        assertEquals(ShopcartActivity.class, host.current().getClass());
        host.waitMillis(1000);
        // storeList is a static field of the cart screen, read directly; one entry means P3's
        // store alone is in the cart.
        assertEquals(1, ShopcartActivity.storeList.size());

        host.tap("id/js_btn_tv");
        host.waitMillis(1000);
        host.tap("id/submit_order_btn_tv");
        host.waitMillis(1500);
        assertEquals(ConfirmOrderSuccessActivity.class, host.current().getClass());
        // The success screen receives the order id as an Intent extra, and the backend's record of
        // that order must total 30.00.
        assertEquals("30.00", Shop.state(host.current().getIntent().getStringExtra("orderId")).get("orderTotalPrice").getAsString());
        // Placing the order leaves the member's cart on the backend empty.
        assertEquals(0, Shop.call("query_shopping_cart").getAsJsonArray("data").size());
    }

    /** The member opens the cart from a package's detail, comes back, and taps a guess-you-like item on that detail. */
    @Test
    public void guessYouLikeAfterTheCartLeavesTheDetailItIsOn() {
        Shop.signIn(0);
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("packages_id", "P3"));
        host.waitMillis(1000);
        // Kept so that, after back, assertSame proves this same instance is shown again rather
        // than a new one.
        Activity detail = host.current();
        host.tap("id/gwc_layout");
        assertEquals(ShopcartActivity.class, host.current().getClass());
        host.waitMillis(1000);
        host.back();
        assertSame(detail, host.current());
        host.tap("周末双倍积分");
        assertTrue("the detail the item was tapped on stays open", detail.isFinishing());
        assertEquals(ActivitiesDetailActivity.class, host.current().getClass());
    }

    /** A store of the cart answer whose cart list is empty is still read as that store, with no packages. */
    @Test
    public void aStoreWithAnEmptyCartListStaysAStore() throws Exception {
        JSONObject store = new JSONObject().put("storeId", "S1").put("storeFullName", "S").put("storeAddress", "A")
                .put("storeTel", "1").put("shoppingCartList", new JSONArray());
        // The store fields are still read although shoppingCartList has no entries, and
        // getPackages returns an empty list, not null, or isEmpty would throw.
        StoreList read = ShopCart.fromJSONObject(store).getStoreList();
        assertEquals("S1", read.getStoreId());
        assertTrue(read.getPackages().isEmpty());
    }
}
