// Part of the stand-in for the app's backend server (which can't be had): its state, kept in memory and seeded
// from seed.json. Accounts with salted SHA-256 password hashes, login tokens, and the SMS codes it hands out.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Db {
    static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000, SMS_LIFE = 5 * 60 * 1000, SMS_GAP = 60 * 1000;
    static final int SMS_PER_DAY = 10;

    /** The seed data as read (with "{base}" replaced by the server's base URL); areas read their lists from it. */
    public final JsonObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>(); // token -> {uuid, expiry}
    private final Map<String, Sms> sms = new HashMap<>(); // phone + "/" + type
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Integer> smsToday = new HashMap<>(); // phone + "/" + date
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    /** A member. Gson writes the public fields as UserInfoEntity.DataBean reads them; the hash stays out. */
    public static final class User {
        public String uuid, account = "", nickName = "", headUrl = "", phoneNum = "", idCardNum = "", name = "";
        public String qqAccount = "", wechatAccount = "";
        public int sex = -1, isPublicCard, integral;
        public boolean showHidePackages;
        transient String salt, hash, token = "";
    }

    static final class Sms {
        String code;
        long expires, sent;
        boolean verified;
    }

    Db(String baseUrl) throws IOException {
        seed = JsonParser.parseString(readSeed().replace("{base}", baseUrl)).getAsJsonObject();
        for (var e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("phoneNum").getAsString());
            u.nickName = o.get("nickName").getAsString();
            u.integral = o.get("integral").getAsInt();
            u.showHidePackages = o.has("showHidePackages") && o.get("showHidePackages").getAsBoolean();
            setPassword(u, md5Hex(o.get("password").getAsString().toLowerCase())); // what the app sends for it
        }
    }

    private static String readSeed() throws IOException {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Path.of(System.getProperty("qgy.seed", "stubs/backend/seed.json")));
    }

    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    public User newUser(String phone) {
        User u = new User();
        u.uuid = String.valueOf(nextId++);
        u.phoneNum = phone;
        users.put(u.uuid, u);
        return u;
    }

    public User find(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : users.values()) {
            String v = switch (field) {
                case "phone" -> u.phoneNum;
                case "account" -> u.account;
                case "3" -> u.qqAccount;
                case "4" -> u.wechatAccount;
                default -> null;
            };
            if (value.equals(v)) return u;
        }
        return null;
    }

    /** The user's data as the app reads it, with the session token and the password value the app stores. */
    public JsonObject userJson(User u, String password) {
        JsonObject o = new Gson().toJsonTree(u).getAsJsonObject();
        o.addProperty("token", u.token);
        o.addProperty("password", password == null ? "" : password);
        return o;
    }

    // --- passwords: the app sends md5(lower(pw)); that value is stored only as SHA-256(salt + value) ---

    public void setPassword(User u, String pw) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.hash = sha256(u.salt + pw);
    }

    public boolean checkPassword(User u, String pw) {
        return u.hash != null && pw != null
                && MessageDigest.isEqual(u.hash.getBytes(StandardCharsets.UTF_8), sha256(u.salt + pw).getBytes(StandardCharsets.UTF_8));
    }

    // --- tokens: one live token per user; a new login ends the old one (the app's "logged in elsewhere") ---

    public String login(User u) {
        tokens.remove(u.token);
        byte[] b = new byte[16];
        random.nextBytes(b);
        u.token = hex(b);
        tokens.put(u.token, new String[]{u.uuid, String.valueOf(System.currentTimeMillis() + TOKEN_LIFE)});
        return u.token;
    }

    /** The user a token belongs to, or null when it is empty, unknown or expired. */
    public User userFor(String token) {
        String[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (Long.parseLong(t[1]) < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return users.get(t[0]);
    }

    public boolean renew(String token) {
        if (userFor(token) == null) return false;
        tokens.get(token)[1] = String.valueOf(System.currentTimeMillis() + TOKEN_LIFE);
        return true;
    }

    public void logout(String token) {
        User u = userFor(token);
        tokens.remove(token);
        if (u != null) u.token = "";
    }

    // --- SMS codes: made here, printed to the log, kept per phone and purpose (type) ---

    public String sendSms(String phone, String type) throws BackendServer.Fail {
        long now = System.currentTimeMillis();
        Sms s = sms.get(phone + "/" + type);
        if (s != null && now - s.sent < SMS_GAP) throw new BackendServer.Fail("1007", "验证码发送过于频繁，请稍后再试");
        String day = phone + "/" + LocalDate.now();
        if (smsToday.getOrDefault(day, 0) >= SMS_PER_DAY) throw new BackendServer.Fail("1008", "今日验证码发送次数已达上限");
        smsToday.merge(day, 1, Integer::sum);
        s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.sent = now;
        s.expires = now + SMS_LIFE;
        sms.put(phone + "/" + type, s);
        lastSms.put(phone, s.code);
        lastSms.put("", s.code); // "": the latest to any phone
        BackendServer.log("SMS to " + phone + " (type " + type + "): " + s.code);
        return s.code;
    }

    String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** True when code is the live code sent to phone for type; marks it verified. */
    public boolean checkSms(String phone, String type, String code) {
        Sms s = sms.get(phone + "/" + type);
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code)) return false;
        s.verified = true;
        return true;
    }

    /** True when the live code for phone and type was verified earlier (the app checks it, then sends the form). */
    public boolean verifiedSms(String phone, String type) {
        Sms s = sms.get(phone + "/" + type);
        return s != null && s.verified && s.expires >= System.currentTimeMillis();
    }

    /** A code serves one registration, reset or login. */
    public void useSms(String phone, String type) {
        sms.remove(phone + "/" + type);
    }

    // --- hashing ---

    public static String md5Hex(String s) {
        return digest("MD5", s);
    }

    static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String digest(String alg, String s) {
        try {
            return hex(MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
