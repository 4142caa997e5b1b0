/*
 * Drives the app's handling of server error replies through real screens and requests. A "-1" code
 * shows the server's message as a toast. A "1011" code, caused by a newer login elsewhere, opens
 * the log-in-again dialog. A form changed after signing is refused with HTTP 599, shown as a toast
 * from a string resource. Each user-name case signs in its own member.
 */
package com.jalvanor.qgy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.ui.my.SettingUserNameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The error paths as the code handles them: "-1" toasts the message, "1011" asks to log in again, HTTP 599 toasts 非法操作. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The user-name screen of a signed-in member, with the name typed and saved. */
    private static AppHost saveUserName(String phone, String name, boolean loggedInElsewhere) {
        Net.signedIn(phone);
        // A second login on the backend makes the token the app holds stale, which the server
        // answers with 1011.
        if (loggedInElsewhere) Net.db().login(Net.db().find("phone", phone));
        AppHost host = new AppHost();
        host.start(new Intent(MyApplication.instance, SettingUserNameActivity.class));
        host.type("id/username_et", name);
        host.tap("id/save_btn");
        host.waitMillis(1000);
        return host;
    }

    @Test
    public void minusOneShowsTheMessage() {
        // Another member takes the account name first, so the save is refused with -1.
        Net.member("13600000902").account = "net_taken";
        saveUserName("13600000903", "net_taken", false);
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code1011OpensTheOfflineLoginDialog() {
        saveUserName("13600000904", "net_free", true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.again_login_tv));
    }

    @Test
    public void formChangedAfterSigningGets599Toast() {
        // A POST request (Volley method 1) to the feedback endpoint with listeners that ignore the
        // reply, so only the app's shared error handling acts.
        NetworkRequests.addRequest(new BaseRequest<BaseEntity>(1, AppConfig.INTERFACE_URL + "submit_feedback", BaseEntity.class,
                new BaseRequest.ResponseListener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity response) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The content field is added after the form was signed, so the sign no longer
                // matches the form and the server answers 599.
                Map<String, String> form = new ApiParams().signedParams();
                form.put("content", "put after signing");
                return form;
            }
        });
        new AppHost().waitMillis(1000);
        // The toast text comes from the app's string resource, so it is checked against that
        // resource, not a literal.
        assertEquals(MyApplication.instance.getString(R.string.ffcz), ShadowToast.getTextOfLatestToast());
    }
}
