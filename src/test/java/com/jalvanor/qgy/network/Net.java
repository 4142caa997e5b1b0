/*
 * Makes members for the network tests on the shared backend. Each test uses its own phone, and
 * each member has the password hashed as the app sends it. signedIn builds on member and also
 * signs the member in, so the app holds a token.
 */
package com.jalvanor.qgy.network;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;

import backend.Db;

/** This area's members (each test its own phone, password 123456) on the backend stand-in. */
final class Net {
    private Net() {
    }

    static Db db() {
        return AppHost.backend().db;
    }

    /** A new member with password 123456, stored as the app sends it (md5 of the lower-cased text). */
    static Db.User member(String phone) {
        Db.User u = db().newUser(phone);
        // For an 11-digit phone, substring(7) is its last four digits.
        u.nickName = "会员" + phone.substring(7);
        db().setPassword(u, Db.md5Hex("123456"));
        return u;
    }

    /** The member signed in on the stand-in and stored in the app the way a log-in reply is stored. */
    static Db.User signedIn(String phone) {
        // Signs in a new member each call, so a phone already used would make a second member.
        return Backend.signIn(member(phone), "");
    }
}
