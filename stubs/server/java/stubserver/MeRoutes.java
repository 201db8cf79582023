// Stand-in backend: the me tab: user centre items, profile, messages, feedback, version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class MeRoutes {

    private MeRoutes() {
    }

    static void install(StubServer s) {
        // The me tab's entries: top row, banners, bottom list, as stored.
        // The messages entry carries a dot while the user has unread messages.
        s.path("v6/User/centerTop.json", r -> {
            JsonArray items = s.list("me_center_top").deepCopy();
            JsonObject u = Routes.user(s, r);
            int unread = 0;
            if (u != null) for (String kind : KINDS) unread += unread(s, u, kind);
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if ("user_message".equals(item.get("action").getAsString())) {
                    JsonObject dot = new JsonObject();
                    dot.addProperty("is_show", unread > 0 ? 1 : 0);
                    item.add("dot_param", dot);
                }
            }
            return ok(items);
        });
        s.path("v6/Navigation/ucenter.json", r -> ok(s.list("me_banners")));
        s.path("v6/User/centerBottom.json", r -> ok(s.list("me_center_bottom")));
        // The profile screen's copy of the user.
        s.action("user_center_info", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            JsonObject defaults = s.data.getAsJsonObject("login_profile_defaults");
            for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
                if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
            }
            return ok(u);
        });
        // Profile: a nickname or a gender is stored on the user; a call with neither is refused.
        s.action("update_user_info", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            String nickname = r.get("nickname").trim();
            String gender = r.get("gender");
            if (nickname.isEmpty() && gender.isEmpty()) return fail(200316, "昵称不能为空");
            if (!nickname.isEmpty()) u.addProperty("nickname", nickname);
            if (!gender.isEmpty()) u.addProperty("gender", gender);
            return ok(null);
        });
        // Messages: the three lists, the unread counts and marking a kind read (the app's tab types
        // reply, system and comment count as unread_message, unread_notice and unread_reply).
        s.path("v6/message/notice.json", r -> messages(s, r, "reply"));
        s.path("v6/message/system.json", r -> messages(s, r, "system"));
        s.path("v6/message/replys.json", r -> messages(s, r, "comment"));
        s.path("v6/user/unread.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            JsonObject counts = new JsonObject();
            counts.addProperty("unread_message", unread(s, u, "reply"));
            counts.addProperty("unread_notice", unread(s, u, "system"));
            counts.addProperty("unread_reply", unread(s, u, "comment"));
            return ok(counts);
        });
        s.path("v6/user/message/read.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            if (!s.data.getAsJsonObject("me_messages").has(r.get("action"))) return fail(100001, "参数错误");
            for (JsonElement e : s.data.getAsJsonObject("me_messages").getAsJsonArray(r.get("action"))) {
                readIds(s, u).addProperty(e.getAsJsonObject().get("id").getAsString(), true);
            }
            return ok(null);
        });
        // Version info (unwrapped): the newest release as stored. A client running an older version_code is
        // told to upgrade. The v4 request names no version, only its device_id: the version is the one that
        // device reported at its last start (v6/system/init, v6/count/start).
        s.path("v4/index/android_update.json", r -> {
            JsonObject release = s.data.getAsJsonObject("me_app_release");
            JsonObject device = s.table("devices").getAsJsonObject(r.get("device_id"));
            String code = device == null ? r.get("version_code") : device.get("version_code").getAsString();
            boolean older = !code.isEmpty() && Integer.parseInt(code) < release.get("version_code").getAsInt();
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("error_code", 0);
            reply.addProperty("message", "");
            reply.addProperty("upgrade", older ? "1" : "0");
            for (String k : new String[]{"newest_version", "upgrade_address", "upgrade_prompt"}) reply.add(k, release.get(k));
            return reply;
        });
        // Feedback: one thread per user, oldest first; a sent message is stored and returned.
        s.action("feed_back_list", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            JsonObject reply = ok("1".equals(r.get("page")) || r.get("page").isEmpty() ? thread(s, u) : new JsonArray());
            reply.addProperty("hasnext", 0);
            return reply;
        });
        s.action("feed_back", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(200006, "用户不存在");
            if (r.get("content").trim().isEmpty() && r.files.isEmpty()) return fail(4, "内容不能为空");
            JsonObject m = new JsonObject();
            m.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            m.addProperty("nickname", u.has("nickname") ? u.get("nickname").getAsString() : "");
            m.addProperty("image", u.has("avatar") ? u.get("avatar").getAsString() : "");
            m.addProperty("content", r.get("content"));
            m.addProperty("is_admin", 0);
            m.addProperty("is_image", 0);
            thread(s, u).add(m);
            JsonArray items = new JsonArray();
            items.add(m);
            JsonObject reply = ok(items);
            reply.addProperty("score", 0);
            return reply;
        });
    }

    private static final String[] KINDS = {"reply", "system", "comment"};

    /** The ids of the messages this user has read. */
    private static JsonObject readIds(StubServer s, JsonObject u) {
        JsonObject read = s.table("me_message_read");
        String uid = u.get("uid").getAsString();
        if (!read.has(uid)) read.add(uid, new JsonObject());
        return read.getAsJsonObject(uid);
    }

    private static int unread(StubServer s, JsonObject u, String kind) {
        int n = 0;
        for (JsonElement e : s.data.getAsJsonObject("me_messages").getAsJsonArray(kind)) {
            if (!readIds(s, u).has(e.getAsJsonObject().get("id").getAsString())) n++;
        }
        return n;
    }

    private static JsonObject messages(StubServer s, StubServer.Req r, String kind) {
        JsonObject u = Routes.user(s, r);
        if (u == null) return fail(100011, "token已失效");
        JsonArray items = new JsonArray();
        if (r.get("page").isEmpty() || "1".equals(r.get("page"))) {
            for (JsonElement e : s.data.getAsJsonObject("me_messages").getAsJsonArray(kind)) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("is_read", readIds(s, u).has(m.get("id").getAsString()) ? "1" : "0");
                items.add(m);
            }
        }
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", 0);
        return reply;
    }

    private static JsonArray thread(StubServer s, JsonObject u) {
        JsonObject threads = s.table("me_feedback");
        String uid = u.get("uid").getAsString();
        if (!threads.has(uid)) threads.add(uid, new JsonArray());
        return threads.getAsJsonArray(uid);
    }
}
