// Part of the stand-in for the app's backend server: accounts: log-in by password, SMS code
// or QQ/WeChat id, registration, phone checks, SMS codes, password reset, profile edits and log-out.
package backend;

import static backend.BackendServer.ok;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import com.google.gson.JsonObject;

final class AccountRoutes {
    private final BackendServer s;
    private final Db db;

    AccountRoutes(BackendServer s) {
        this.s = s;
        db = s.db;
        s.route("login", this::login);
        s.route("mobile_code_login", this::codeLogin);
        s.route("register", this::register);
        s.route("bind_third_account", this::bindThird);
        s.route("third_account_verification", this::thirdCheck);
        s.route("phone_verification", this::phoneCheck);
        s.route("verification_code_new", r -> {
            db.sendSms(phone(r, "phoneNum"), r.p("type"));
            return ok("验证码已发送", null);
        });
        s.route("verification", r -> {
            if (!db.checkSms(r.p("phoneNum"), r.p("codeType"), r.p("code"))) throw new Fail("-1", "验证码错误或已过期");
            return ok("验证成功", null);
        });
        s.route("reset_password", this::resetPassword);
        s.route("member", this::member);
        s.route("logout", r -> {
            db.logout(r.p("token"));
            return ok("已退出登录", null);
        });
    }

    private static String phone(Req r, String field) throws Fail {
        String p = r.p(field);
        if (!p.matches("1\\d{10}")) throw new Fail("1001", "请输入正确的手机号");
        return p;
    }

    /** Starts a session (ending the user's earlier one) and answers the user as the app stores it. */
    private JsonObject signedIn(Db.User u, String message, String password) {
        db.login(u);
        return ok(message, db.userJson(u, password));
    }

    /** loginType 1 phone, 2 user name (userName + password); 3 QQ, 4 WeChat (userName = the open id, no password). */
    private JsonObject login(Req r) throws Fail {
        String type = r.p("loginType"), name = r.p("userName"), pw = r.p("password");
        if (name.isEmpty()) name = type.equals("1") ? r.p("phoneNum") : r.p("account");
        if (type.equals("3") || type.equals("4")) {
            Db.User u = db.find(type, name);
            if (u == null) throw new Fail("3001", "该账号未绑定手机号，请先绑定");
            return signedIn(u, "登录成功", "");
        }
        Db.User u = type.equals("1") ? db.find("phone", name) : db.find("account", name);
        if (u == null && type.equals("2")) u = db.find("phone", name);
        if (u == null) throw new Fail("1005", "账号不存在");
        if (!db.checkPassword(u, pw)) throw new Fail("1006", "密码错误");
        return signedIn(u, "登录成功", pw);
    }

    private JsonObject codeLogin(Req r) throws Fail {
        String phone = r.p("phone");
        if (!db.checkSms(phone, "5", r.p("code"))) throw new Fail("1004", "验证码错误或已过期");
        Db.User u = db.find("phone", phone);
        if (u == null) throw new Fail("1005", "该手机号未注册");
        db.useSms(phone, "5");
        return signedIn(u, "登录成功", "");
    }

    private JsonObject register(Req r) throws Fail {
        String phone = phone(r, "phoneNum"), pw = r.p("password");
        if (db.find("phone", phone) != null) throw new Fail("1003", "该手机号已注册");
        if (!db.checkSms(phone, "1", r.p("codeNum"))) throw new Fail("1004", "验证码错误或已过期");
        if (pw.isEmpty()) throw new Fail("-1", "请输入密码");
        db.useSms(phone, "1");
        Db.User u = db.newUser(phone);
        u.name = r.p("name");
        u.idCardNum = r.p("idCardNum");
        db.setPassword(u, pw);
        return signedIn(u, "注册成功", pw);
    }

