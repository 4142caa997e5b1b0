/*
 * Pays a vending-machine order with points. A member holding 100 points opens the pay screen for a
 * fixed order id, sees the price, confirms, and lands on the success screen.
 */
package com.jalvanor.qgy.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.order.VendingPayActivity;
import com.jalvanor.qgy.ui.order.VendingSuccessActivity;

import backend.Db;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scanned vending-machine order is paid with points (奇豆); the backend takes them. */
@RunWith(RobolectricTestRunner.class)
public class VendingTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void payWithPoints() {
        Db.User u = Shop.signIn(100);
        AppHost host = new AppHost();
        // QrCodeActivity opens it for qgy://vendingOrderCode?<orderId>.
        host.start(new Intent(RuntimeEnvironment.getApplication(), VendingPayActivity.class).putExtra("orderId", "VM20240701001"));
        host.waitMillis(1000);
        assertEquals("30奇豆", ((TextView) host.find("id/tv_vending_price")).getText().toString());
        host.tap("id/btn_confirm_pay");
        host.waitMillis(1000);
        assertEquals(VendingSuccessActivity.class, host.current().getClass());
        // The order costs 30, so 100 - 30 leaves 70 on the member record, which the backend
        // updates in place.
        assertEquals(70, u.integral);
    }
}
