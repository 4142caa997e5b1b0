/*
 * Drives the order screens end to end against the test backend. A fresh member places one unpaid
 * order through Shop, and MyOrderActivity lists it. Tapping the row opens OrderDetailActivity,
 * where cancelling closes the screen and leaves the backend with nothing to answer for the order.
 * The listed helper walks the whole view tree to read what a list adapter holds, because the list
 * sits inside a pager page rather than at a fixed view path.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.OrderList;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.order.MyOrderActivity;
import com.jalvanor.qgy.ui.order.OrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My orders lists the unpaid order; its detail shows it awaiting payment and cancels it on the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void listDetailAndCancel() {
        Shop.signIn(0);
        String orderId = Shop.order("P3");
        AppHost host = new AppHost();
        // The list screen is opened with orderType "1", and the order placed just before must be
        // the first item it loads.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("orderType", "1"));
        host.waitMillis(1500);
        // Comparing order ids rather than row text ties the listed item to the exact order this
        // test created.
        assertEquals(orderId, listed(host.current().getWindow().getDecorView()).getOrderId());

        Activity detail = host.tap("畅玩套餐"); // the package row opens the order's detail
        assertTrue(detail instanceof OrderDetailActivity);
        host.waitMillis(1500);
        assertEquals("等待付款", ((TextView) host.find("id/order_status_tv")).getText().toString());
        // The cancel button only raises a confirmation dialog, and the detail finishes only after
        // that dialog's R.id.cancel view is clicked, so the dialog has to be fetched right after
        // the tap.
        host.tap("id/cancel_order_btn");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.cancel).performClick();
        host.waitMillis(1000);
        assertTrue(detail.isFinishing());
        // After the cancel, the backend's single-order query answers code "-1" for this id.
        assertEquals("-1", Shop.call("query_order_one", "orderId", orderId).get("code").getAsString());
    }

    /** The one order shown in the order lists of the pager's pages. */
    private static OrderList listed(View root) {
        // Depth-first search. A node counts only if it has the pull-to-refresh list id and a
        // non-empty adapter, and then its item 0 is taken. Otherwise its children are searched in
        // order, and the loop stops at the first hit, so empty lists on other pager pages are
        // passed over. Null means no page holds an item.
        OrderList found = null;
        if (root.getId() == R.id.pullToRefresh_listview && ((ListView) root).getAdapter().getCount() > 0) {
            found = (OrderList) ((ListView) root).getAdapter().getItem(0);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount() && found == null; i++) {
                found = listed(((ViewGroup) root).getChildAt(i));
            }
        }
        return found;
    }
}