    /** After the phone's type-1 code was verified: ties a QQ (3) or WeChat (4) id to the phone's account, made if new. */
    private JsonObject bindThird(Req r) throws Fail {
        String phone = phone(r, "phoneNum"), type = r.p("accountType"), id = r.p("account");
        if (!type.equals("3") && !type.equals("4") || id.isEmpty()) throw new Fail("-1", "账号类型错误");
        if (!db.verifiedSms(phone, "1")) throw new Fail("-1", "请先验证手机号");
        Db.User u = db.find("phone", phone), other = db.find(type, id);
        if (other != null && other != u) throw new Fail("-1", "该账号已绑定其他手机号");
        if (u != null && !(type.equals("3") ? u.qqAccount : u.wechatAccount).isEmpty() && other != u)
            throw new Fail("-1", "该手机号已绑定其他账号");
        if (u == null) u = db.newUser(phone);
        if (type.equals("3")) u.qqAccount = id;
        else u.wechatAccount = id;
        if (u.nickName.isEmpty()) u.nickName = r.p("nickName");
        if (u.headUrl.isEmpty()) u.headUrl = r.p("headUrl");
        db.useSms(phone, "1");
        return signedIn(u, "绑定成功", "");
    }

    /** "1" when the QQ/WeChat id is free (or already the caller's own). */
    private JsonObject thirdCheck(Req r) throws Fail {
        Db.User bound = db.find(r.p("type"), r.p("uuid"));
        if (bound != null && bound != db.userFor(r.p("token"))) throw new Fail("-1", "该账号已绑定其他用户");
        return ok("可以绑定", null);
    }

    /** Whether the phone suits the purpose: 1 register (must be new), 2 find password (must exist), 4/5 bind QQ/WeChat. */
    private JsonObject phoneCheck(Req r) throws Fail {
        String phone = phone(r, "phoneNum"), type = r.p("type");
        Db.User u = db.find("phone", phone);
        if (type.equals("1") && u != null) throw new Fail("1003", "该手机号已注册");
        if (type.equals("2") && u == null) throw new Fail("1003", "该手机号未注册");
        if (type.equals("4") && u != null && !u.qqAccount.isEmpty()) throw new Fail("1012", "该手机号已绑定其他QQ账号");
        if (type.equals("5") && u != null && !u.wechatAccount.isEmpty()) throw new Fail("1012", "该手机号已绑定其他微信账号");
        return ok("手机号可用", null);
    }

    private JsonObject resetPassword(Req r) throws Fail {
        String phone = phone(r, "phoneNum"), pw = r.p("password");
        Db.User u = db.find("phone", phone);
        if (u == null) throw new Fail("1002", "该手机号未注册");
        if (pw.isEmpty() || !pw.equals(r.p("passwordAgain"))) throw new Fail("1009", "两次输入的密码不一致");
        if (!db.checkSms(phone, "2", r.p("codeNum"))) throw new Fail("1004", "验证码错误或已过期");
        db.useSms(phone, "2");
        db.setPassword(u, pw);
        return ok("密码重置成功", null);
    }

    /** editType 1 avatar (object key, kept as its address under /cdn/ as DynamicRoutes.url makes it), 2 user name (once), 3 nickname, 5 password (old/new), 6 ID card, 7 sex, 8/9 unbind QQ/WeChat. */
    private JsonObject member(Req r) throws Fail {
        Db.User u = r.user();
        String v = r.p("newValue"), pw = "";
        switch (r.p("editType")) {
            case "1" -> u.headUrl = v.isEmpty() || v.startsWith("http") ? v : s.baseUrl() + "cdn/" + v;
            case "2" -> {
                if (!u.account.isEmpty()) throw new Fail("-1", "用户名只能设置一次");
                if (v.isEmpty() || db.find("account", v) != null) throw new Fail("-1", "用户名已存在");
                u.account = v;
            }
            case "3" -> {
                if (v.isEmpty()) throw new Fail("-1", "昵称不能为空");
                u.nickName = v;
            }
            case "5" -> {
                if (u.hash != null && !db.checkPassword(u, r.p("oldValue"))) throw new Fail("-1", "原密码错误");
                if (v.isEmpty()) throw new Fail("-1", "请输入新密码");
                db.setPassword(u, v);
                pw = v;
            }
            case "6" -> u.idCardNum = v;
            case "7" -> {
                if (!v.equals("0") && !v.equals("1")) throw new Fail("-1", "性别错误");
                u.sex = Integer.parseInt(v);
            }
            case "8" -> u.qqAccount = "";
            case "9" -> u.wechatAccount = "";
            default -> throw new Fail("-1", "不支持的修改类型");
        }
        return ok("修改成功", db.userJson(u, pw));
    }
}
