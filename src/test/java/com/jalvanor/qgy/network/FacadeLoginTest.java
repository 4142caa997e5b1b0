/*
 * Checks the Volley path through the account API. A log-in request is sent with the password
 * hashed as the log-in screen hashes it, and the reply parses into a user-info entity. Its code,
 * uuid, phone and nickname must match the member, and its token must lead the backend back to that
 * member.
 */
package com.jalvanor.qgy.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.Md5Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Db;

/** A Volley request made through the app's facade reaches the stand-in and comes back parsed into its entity. */
@RunWith(RobolectricTestRunner.class)
public class FacadeLoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void loginComesBackAsUserInfo() {
        Db.User u = Net.member("13600000901");
        // Holds either the parsed reply or the error, whichever the listener gets.
        List<Object> replies = new ArrayList<>();
        // The password as LoginActivity sends it.
        AccountApi.loginByUserName(MyApplication.instance, "13600000901", Md5Util.md5Hex("123456".toLowerCase()).toLowerCase(), "1",
                new BaseRequest.ResponseListener<UserInfoEntity>() {
                    @Override
                    public void onResponse(UserInfoEntity response) {
                        replies.add(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        replies.add(error);
                    }
                });
        new AppHost().waitMillis(1500);
        // If an error arrived, this cast fails the test.
        UserInfoEntity reply = (UserInfoEntity) replies.get(0);
        assertEquals("1", reply.getCode());
        assertEquals(u.uuid, reply.getData().getUuid());
        assertEquals("13600000901", reply.getData().getPhoneNum());
        // The nickname Net.member gave: a prefix plus the phone's last four digits.
        assertEquals("会员0901", reply.getData().getNickName());
        // The token in the reply must belong to this member on the backend.
        assertEquals(u, Net.db().userFor(reply.getData().getToken()));
    }
}
