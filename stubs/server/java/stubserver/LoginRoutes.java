// Stand-in backend: log in, SMS codes, binding, log out, account cancel.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class LoginRoutes {

    /** How long an issued SMS code stays valid. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void install(StubServer s) {
        codes(s);
        login(s);
        binding(s);
        cancel(s);
    }

    /** The code last issued to a number, as the tests read it: table "sms_codes", key = mobile. */
    static String issuedCode(StubServer s, String mobile) {
        JsonObject c = s.table("sms_codes").getAsJsonObject(mobile);
        return c == null ? null : c.get("code").getAsString();
    }

    /** SMS (or voice) codes: one live code per number and purpose, 6 random digits. */
    private static void codes(StubServer s) {
        s.action("sms_check_code_2", r -> {
            String mobile = r.get("mobile").trim();
            if (!mobile.matches("1\\d{10}")) return fail(200301, "手机号码格式不正确");
            String scene = r.get("scene");
            if ("cgmobile".equals(scene) && owner(s, mobile) != null) return fail(200359, "该手机号已绑定其他账号");
            JsonObject c = new JsonObject();
            c.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            c.addProperty("scene", scene);
            c.addProperty("type", r.get("type"));
            c.addProperty("issued", System.currentTimeMillis());
            s.table("sms_codes").add(mobile, c);
            return ok(null);
        });
    }

    /** Checks a code against the one issued for the number and purpose; a code that matches is used up. */
    private static JsonObject checkCode(StubServer s, String mobile, String scene, String code) {
        JsonObject c = s.table("sms_codes").getAsJsonObject(mobile);
        if (c == null || !c.get("scene").getAsString().equals(scene)) return fail(200338, "请先获取验证码");
        if (System.currentTimeMillis() - c.get("issued").getAsLong() > CODE_TTL_MS) {
            s.table("sms_codes").remove(mobile);
            return fail(200337, "验证码已过期");
        }
        if (!c.get("code").getAsString().equals(code.trim())) return fail(200338, "验证码错误");
        s.table("sms_codes").remove(mobile);
        return null;
    }

    /** The user the number is bound to, or null. */
    static JsonObject owner(StubServer s, String mobile) {
        for (Map.Entry<String, JsonElement> e : s.table("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("mobile") && mobile.equals(u.get("mobile").getAsString())) return u;
        }
        return null;
    }

    private static void newSession(JsonObject u) {
        String uid = u.get("uid").getAsString();
        u.addProperty("token", "t" + uid + "-" + Long.toHexString(RANDOM.nextLong()));
        u.addProperty("token_id", "tid" + uid + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffff));
    }

    /** Fills the profile fields a user record lacks (a device user from register_user has few). */
    private static JsonObject profile(StubServer s, JsonObject u) {
        JsonObject defaults = s.data.getAsJsonObject("login_profile_defaults");
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
        }
        u.addProperty("phone_status", u.get("mobile").getAsString().isEmpty() ? "0" : "1");
        u.addProperty("wx_status", "0".equals(u.get("weixin").getAsString()) ? "0" : "1");
        return u;
    }

    /** Phone login: the issued code logs the number's user in; a number seen first makes a new account. */
    private static void login(StubServer s) {
        s.action("phone_login", r -> {
            String mobile = r.get("mobile").trim();
            JsonObject refused = checkCode(s, mobile, "login", r.get("code"));
            if (refused != null) return refused;
            JsonObject u = owner(s, mobile);
            if (u == null) {
                String uid = s.newId();
                u = new JsonObject();
                u.addProperty("uid", uid);
                u.addProperty("mobile", mobile);
                u.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
                u.addProperty("invite_code", "I" + uid);
                s.table("users").add(uid, u);
            }
            newSession(u);
            return ok(profile(s, u));
        });
        s.path("v3/User/userinfo.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            return ok(profile(s, u));
        });
        // Logout (no type) ends the session: the token the app held is no longer accepted.
        // With a type it unbinds that third-party account: 3 WeChat, 6 Apple, 7 Huawei.
        s.action("third_login_out", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            switch (r.get("type")) {
                case "3":
                    u.addProperty("weixin", "0");
                    break;
                case "6":
                    u.addProperty("ios", "0");
                    break;
                case "7":
                    u.addProperty("huawei", "0");
                    break;
                default:
                    newSession(u);
                    break;
            }
            return ok(null);
        });
    }

    /** Binding state and changing the bound phone. */
    private static void binding(StubServer s) {
        s.action("relation_bind", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            profile(s, u);
            JsonObject item = new JsonObject();
            for (String k : new String[]{"mobile", "weixin", "ios", "huawei"}) item.add(k, u.get(k));
            JsonObject reply = ok(item);
            reply.add("item", item);
            return reply;
        });
        s.path("v6/mobile/change.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            String mobile = r.get("mobile").trim();
            JsonObject refused = checkCode(s, mobile, "cgmobile", r.get("code"));
            if (refused != null) return refused;
            JsonObject other = owner(s, mobile);
            if (other != null && other != u) return fail(200359, "该手机号已绑定其他账号");
            u.addProperty("mobile", mobile);
            return ok(null);
        });
    }

    /** Account cancel: the check (600060 = may cancel), then the removal of the user. */
    private static void cancel(StubServer s) {
        s.path("v6/clear/getInfo.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            JsonObject items = new JsonObject();
            items.addProperty("code", "600060");
            return ok(items);
        });
        s.path("v6/clear/clearInfo.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            s.table("users").remove(u.get("uid").getAsString());
            if (u.has("mobile")) s.table("sms_codes").remove(u.get("mobile").getAsString());
            return ok(null);
        });
    }
}
