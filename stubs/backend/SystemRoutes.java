// Part of the stand-in for the app's backend server: the start-up calls (client properties, hot cities, token check).
// Alipay's partner, seller and signing key go out with the client properties; the key is an RSA pair made at start and
// kept in memory only.
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class SystemRoutes {
    SystemRoutes(BackendServer s) {
        Db db = s.db;
        JsonArray properties = db.list("clientProperties").deepCopy();
        KeyPairGenerator rsa;
        try {
            rsa = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException x) {
            throw new IllegalStateException(x);
        }
        rsa.initialize(1024);
        // the private key as PKCS#8, Base64, which is how the app's SignUtils.signWithRsa reads it
        String key = Base64.getEncoder().encodeToString(rsa.generateKeyPair().getPrivate().getEncoded());
        // the partner and seller ids as the Alipay order strings name them (OrderRoutes, GameRoutes)
        String[][] alipay = {{"alipay_partner", "stand-in-partner"}, {"alipay_seller", "stand-in-seller"}, {"alipay_privatekey", key}};
        for (String[] a : alipay) {
            JsonObject p = new JsonObject();
            p.addProperty("propertiesName", a[0]);
            p.addProperty("propertiesValue", a[1]);
            p.addProperty("encrypt", true);
            properties.add(p);
        }
        s.route("get_client_properties", r -> ok(clientProperties(properties)));
        // The hot cities are the cities that have stores, in the stores' order.
        s.route("hot_city", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement st : db.list("stores")) {
                JsonObject o = new JsonObject();
                o.addProperty("areaName", st.getAsJsonObject().get("cityName").getAsString());
                if (!out.contains(o)) out.add(o);
            }
            return ok(out);
        });
        // The app checks its stored token at start; a live one is renewed.
        s.route("token_new", r -> {
            if (!db.renew(r.p("token"))) throw new BackendServer.Fail("1011", "登录已失效，请重新登录");
            return ok(null);
        });
    }

    /**
     * [0] is the key seed; entries marked "encrypt" go out as Base64 of DESede (ECB, PKCS5) under the first 24 bytes
     * of md5Hex(seed), which is how the app decrypts them (DesEdeCipher.getKeyBytes).
     */
    static JsonArray clientProperties(JsonArray seed) {
        JsonArray out = new JsonArray();
        String keySeed = seed.get(0).getAsJsonObject().get("propertiesValue").getAsString();
        byte[] key = Arrays.copyOf(Db.md5Hex(keySeed).getBytes(StandardCharsets.US_ASCII), 24);
        for (JsonElement e : seed) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            String value = p.get("propertiesValue").getAsString();
            if (p.has("encrypt")) {
                try {
                    Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                    c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
                    value = Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(StandardCharsets.UTF_8)));
                } catch (Exception x) {
                    throw new IllegalStateException(x);
                }
            }
            o.addProperty("propertiesName", p.get("propertiesName").getAsString());
            o.addProperty("propertiesValue", value);
            out.add(o);
        }
        return out;
    }
}
