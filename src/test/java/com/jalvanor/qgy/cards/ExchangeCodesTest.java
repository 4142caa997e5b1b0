/*
 * Checks the exchange-code list under Robolectric after Member.signIn. codesAndQr reads three
 * status labels from rows the adapter builds, then clicks the first row and inspects the dialog it
 * shows: the code's digits and an image set on my_exchange_code_iv. The second test leaves the
 * screen with back and scans every receiver still registered on the application.
 */
package com.jalvanor.qgy.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.ExchangeCodeListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** My exchange codes with their state, and one shown as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodesTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Builds the row at the given position with a null convertView, casts exchange_code_status_iv
     * to TextView and returns its text; a view of another type there would throw
     * ClassCastException.
     */
    static String status(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.exchange_code_status_iv)).getText().toString();
    }

    @Test
    public void codesAndQr() {
        Member.signIn();
        AppHost host = new AppHost();
        // as the Me tab opens it (PersonalCenterFragment: new Intent(.., ExchangeCodeListActivity.class))
        host.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeCodeListActivity.class));
        host.waitMillis(1500);
        ListView list = (ListView) host.find("id/exchange_code_xlistview");
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount()); // less the load-more footer
        // Status labels follow the adapter's order: 未使用 at position 0, 已过期 at 1 and 已使用 at 2.
        assertEquals("未使用", status(list, 0));
        assertEquals("已过期", status(list, 1));
        assertEquals("已使用", status(list, 2));

        // Clicks position 0 with a null view, so the click handler must work from the position
        // alone. The dialog it opens is then found as the latest dialog shown.
        list.performItemClick(null, 0, 0);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("526810334721", ((TextView) shown.findViewById(R.id.my_exchange_code_tv)).getText().toString());
        assertNotNull(((ImageView) shown.findViewById(R.id.my_exchange_code_iv)).getDrawable());
    }

    /** The member opens My exchange codes, then leaves with back: the screen stops listening for log-in and log-out. */
    @Test
    public void leavingTheListDropsItsLoginReceiver() {
        Member.signIn();
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeCodeListActivity.class));
        host.waitMillis(1500);
        host.back();
        assertTrue(host.current().isDestroyed());
        // Walks all receivers registered on the application and fails on any
        // ExchangeCodeLoginReceiver. The screen must therefore unregister it by the time it is
        // destroyed.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse("still registered: " + w.broadcastReceiver,
                    w.broadcastReceiver.getClass().getName().equals("com.jalvanor.qgy.ui.my.ExchangeCodeLoginReceiver"));
        }
    }
}
