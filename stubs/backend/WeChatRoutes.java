// Stands in for WeChat's OAuth web API (api.weixin.qq.com/sns/...), which can't be reached from here; the app's
// WeChat sign-in reaches it through its WeChat API setting (AppConfig.WX_API_URL). The app trades the code the WeChat
// app handed it for an access token (oauth2/access_token), checks the token (auth) and reads the profile (userinfo).
// Answers are WeChat's plain JSON, errcode/errmsg on a refusal. A code comes from authorize(), which does the WeChat
// app's part: the user agreed to sign in to this app as that WeChat user.
package backend;

import backend.BackendServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class WeChatRoutes {
    static final long CODE_LIFE = 5 * 60 * 1000, TOKEN_LIFE = 7200 * 1000;

    private static final Map<BackendServer, WeChatRoutes> ON = new WeakHashMap<>();

    private final Db db;
    private final SecureRandom random = new SecureRandom();
    /** code -> {openid, expiry}; a code serves once. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** access token -> {openid, expiry}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** openid -> {nickname, headimgurl}. */
    private final Map<String, String[]> profiles = new HashMap<>();

    WeChatRoutes(BackendServer s) {
        db = s.db;
        synchronized (ON) {
            ON.put(s, this);
        }
        s.routeUnsigned("sns/oauth2/access_token", this::accessToken);
        s.routeUnsigned("sns/auth", r -> {
            String openId = tokenOwner(r.p("access_token"));
            return openId == null || !openId.equals(r.p("openid")) ? error(40003, "invalid openid") : error(0, "ok");
        });
        s.routeUnsigned("sns/userinfo", this::userInfo);
    }

    /** The WeChat app's part: the user signs in as openId (profile nickname, headUrl); answers the code it hands the app. */
    public static String authorize(BackendServer s, String openId, String nickname, String headUrl) {
        WeChatRoutes w;
        synchronized (ON) {
            w = ON.get(s);
        }
        synchronized (s) {
            w.profiles.put(openId, new String[]{nickname, headUrl});
            String code = Db.hex(w.bytes());
            w.codes.put(code, new String[]{openId, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
            return code;
        }
    }

    private byte[] bytes() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return b;
    }

    private String property(String name) {
        for (JsonElement e : db.list("clientProperties"))
            if (e.getAsJsonObject().get("propertiesName").getAsString().equals(name))
                return e.getAsJsonObject().get("propertiesValue").getAsString();
        return null;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    private JsonObject accessToken(Req r) {
        if (!r.p("appid").equals(property("wxpay_appid"))) return error(40013, "invalid appid");
        if (!r.p("secret").equals(property("wxpay_appsecret"))) return error(40125, "invalid appsecret");
        if (!r.p("grant_type").equals("authorization_code")) return error(40002, "invalid grant_type");
        String[] c = codes.remove(r.p("code"));
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) return error(40029, "invalid code");
        String token = Db.hex(bytes());
        tokens.put(token, new String[]{c[0], String.valueOf(System.currentTimeMillis() + TOKEN_LIFE)});
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", TOKEN_LIFE / 1000);
        // Like WeChat's answer, this carries a refresh token, but it is random and kept nowhere
        // here; WeChat's own refresh token can later renew the access token, and this one never
        // can.
        o.addProperty("refresh_token", Db.hex(bytes()));
        o.addProperty("openid", c[0]);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    private String tokenOwner(String token) {
        String[] t = tokens.get(token);
        return t == null || Long.parseLong(t[1]) < System.currentTimeMillis() ? null : t[0];
    }

    private JsonObject userInfo(Req r) {
        String openId = tokenOwner(r.p("access_token"));
        if (openId == null) return error(42001, "access_token expired");
        if (!openId.equals(r.p("openid"))) return error(40003, "invalid openid");
        String[] p = profiles.get(openId);
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", p[0]);
        o.addProperty("sex", 0);
        o.addProperty("headimgurl", p[1]);
        return o;
    }
}
