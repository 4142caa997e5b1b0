/*
 * Checks that the sign the app computes for a form equals the one the backend computes for the
 * same form. Keys are chosen so that the sorted order differs from hash order, with one empty
 * value that is sent but not signed.
 */
package com.jalvanor.qgy.network;

import static org.junit.Assert.assertEquals;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.interfaces.ApiParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

/** The app's sign is the one the server checks: keys in sorted order, empty values left out. */
@RunWith(RobolectricTestRunner.class)
public class SignRuleTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void signSortsKeysAndSkipsEmptyValues() {
        ApiParams params = new ApiParams();
        params.put("b", "2");
        params.put("a", "1");
        // In String ordering, upper case sorts before lower case, so "Z" comes first.
        params.put("Z", "upper");  // sorts before "a" (upper case first); a HashMap walks it after
        params.put("remark", "");  // sent, but not signed
        Map<String, String> form = params.signedParams();
        // The backend signs the same form, sign field included in the map, and both signs must
        // agree.
        assertEquals(BackendServer.sign(form), form.get("sign"));
    }
}
