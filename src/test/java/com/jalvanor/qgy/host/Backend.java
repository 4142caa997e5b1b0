/*
 * Gives the tests a member in the backend's database, an app signed in as that member, and a way
 * to call backend endpoints the way the app does. member finds or creates the user row, signIn
 * starts its session and writes the reply into UserInfoStore, and post builds a sorted, optionally
 * signed form and returns the parsed JSON reply. All three go through AppHost.backend().
 */
package com.jalvanor.qgy.host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvanor.qgy.account.UserInfoStore;
import com.jalvanor.qgy.entity.UserInfoEntity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer;
import backend.Db;

/** The tests' side of the backend stand-in: members, their sign-in as the app stores it, and forms sent as the app sends them. */
public final class Backend {
    private Backend() {
    }

    /** The member with this phone and password 123456, made on first use (nickname 会员 and the phone's last four digits). */
    public static Db.User member(String phone) {
        Db db = AppHost.backend().db;
        Db.User u = db.find("phone", phone);
        if (u == null) {
            u = db.newUser(phone);
            // substring(7) keeps the last four digits of an eleven-digit phone, so 13800001401
            // gets the nickname suffix 1401; a phone shorter than seven characters throws here.
            u.nickName = "会员" + phone.substring(7);
            // The MD5 hex of 123456 is stored only when the user is created, so an existing member
            // keeps whatever password it already has.
            db.setPassword(u, Db.md5Hex("123456"));
        }
        return u;
    }

    /** Starts a session on the stand-in for u and stores its reply the way the app's log-in does (password: the reply's password field). */
    public static Db.User signIn(Db.User u, String password) {
        Db db = AppHost.backend().db;
        db.login(u);
        // The backend's user JSON is turned into a string and read by Gson as
        // UserInfoEntity.DataBean, the type UserInfoStore saves, so the stored sign-in has the
        // same shape the app's log-in stores.
        UserInfoStore.saveUserInfo(new Gson().fromJson(db.userJson(u, password).toString(), UserInfoEntity.DataBean.class));
        return u;
    }

    /** POSTs a form with this token to the stand-in's endpoint, signed as the app signs when signed; the reply envelope. */
    public static JsonObject post(String endpoint, String token, boolean signed, String... fields) {
        // A TreeMap keeps the keys sorted, so the signature and the body see the fields in one
        // order; a repeated key keeps its last value.
        Map<String, String> form = new TreeMap<>();
        form.put("token", token);
        // Fields come as name, value pairs; an odd count makes fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        // The sign is computed over the token and fields before it is added itself, and then
        // sorted in with them: fields b=2, a=1 give the body a=1&b=2&sign=…&token=….
        if (signed) form.put("sign", BackendServer.sign(form));
        StringBuilder body = new StringBuilder();
        // Every pair after the first is preceded by &, and both names and values are URL-encoded
        // as UTF-8.
        form.forEach((k, v) -> body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(k, StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An error status makes getInputStream throw, and that ends up as the
            // IllegalStateException below with its cause kept.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
