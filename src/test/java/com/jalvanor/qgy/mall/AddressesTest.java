/*
 * Drives the address screens end to end against the backend. A member with no addresses opens the
 * list the way an exchange does and adds a first address through AddAddressActivity. A second
 * address is stored through Mall.address, and that one is edited into the default through
 * EditAddressActivity. The test then reads the stored list back from the backend to check the
 * result.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.my.addresses.AddAddressActivity;
import com.jalvanor.qgy.ui.my.addresses.AddressListActivity;
import com.jalvanor.qgy.ui.my.addresses.EditAddressActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** A first shipping address added from the empty list, then edited into the default, as an exchange's list reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    @BeforeClass
    public static void backend() {
        // Gets the backend before the test runs, so the member and the screens below share it.
        AppHost.backend();
    }

    @Test
    public void addAndEdit() {
        Db.User u = Mall.member("13800001401", 1000);
        AppHost host = Mall.open(AddressListActivity.class, Mall.extras("goodsId", "G1", "exNum", "1", "intNum", "300"));
        // An empty list shows its confirm button as a new-address button, so the first tap opens
        // the add screen.
        assertEquals("新建地址", Mall.text(host, "id/confirm_btn"));
        host.tap("id/confirm_btn");
        assertTrue(host.current() instanceof AddAddressActivity);
        host.type("id/add_name", "王五");
        host.type("id/add_phone", "13911112222");
        host.type("id/add_city", "北京市朝阳区");
        host.type("id/add_desc_address", "建国路9号");
        host.tap("id/confirm_btn");
        // The wait lets the save reach the backend and the screen return to the list before the
        // check.
        host.waitMillis(1000);
        assertTrue(host.current() instanceof AddressListActivity);
        // This address is stored straight in the backend, so the list must be reopened for it to
        // appear.
        Mall.address(u, "赵六", "三里屯1号");

        host = Mall.open(AddressListActivity.class, Mall.extras("goodsId", "G1", "exNum", "1", "intNum", "300"));
        ListView list = (ListView) host.find("id/address_list");
        int row = 1 + 1; // the header, then the newest (赵六) after the default (王五)
        // The row is built by the adapter instead of taken from the screen, and its edit button is
        // clicked directly; idle then lets the started screen come up.
        list.getAdapter().getView(row, null, list).findViewById(R.id.address_edit).performClick();
        host.idle();
        assertTrue(host.current() instanceof EditAddressActivity);
        host.type("id/edit_desc_address", "三里屯2号");
        // Tapping edit_default marks the edited address as the default.
        host.tap("id/edit_default");
        host.tap("id/confirm_btn");
        host.waitMillis(1000);
        JsonArray all = Mall.post(u, "query_address_list").getAsJsonObject("data").getAsJsonArray("addressList");
        assertEquals(2, all.size());
        // The list comes back with the new default first, carrying the changed detail, and the
        // earlier default is no longer marked; a size of two shows the edit added no third entry.
        assertEquals("三里屯2号", all.get(0).getAsJsonObject().get("addressDetail").getAsString());
        assertEquals("1", all.get(0).getAsJsonObject().get("addressDefault").getAsString());
        assertEquals("0", all.get(1).getAsJsonObject().get("addressDefault").getAsString());
    }
}
