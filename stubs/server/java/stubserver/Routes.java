// Stand-in backend: the paths the app calls, answered from the server's own store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class Routes {

    private Routes() {
    }

    static void install(StubServer s) {
        session(s);
        HomeRoutes.install(s);
        ArticleRoutes.install(s);
        LoginRoutes.install(s);
        MeRoutes.install(s);
        ActivityRoutes.install(s);
        WebRoutes.install(s);
        TeamRoutes.install(s);
        PublishRoutes.install(s);
        AiRoutes.install(s);
    }

    /** The user a request speaks for: by its Bearer token, else by its uid parameter. */
    static JsonObject user(StubServer s, StubServer.Req r) {
        JsonObject users = s.table("users");
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            String token = r.authorization.substring(7).trim();
            for (java.util.Map.Entry<String, JsonElement> e : users.entrySet()) {
                JsonObject u = e.getValue().getAsJsonObject();
                if (token.equals(u.get("token").getAsString())) return u;
            }
        }
        return users.has(r.get("uid")) ? users.getAsJsonObject(r.get("uid")) : null;
    }

    /** Device registration, start counting and the phone-bind check. */
    private static void session(StubServer s) {
        s.action("register_user", r -> {
            String uid = s.newId();
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid);
            u.addProperty("token", "t" + uid + "-" + Long.toHexString(System.nanoTime()));
            u.addProperty("token_id", "tid" + uid);
            u.addProperty("device_id", r.get("device_id"));
            u.addProperty("install_id", s.newId());
            u.addProperty("mobile", "");
            u.addProperty("nickname", "用户" + uid);
            u.addProperty("resolution", r.get("resolution"));
            u.addProperty("brand", r.get("brand"));
            s.table("users").add(uid, u);
            JsonObject reply = ok(u);
            for (String k : new String[]{"uid", "token", "token_id", "device_id", "install_id"}) {
                reply.add(k, u.get(k));
            }
            return reply;
        });
        s.action("check_phone_bind", r -> {
            JsonObject u = user(s, r);
            if (u == null) return fail(100011, "unknown user");
            JsonObject reply = ok(null);
            reply.addProperty("require_complete", u.get("mobile").getAsString().isEmpty() ? "1" : "0");
            return reply;
        });
        s.path("v6/system/init.json", r -> {
            String deviceId = "d" + s.newId();
            JsonObject device = new JsonObject();
            device.addProperty("device_id", deviceId);
            device.addProperty("starts", 0);
            device.addProperty("version_code", r.get("version_code"));
            s.table("devices").add(deviceId, device);
            return ok(device);
        });
        s.path("v6/count/start.json", r -> {
            JsonObject device = s.table("devices").getAsJsonObject(r.get("device_id"));
            if (device == null) return fail(200001, "unknown device");
            device.addProperty("starts", device.get("starts").getAsInt() + 1);
            // each start reports the running version (v6 common parameters); the update check reads it
            device.addProperty("version_code", r.get("version_code"));
            return ok(device);
        });
        s.path("v6/config/explain.json", r -> ok(s.data.get("explain")));
        JsonObject pages = s.data.getAsJsonObject("pages");
        for (String path : pages.keySet()) {
            JsonObject p = pages.getAsJsonObject(path);
            s.page(path, p.get("title").getAsString(), p.get("body").getAsString());
        }
    }
}
